/*
 * Declares single-row writes, a full read and a lookup by id for watched series episodes.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedSeriesEpisodeDao {
    public abstract void insert(WatchedSeriesEpisode episode);

    public abstract void update(WatchedSeriesEpisode episode);

    public abstract void delete(WatchedSeriesEpisode episode);

    public abstract List<WatchedSeriesEpisode> getAll();

    public abstract WatchedSeriesEpisode getOne(int id);
}
