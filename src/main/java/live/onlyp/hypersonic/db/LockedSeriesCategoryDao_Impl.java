/*
 * Maintains a locked flag per series category id in the locked_series_categories table, as a Room
 * DAO implementation that wraps one RoomDatabase. The constructor prepares insert, delete and
 * update adapters that each bind entity fields into fixed SQL text. Each write method opens a
 * transaction, runs one adapter and marks success before ending it. The read methods map cursor
 * rows into LockedSeriesCategory objects, turning the stored 1 or 0 back into a boolean.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LockedSeriesCategoryDao_Impl extends LockedSeriesCategoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfLockedSeriesCategory;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLockedSeriesCategory;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLockedSeriesCategory;

    public LockedSeriesCategoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Placeholder 1 gets the category id and placeholder 2 gets 1 or 0 for the flag; unlocked
        // category 3 binds (3, 0).
        this.__insertionAdapterOfLockedSeriesCategory = new EntityInsertionAdapter<LockedSeriesCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedSeriesCategory lockedSeriesCategory) {
                supportSQLiteStatement.bindLong(1, lockedSeriesCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedSeriesCategory.isLocked() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // Under OR REPLACE a conflicting existing row is dropped and the new values are
                // written, so repeated inserts for one id keep only the latest flag.
                return "INSERT OR REPLACE INTO `locked_series_categories`(`category_id`,`locked`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfLockedSeriesCategory = new EntityDeletionOrUpdateAdapter<LockedSeriesCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedSeriesCategory lockedSeriesCategory) {
                // Only category_id decides which row is removed; the locked field of the passed
                // entity plays no part, and an absent id deletes nothing.
                supportSQLiteStatement.bindLong(1, lockedSeriesCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `locked_series_categories` WHERE `category_id` = ?";
            }
        };
        this.__updateAdapterOfLockedSeriesCategory = new EntityDeletionOrUpdateAdapter<LockedSeriesCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedSeriesCategory lockedSeriesCategory) {
                supportSQLiteStatement.bindLong(1, lockedSeriesCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedSeriesCategory.isLocked() ? 1 : 0);
                // Binding the same id to both the new key and the WHERE clause means a row is
                // matched and rewritten under its own id; only the flag can change. For locked
                // category 3 this gives SET category_id = 3, locked = 1 WHERE category_id = 3.
                supportSQLiteStatement.bindLong(3, lockedSeriesCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                // A conflict here aborts and throws, whereas the insert statement replaces.
                return "UPDATE OR ABORT `locked_series_categories` SET `category_id` = ?,`locked` = ? WHERE `category_id` = ?";
            }
        };
    }

    @Override
    public void delete(LockedSeriesCategory lockedSeriesCategory) {
        // Success is flagged only after handle returns; an exception skips it, so endTransaction
        // rolls back and the error goes on to the caller.
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfLockedSeriesCategory.handle(lockedSeriesCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LockedSeriesCategory> getAll() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_series_categories", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            // The list is presized from getCount, and an empty table returns an empty list rather
            // than null.
            ArrayList categories = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LockedSeriesCategory lockedSeriesCategory = new LockedSeriesCategory();
                lockedSeriesCategory.setCategoryId(query.getInt(categoryIdIndex));
                // Nonzero integers read as true and 0 as false.
                lockedSeriesCategory.setLocked(query.getInt(lockedIndex) != 0);
                categories.add(lockedSeriesCategory);
            }
            return categories;
        } finally {
            // These run on every exit path; once released, the query returns to Room's shared pool
            // and must not be used again.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public LockedSeriesCategory getOne(int categoryId) {
        LockedSeriesCategory lockedSeriesCategory;
        // The argument count 1 matches the single placeholder, filled next with the requested id;
        // LIMIT 1 caps the result at one row.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_series_categories WHERE category_id = ? LIMIT 1", 1);
        roomQuery.bindLong(1, categoryId);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            if (query.moveToFirst()) {
                lockedSeriesCategory = new LockedSeriesCategory();
                lockedSeriesCategory.setCategoryId(query.getInt(categoryIdIndex));
                lockedSeriesCategory.setLocked(query.getInt(lockedIndex) != 0);
            } else {
                // A missing id produces null rather than an object with default values.
                lockedSeriesCategory = null;
            }
            return lockedSeriesCategory;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void insert(LockedSeriesCategory lockedSeriesCategory) {
        this.__db.beginTransaction();
        try {
            // Through the REPLACE statement, this inserts a new row or overwrites the one already
            // stored under that id.
            this.__insertionAdapterOfLockedSeriesCategory.insert(lockedSeriesCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(LockedSeriesCategory lockedSeriesCategory) {
        this.__db.beginTransaction();
        try {
            // The changed-row count from handle is dropped, so updating an id with no stored row
            // leaves the table as it was without any signal.
            this.__updateAdapterOfLockedSeriesCategory.handle(lockedSeriesCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
