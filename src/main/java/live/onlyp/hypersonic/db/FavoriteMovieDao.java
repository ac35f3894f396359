/*
 * Abstract contract for favorite-movie storage keyed by stream id; FavoriteMovieDao_Impl
 * implements it, and its getOne returns null for an unknown id.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteMovieDao {
    public abstract List<FavoriteMovie> getAll();

    public abstract List<Movie> getAllWithData();

    public abstract FavoriteMovie getOne(int streamId);

    public abstract void insert(FavoriteMovie favoriteMovie);

    public abstract void delete(FavoriteMovie favoriteMovie);

    public abstract void update(FavoriteMovie favoriteMovie);
}
