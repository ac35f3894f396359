/*
 * Keeps a locked flag for each channel category id in the locked_channel_categories table, as a
 * Room DAO implementation bound to one RoomDatabase. The constructor builds three statement
 * adapters for insert, delete and update, and each one turns an entity into bound SQL arguments.
 * Each write method runs its adapter inside its own transaction. The two read methods run SELECT
 * queries and copy every cursor row into a new LockedChannelCategory, with the flag stored as 1 or
 * 0.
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

public final class LockedChannelCategoryDao_Impl extends LockedChannelCategoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfLockedChannelCategory;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLockedChannelCategory;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLockedChannelCategory;

    public LockedChannelCategoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Arguments are bound in the order of the column list in createQuery, so index 1 is
        // category_id and index 2 is locked. For example, locked category 7 binds (7, 1), and
        // unlocked category 7 binds (7, 0).
        this.__insertionAdapterOfLockedChannelCategory = new EntityInsertionAdapter<LockedChannelCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedChannelCategory lockedChannelCategory) {
                supportSQLiteStatement.bindLong(1, lockedChannelCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedChannelCategory.isLocked() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a constraint conflict removes the existing row and writes the
                // new one instead of throwing, so inserting an id that is already present
                // overwrites its flag.
                return "INSERT OR REPLACE INTO `locked_channel_categories`(`category_id`,`locked`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfLockedChannelCategory = new EntityDeletionOrUpdateAdapter<LockedChannelCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedChannelCategory lockedChannelCategory) {
                // Only the id is bound, so a delete matches on category_id alone and ignores the
                // entity's locked value; if no row matches, nothing changes.
                supportSQLiteStatement.bindLong(1, lockedChannelCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `locked_channel_categories` WHERE `category_id` = ?";
            }
        };
        this.__updateAdapterOfLockedChannelCategory = new EntityDeletionOrUpdateAdapter<LockedChannelCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedChannelCategory lockedChannelCategory) {
                supportSQLiteStatement.bindLong(1, lockedChannelCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedChannelCategory.isLocked() ? 1 : 0);
                // The id is bound both as the new key and as the WHERE match, so an update can
                // change only the flag and never moves a row to another id. For unlocked category
                // 7 this gives SET category_id = 7, locked = 0 WHERE category_id = 7.
                supportSQLiteStatement.bindLong(3, lockedChannelCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflict throw and undo this statement, unlike the REPLACE that
                // insert uses.
                return "UPDATE OR ABORT `locked_channel_categories` SET `category_id` = ?,`locked` = ? WHERE `category_id` = ?";
            }
        };
    }

    @Override
    public void delete(LockedChannelCategory lockedChannelCategory) {
        // The transaction is marked successful only after the adapter returns; if it throws,
        // endTransaction in the finally block rolls the delete back and the exception reaches the
        // caller.
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfLockedChannelCategory.handle(lockedChannelCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LockedChannelCategory> getAll() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_channel_categories", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            // The list is sized from the row count so it never has to grow; an empty table gives
            // an empty list, not null.
            ArrayList categories = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LockedChannelCategory lockedChannelCategory = new LockedChannelCategory();
                lockedChannelCategory.setCategoryId(query.getInt(categoryIdIndex));
                // Any nonzero stored value reads as locked; only 0 maps to false.
                lockedChannelCategory.setLocked(query.getInt(lockedIndex) != 0);
                categories.add(lockedChannelCategory);
            }
            return categories;
        } finally {
            // Both calls run even when mapping throws; release hands the query object back to
            // Room's pool, so it must not be touched afterwards.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public LockedChannelCategory getOne(int categoryId) {
        LockedChannelCategory lockedChannelCategory;
        // The single placeholder is declared in acquire's argument count and bound on the next
        // line; LIMIT 1 stops at the first match.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_channel_categories WHERE category_id = ? LIMIT 1", 1);
        roomQuery.bindLong(1, categoryId);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            if (query.moveToFirst()) {
                lockedChannelCategory = new LockedChannelCategory();
                lockedChannelCategory.setCategoryId(query.getInt(categoryIdIndex));
                lockedChannelCategory.setLocked(query.getInt(lockedIndex) != 0);
            } else {
                // A null return means no row is stored for this id.
                lockedChannelCategory = null;
            }
            return lockedChannelCategory;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void insert(LockedChannelCategory lockedChannelCategory) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLockedChannelCategory.insert(lockedChannelCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(LockedChannelCategory lockedChannelCategory) {
        this.__db.beginTransaction();
        try {
            // The count of changed rows that handle returns is discarded, so updating an id that
            // has no row changes nothing and reports nothing.
            this.__updateAdapterOfLockedChannelCategory.handle(lockedChannelCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
