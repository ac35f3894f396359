/*
 * Declares reads and single-row writes for locked movie categories; getOne finds a row by the
 * category id it is given.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedMovieCategoryDao {
    public abstract List<LockedMovieCategory> getAll();

    public abstract LockedMovieCategory getOne(int categoryId);

    public abstract void insert(LockedMovieCategory lockedMovieCategory);

    public abstract void delete(LockedMovieCategory lockedMovieCategory);

    public abstract void update(LockedMovieCategory lockedMovieCategory);
}
