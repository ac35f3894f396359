/*
 * Declares reads and single-row writes for favorite channels; getOne looks a row up by the stream
 * id it is given.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteChannelDao {
    public abstract List<FavoriteChannel> getAll();

    public abstract FavoriteChannel getOne(int streamId);

    public abstract void insert(FavoriteChannel favoriteChannel);

    public abstract void delete(FavoriteChannel favoriteChannel);

    public abstract void update(FavoriteChannel favoriteChannel);
}
