/*
 * Maps SeriesCategory objects to and from the series_categories table through Room's SQLite
 * statement adapters. Each write method wraps its adapter or statement call in a transaction on
 * the shared database, so the write either commits fully or rolls back. The read methods run a
 * query, copy each cursor row into a new SeriesCategory, and always close the cursor and release
 * the query in a finally block. getAllWithLockStatus differs from getAll in one way: it takes each
 * row's locked flag from a join with locked_series_categories instead of the category row's own
 * column.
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

public final class SeriesCategoryDao_Impl extends SeriesCategoryDao {
  /**
   * Database used by every adapter and query below; each write method begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Shared insert statement, reused for single inserts and list inserts.
   */
  private final EntityInsertionAdapter<SeriesCategory> __insertionAdapterOfSeriesCategory;

  private final EntityDeletionOrUpdateAdapter<SeriesCategory> __deletionAdapterOfSeriesCategory;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<SeriesCategory> __updateAdapterOfSeriesCategory;

  /**
   * Shared statement that empties the table; it must be acquired before use and released
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SeriesCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order the INSERT lists them: id, category_id, name, locked.
    this.__insertionAdapterOfSeriesCategory = new EntityInsertionAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL id
        // while id 5 is inserted as 5; OR REPLACE overwrites a row that clashes on a unique key
        // instead of failing.
        return "INSERT OR REPLACE INTO `series_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory category) {
        stmt.bindLong(1, category.getId());
        stmt.bindLong(2, category.getCategoryId());
        // A null name is bound as SQL NULL because bindString cannot take null.
        if (category.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, category.getName());
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp = category.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match the row, so the entity's other fields are ignored when
        // deleting.
        return "DELETE FROM `series_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory category) {
        stmt.bindLong(1, category.getId());
      }
    };
    this.__updateAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in the WHERE clause, so the
        // matched row keeps its key; OR ABORT makes a constraint clash fail the statement.
        return "UPDATE OR ABORT `series_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory category) {
        stmt.bindLong(1, category.getId());
        stmt.bindLong(2, category.getCategoryId());
        if (category.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, category.getName());
        }
        final int _tmp = category.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Fifth slot is the WHERE id, taken from the same entity, so an entity whose id has no row
        // updates nothing.
        stmt.bindLong(5, category.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SeriesCategory seriesCategory) {
    // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
    // finally then commits, or rolls back when that call was skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesCategory.insert(seriesCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeriesCategory category) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SeriesCategory category) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction begins, so the finally block can hand the statement back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement can be reused by the next
      // call.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void insertMultiple(final List<SeriesCategory> categories) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back
      // every row inserted before it.
      __insertionAdapterOfSeriesCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SeriesCategory> categories) {
    __db.beginTransaction();
    try {
      // Runs the base class's updateAll inside this transaction, so whatever it writes commits or
      // rolls back as one unit.
      super.updateAll(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SeriesCategory> getAll() {
    final String _sql = "SELECT * FROM series_categories";
    // Zero bound arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      // Sized to the cursor's row count so the list does not need to grow while rows are added.
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = new SeriesCategory();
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
        // Any nonzero stored value reads back as locked, matching the 1 and 0 written by the
        // adapters.
        _tmpLocked = _tmp != 0;
        _item.setLocked(_tmpLocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both a normal return and an exception, so the cursor and the pooled query are
      // always freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SeriesCategory> getAllWithLockStatus() {
    // LEFT JOIN keeps every category even without a matching locked_series_categories row; for
    // such a category the locked column comes back NULL.
    final String _sql = "SELECT series_categories.id as id, series_categories.category_id as category_id, series_categories.name as name, locked_series_categories.locked as locked FROM series_categories LEFT JOIN locked_series_categories ON series_categories.category_id = locked_series_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = new SeriesCategory();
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
        // Locked is true only when the joined locked value is nonzero.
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
