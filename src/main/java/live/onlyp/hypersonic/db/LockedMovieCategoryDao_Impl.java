/*
 * Stores a locked flag per movie category id in the locked_movie_categories table, as a Room DAO
 * implementation tied to one RoomDatabase. Three statement adapters, built once in the
 * constructor, bind an entity's fields into the insert, delete and update SQL. Each of insert,
 * update and delete wraps a single adapter call in its own transaction. getAll and getOne read
 * rows through a cursor and rebuild LockedMovieCategory objects, turning the stored integer back
 * into a boolean.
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

public final class LockedMovieCategoryDao_Impl extends LockedMovieCategoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfLockedMovieCategory;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLockedMovieCategory;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLockedMovieCategory;

    public LockedMovieCategoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binding follows the column order in the insert text: the id first, then the flag as 1
        // for true or 0 for false, so locked category 12 binds (12, 1).
        this.__insertionAdapterOfLockedMovieCategory = new EntityInsertionAdapter<LockedMovieCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedMovieCategory lockedMovieCategory) {
                supportSQLiteStatement.bindLong(1, lockedMovieCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedMovieCategory.isLocked() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // Because of OR REPLACE, inserting an id that conflicts with an existing row
                // replaces that row rather than failing, so insert also works as an overwrite.
                return "INSERT OR REPLACE INTO `locked_movie_categories`(`category_id`,`locked`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfLockedMovieCategory = new EntityDeletionOrUpdateAdapter<LockedMovieCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedMovieCategory lockedMovieCategory) {
                // Deletion binds only the id, so the row goes whether or not the entity's flag
                // matches what is stored; a missing id is a no-op.
                supportSQLiteStatement.bindLong(1, lockedMovieCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `locked_movie_categories` WHERE `category_id` = ?";
            }
        };
        this.__updateAdapterOfLockedMovieCategory = new EntityDeletionOrUpdateAdapter<LockedMovieCategory>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedMovieCategory lockedMovieCategory) {
                supportSQLiteStatement.bindLong(1, lockedMovieCategory.getCategoryId());
                supportSQLiteStatement.bindLong(2, lockedMovieCategory.isLocked() ? 1 : 0);
                // The id fills both the SET and the WHERE placeholders, keeping each row on its
                // own key; only the locked column can actually change. For category 12 set to
                // locked, the statement reads SET category_id = 12, locked = 1 WHERE category_id =
                // 12.
                supportSQLiteStatement.bindLong(3, lockedMovieCategory.getCategoryId());
            }

            @Override
            public String createQuery() {
                // On a constraint conflict, OR ABORT rolls back this statement and raises an error
                // instead of replacing rows.
                return "UPDATE OR ABORT `locked_movie_categories` SET `category_id` = ?,`locked` = ? WHERE `category_id` = ?";
            }
        };
    }

    @Override
    public void delete(LockedMovieCategory lockedMovieCategory) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block discards the change before the exception propagates.
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfLockedMovieCategory.handle(lockedMovieCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LockedMovieCategory> getAll() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_movie_categories", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            // The capacity comes from the cursor's row count; with no rows the method returns an
            // empty list.
            ArrayList categories = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LockedMovieCategory lockedMovieCategory = new LockedMovieCategory();
                lockedMovieCategory.setCategoryId(query.getInt(categoryIdIndex));
                // A stored 0 gives false, and any other value gives true.
                lockedMovieCategory.setLocked(query.getInt(lockedIndex) != 0);
                categories.add(lockedMovieCategory);
            }
            return categories;
        } finally {
            // Closing and releasing happen even if reading fails; after release the query object
            // belongs to Room's pool again and must not be reused here.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public LockedMovieCategory getOne(int categoryId) {
        LockedMovieCategory lockedMovieCategory;
        // One placeholder is declared and then filled with the id; at most one row comes back.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM locked_movie_categories WHERE category_id = ? LIMIT 1", 1);
        roomQuery.bindLong(1, categoryId);
        Cursor query = this.__db.query(roomQuery);
        try {
            int categoryIdIndex = query.getColumnIndexOrThrow("category_id");
            int lockedIndex = query.getColumnIndexOrThrow("locked");
            if (query.moveToFirst()) {
                lockedMovieCategory = new LockedMovieCategory();
                lockedMovieCategory.setCategoryId(query.getInt(categoryIdIndex));
                lockedMovieCategory.setLocked(query.getInt(lockedIndex) != 0);
            } else {
                // When no row has this id, the caller receives null.
                lockedMovieCategory = null;
            }
            return lockedMovieCategory;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void insert(LockedMovieCategory lockedMovieCategory) {
        this.__db.beginTransaction();
        try {
            // Since the insert statement uses REPLACE, this call both creates and overwrites rows.
            this.__insertionAdapterOfLockedMovieCategory.insert(lockedMovieCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(LockedMovieCategory lockedMovieCategory) {
        this.__db.beginTransaction();
        try {
            // The number of updated rows is ignored, so an update for an id with no stored row
            // quietly does nothing.
            this.__updateAdapterOfLockedMovieCategory.handle(lockedMovieCategory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
