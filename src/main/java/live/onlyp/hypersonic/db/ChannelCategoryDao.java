/*
 * Declares channel category reads and writes, and adds updateAll, which replaces the table's
 * contents with a given list.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class ChannelCategoryDao {

    public final static String EMPTY_CATEGORY_VALUE = "";

    /**
     * Clears first, then inserts, so categories missing from the list are gone afterwards; this
     * body opens no transaction itself.
     */
    public void updateAll(List<ChannelCategory> cats) {
        this.nukeTable();
        this.insertMultiple(cats);
    }

    public abstract List<ChannelCategory> getAll();
    public abstract ChannelCategory getOne(int id);
    public abstract ChannelCategory getOneByCategoryId(int catId);
    public abstract List<ChannelCategory> getAllWithLockStatus();
    public abstract void nukeTable();
    public abstract void insert(ChannelCategory channelCategory);
    public abstract void insertMultiple(List<ChannelCategory> channelCategories);
    public abstract void update(ChannelCategory channelCategory);
    public abstract void delete(ChannelCategory channelCategory);


}
