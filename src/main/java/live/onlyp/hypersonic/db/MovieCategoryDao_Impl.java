/*
 * Implements the movie category store on a Room database, with one prepared SQL statement per
 * write operation built once in the constructor and reused on every call. Writes go through Room's
 * insertion, deletion and update adapters or a shared delete-all statement. Each write runs inside
 * its own transaction, which commits only when the call returns normally. Reads map cursor rows
 * into new MovieCategory objects; locked is stored as the integer 0 or 1, and any non-zero value
 * reads back as true. getAllWithLockStatus differs from getAll by taking the locked flag from the
 * locked_movie_categories table through a join on category_id.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MovieCategoryDao_Impl extends MovieCategoryDao {
    private final  RoomDatabase __db;

    private final  EntityInsertionAdapter __insertionAdapterOfMovieCategory;

    private final  EntityDeletionOrUpdateAdapter __deletionAdapterOfMovieCategory;

    private final  EntityDeletionOrUpdateAdapter __updateAdapterOfMovieCategory;

    private final  SharedSQLiteStatement __preparedStmtOfNukeTable;

    /**
     * Builds the three adapters and the shared delete statement once; all of them are bound to the
     * same database and reused by every later call.
     */
    public MovieCategoryDao_Impl( RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 binds as SQL NULL through nullif, and a row that breaks a uniqueness
                // constraint replaces the existing row instead of failing. For example, id 0,
                // category 5, a null name and locked true bind as NULL, 5, NULL, 1.
                return "INSERT OR REPLACE INTO `movie_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MovieCategory value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getCategoryId());
                // A null name binds as SQL NULL instead of being passed to bindString.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final int _tmp;
                // The boolean is stored as 1 for locked and 0 for unlocked.
                _tmp = value.isLocked() ? 1 : 0;
                statement.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
            @Override
            public String createQuery() {
                // Rows match on the id column only; the other fields of the given category play no
                // part in the delete.
                return "DELETE FROM `movie_categories` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MovieCategory value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement and undoes its changes if a constraint is broken.
                return "UPDATE OR ABORT `movie_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MovieCategory value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getCategoryId());
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                final int _tmp;
                _tmp = value.isLocked() ? 1 : 0;
                statement.bindLong(4, _tmp);
                // The WHERE parameter takes the same id as the SET clause, so an update never
                // moves a row to a new id. A category whose id matches no row changes nothing.
                statement.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in movie_categories is removed.
                return "DELETE FROM movie_categories";
            }
        };
    }

    @Override
    public void delete(final MovieCategory category) {
        // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the delete back.
        __db.beginTransaction();
        try {
            __deletionAdapterOfMovieCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MovieCategory> getAll() {
        final String _sql = "SELECT * FROM movie_categories";
        // The query has no parameters, hence the bind count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            // On an empty table the loop never runs, and an empty list is returned rather than
            // null.
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MovieCategory _item;
                _item = new MovieCategory();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                // Any non-zero integer counts as locked, so a stored 2 also reads as true.
                _tmpLocked = _tmp != 0;
                _item.setLocked(_tmpLocked);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when the row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final MovieCategory category) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMovieCategory.insert(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMultiple(final List<MovieCategory> categories) {
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure partway through leaves
            // none of the categories stored.
            __insertionAdapterOfMovieCategory.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The shared statement is handed back in the finally block after the transaction ends, so
        // it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNukeTable.release(_stmt);
        }
    }

    @Override
    public void update(final MovieCategory category) {
        __db.beginTransaction();
        try {
            __updateAdapterOfMovieCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<MovieCategory> categories) {
        // nukeTable and insertMultiple each open their own transaction, and those nest inside this
        // one. As a result, the delete and the inserts commit together, or the table keeps its old
        // rows.
        __db.beginTransaction();
        try {
            super.updateAll(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MovieCategory> getAllWithLockStatus() {
        // The LEFT JOIN keeps every category even when it has no lock row, and its locked value is
        // then NULL. A category that matches several rows in locked_movie_categories appears once
        // per match. The locked column of movie_categories itself is not read here.
        final String _sql = "SELECT movie_categories.id as id, movie_categories.category_id as category_id, movie_categories.name as name, locked_movie_categories.locked as locked FROM movie_categories LEFT JOIN locked_movie_categories ON movie_categories.category_id = locked_movie_categories.category_id;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MovieCategory _item;
                _item = new MovieCategory();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                _item.setLocked(_tmpLocked);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
