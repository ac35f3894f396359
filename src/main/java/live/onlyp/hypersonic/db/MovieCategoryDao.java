/*
 * Declares the storage operations for movie categories, leaving reads, writes and table clearing
 * to a subclass. updateAll is the only method with a body, and it replaces the table's whole
 * content.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieCategoryDao {
    public static final String EMPTY_VALUE = "";

    public abstract List<MovieCategory> getAll();

    public abstract void insert(MovieCategory category);

    public abstract void insertMultiple(List<MovieCategory> categories);

    public abstract void delete(MovieCategory category);

    public abstract void update(MovieCategory category);

    /**
     * Clears every row first and then inserts the given list; this base version opens no
     * transaction itself.
     */
    public void updateAll(List<MovieCategory> categories) {
        nukeTable();
        insertMultiple(categories);
    }

    public abstract void nukeTable();

    public abstract List<MovieCategory> getAllWithLockStatus();
}
