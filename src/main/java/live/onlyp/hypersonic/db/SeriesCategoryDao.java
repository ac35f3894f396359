/*
 * Declares the storage operations for series categories, with the same set of reads, writes and
 * table clearing as the movie category store.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesCategoryDao {
    public static final String EMPTY_VALUE = "";

    public abstract List<SeriesCategory> getAll();

    public abstract void insert(SeriesCategory category);

    public abstract void insertMultiple(List<SeriesCategory> categories);

    public abstract void delete(SeriesCategory category);

    public abstract void update(SeriesCategory category);

    /**
     * Empties the table and then inserts the given list; this base version opens no transaction of
     * its own.
     */
    public void updateAll(List<SeriesCategory> categories) {
        nukeTable();
        insertMultiple(categories);
    }

    public abstract void nukeTable();

    public abstract List<SeriesCategory> getAllWithLockStatus();
}
