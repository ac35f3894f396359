/*
 * Implements ChannelCategoryDao over the channel_categories table by binding ChannelCategory
 * fields to SQL statements and reading cursor rows back into new ChannelCategory objects. The
 * constructor builds three reusable adapters (insert, delete by id, update by id) and one shared
 * delete-all statement. Each write runs inside a transaction on the same RoomDatabase. Reads
 * acquire a pooled RoomSQLiteQuery, map columns by name, and close the cursor and release the
 * query in finally. updateAll wraps the inherited clear-then-insert sequence in one outer
 * transaction.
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

@SuppressWarnings("unchecked")
public final class ChannelCategoryDao_Impl extends ChannelCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelCategory> __insertionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter<ChannelCategory> __deletionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter<ChannelCategory> __updateAdapterOfChannelCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ChannelCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a unique key such as id get replaced instead of
        // failing; nullif(?, 0) turns an id of 0 into NULL, so a category whose id is still 0 is
        // inserted with a NULL key rather than 0.
        return "INSERT OR REPLACE INTO `channel_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        // Bind positions follow the column list in the query: id, category_id, name, locked.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // A null name goes through bindNull rather than bindString, so it is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the read methods treat
        // any non-zero value as locked.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the passed category's id matters; an id matching
        // no row deletes nothing.
        return "DELETE FROM `channel_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the category's id; OR ABORT makes a
        // constraint conflict throw out of handle before setTransactionSuccessful, so the update
        // is rolled back.
        return "UPDATE OR ABORT `channel_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Position 5 feeds the WHERE clause with the same id bound at position 1, so update never
        // changes a row's key.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelCategory channelCategory) {
    // Each write follows the same order: begin, run, mark successful, end in finally; if the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<ChannelCategory> channelCategories) {
    __db.beginTransaction();
    try {
      // The whole list goes through one adapter call in one transaction, so an exception part-way
      // leaves none of it written.
      __insertionAdapterOfChannelCategory.insert(channelCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelCategory channelCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelCategory.handle(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelCategory channelCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelCategory.handle(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ChannelCategory> cats) {
    // nukeTable and insertMultiple each open their own transaction, which nest inside this one; if
    // the insert throws, this transaction is never marked successful, so the delete is rolled back
    // and the old categories stay.
    __db.beginTransaction();
    try {
      super.updateAll(cats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // acquire takes the shared compiled statement; release in finally hands it back even when the
    // delete throws, so later calls can reuse it.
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
  public List<ChannelCategory> getAll() {
    final String _sql = "SELECT * FROM channel_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column instead of reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("locked");
      // getCount sizes the list up front; an empty table yields an empty list, never null. No
      // ORDER BY, so row order is not guaranteed.
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = new ChannelCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelCategory getOne(final int id) {
    final String _sql = "SELECT * FROM channel_categories WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("locked");
      final ChannelCategory _result;
      // moveToFirst is false when no row matched, which gives a null result rather than an
      // exception; callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new ChannelCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _result.setLocked(_tmpIsLocked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelCategory getOneByCategoryId(final int catId) {
    // Matches category_id, a separate column from id; if several rows share it, LIMIT 1 without
    // ORDER BY picks one with no defined choice, and no match returns null.
    final String _sql = "SELECT * FROM channel_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("locked");
      final ChannelCategory _result;
      if(_cursor.moveToFirst()) {
        _result = new ChannelCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _result.setLocked(_tmpIsLocked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelCategory> getAllWithLockStatus() {
    // Takes id, category_id and name from channel_categories but locked from
    // locked_channel_categories, matched on category_id, so this table's own locked column is not
    // read. The LEFT JOIN keeps categories with no lock row; two lock rows for one category_id
    // give that category twice in the list.
    final String _sql = "SELECT channel_categories.id as id, channel_categories.category_id as category_id, channel_categories.name as name, locked_channel_categories.locked as locked FROM channel_categories LEFT JOIN locked_channel_categories ON channel_categories.category_id = locked_channel_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("locked");
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = new ChannelCategory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpIsLocked;
        final int _tmp;
        // For a category with no lock row the locked column is NULL, which getInt reads as 0, so
        // the category comes back unlocked.
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
