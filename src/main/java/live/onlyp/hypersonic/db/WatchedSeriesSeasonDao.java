/*
 * Declares single-row writes and a full read for watched seasons; getOne needs both the series id
 * and the season number.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedSeriesSeasonDao {
    public abstract void insert(WatchedSeriesSeason season);

    public abstract void update(WatchedSeriesSeason season);

    public abstract void delete(WatchedSeriesSeason season);

    public abstract List<WatchedSeriesSeason> getAll();

    public abstract WatchedSeriesSeason getOne(int seriesId, int seasonNumber);
}
