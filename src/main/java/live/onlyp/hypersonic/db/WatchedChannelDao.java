/*
 * Declares watched-channel storage: insert, look one up by stream id, list all, and getLasts,
 * which takes no limit argument.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class WatchedChannelDao {
    public abstract void insert(WatchedChannel channel);

    public abstract WatchedChannel getOne(int streamId);

    public abstract List<WatchedChannel> getAll();

    public abstract List<WatchedChannel> getLasts();
}
