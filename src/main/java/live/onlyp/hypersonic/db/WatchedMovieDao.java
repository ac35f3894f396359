/*
 * Declares insert, update, delete and two reads for WatchedMovie rows, with no logic of its own.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedMovieDao {
    public abstract void insert(WatchedMovie movie);

    public abstract void update(WatchedMovie movie);

    public abstract void delete(WatchedMovie movie);

    public abstract List<WatchedMovie> getAll();

    /**
     * The argument is matched against the movie id.
     */
    public abstract WatchedMovie getOne(int id);
}
