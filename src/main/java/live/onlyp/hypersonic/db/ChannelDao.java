/*
 * Declares channel reads, counts and writes, plus updateAll, which swaps the whole table for a new
 * list.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelDao {

    public final static String EMPTY_CHANNEL_VALUE = "";

    /**
     * Clears then inserts, so an empty list leaves the table empty; any transaction around both
     * steps must come from the implementation.
     */
    public void updateAll(List<Channel> channels) {
        this.nukeTable();
        this.insertMultiple(channels);
    }

    public abstract List<Channel> getAll();
    public abstract List<Channel> getFromCategory(int catId);
    public abstract List<Channel> getFavorites();
    public abstract int countTotal();
    public abstract int countFromCategory(int catId);
    public abstract Channel getOne(int streamId);
    public abstract void nukeTable();
    public abstract void insert(Channel channel);
    public abstract void insertMultiple(List<Channel> channels);
    public abstract void update(Channel channel);
    public abstract void delete(Channel channel);


}
