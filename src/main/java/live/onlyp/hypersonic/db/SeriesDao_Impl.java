/*
 * Implements SeriesDao on a Room database over the series table. Insert, delete and update each
 * use an adapter built once in the constructor, and every public write runs in a transaction that
 * commits only after setTransactionSuccessful. bindSeries fills the fifteen column placeholders
 * shared by the insert and the update, with bindString turning null text into SQL NULL. Every read
 * ends in queryList(RoomSQLiteQuery), which maps rows to new Series objects and always closes the
 * cursor and releases the query. The one-int queryList overload and queryOne sit on top of it.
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

/**
 * getOneBySeriesId takes the panel's series id; getLasts follows the panel's numbering (num).
 */
public final class SeriesDao_Impl extends SeriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  private final EntityDeletionOrUpdateAdapter<Series> __deletionAdapterOfSeries;

  private final EntityDeletionOrUpdateAdapter<Series> __updateAdapterOfSeries;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an unset id of 0 as NULL, leaving the id to the table's key. OR
        // REPLACE replaces a row clashing on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `series`(`id`,`num`,`name`,`series_id`,`category_id`,`cover`,`plot`,`cast`,`director`,`genre`,`release_date`,`last_modified`,`rating`,`backdrop`,`trailer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        bindSeries(stmt, value);
      }
    };
    this.__deletionAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // Matches on the row id alone; no other field of the Series affects which row goes.
        return "DELETE FROM `series` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the first fifteen set every column, including id, and the
        // sixteenth selects the row by id. OR ABORT fails the statement on a constraint clash.
        return "UPDATE OR ABORT `series` SET `id` = ?,`num` = ?,`name` = ?,`series_id` = ?,`category_id` = ?,`cover` = ?,`plot` = ?,`cast` = ?,`director` = ?,`genre` = ?,`release_date` = ?,`last_modified` = ?,`rating` = ?,`backdrop` = ?,`trailer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        bindSeries(stmt, value);
        // Placeholder 16 takes the same id bindSeries put at 1, so an update never moves a row to
        // another id.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM series";
      }
    };
  }

  /**
   * Keeps a null from reaching the statement's bindString by binding NULL instead. It serves the
   * nine text columns.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Binds in the column order of the INSERT and UPDATE lists, not the getter order. last_modified
   * is 12 and rating 13, after the text columns, so reordering either query means reordering these
   * indices.
   */
  private static void bindSeries(SupportSQLiteStatement stmt, Series value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    bindString(stmt, 3, value.getName());
    stmt.bindLong(4, value.getSeriesId());
    stmt.bindLong(5, value.getCategoryId());
    bindString(stmt, 6, value.getCover());
    bindString(stmt, 7, value.getPlot());
    bindString(stmt, 8, value.getCast());
    bindString(stmt, 9, value.getDirector());
    bindString(stmt, 10, value.getGenre());
    bindString(stmt, 11, value.getReleaseDate());
    // Converters gives a boxed Long; checking it keeps a missing date as NULL rather than unboxing
    // a null.
    final Long _tmp = Converters.dateToTimestamp(value.getLastModified());
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp);
    }
    stmt.bindDouble(13, value.getRating());
    bindString(stmt, 14, value.getBackdrop());
    bindString(stmt, 15, value.getTrailer());
  }

  /**
   * Looks each of the fifteen columns up by name once; getColumnIndexOrThrow throws if one is
   * missing. Each row then becomes a new Series, and an empty result yields an empty list, never
   * null.
   */
  private List<Series> queryList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfPlot = _cursor.getColumnIndexOrThrow("plot");
      final int _cursorIndexOfCast = _cursor.getColumnIndexOrThrow("cast");
      final int _cursorIndexOfDirector = _cursor.getColumnIndexOrThrow("director");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("release_date");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("last_modified");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBackdrop = _cursor.getColumnIndexOrThrow("backdrop");
      final int _cursorIndexOfTrailer = _cursor.getColumnIndexOrThrow("trailer");
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Series _item = new Series();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setNum(_cursor.getInt(_cursorIndexOfNum));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSeriesId(_cursor.getInt(_cursorIndexOfSeriesId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setPlot(_cursor.getString(_cursorIndexOfPlot));
        _item.setCast(_cursor.getString(_cursorIndexOfCast));
        _item.setDirector(_cursor.getString(_cursorIndexOfDirector));
        _item.setGenre(_cursor.getString(_cursorIndexOfGenre));
        _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
        // isNull is tested first because getLong cannot report NULL; a NULL last_modified reaches
        // Converters as null.
        _item.setLastModified(Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfLastModified) ? null : _cursor.getLong(_cursorIndexOfLastModified)));
        _item.setRating(_cursor.getFloat(_cursorIndexOfRating));
        _item.setBackdrop(_cursor.getString(_cursorIndexOfBackdrop));
        _item.setTrailer(_cursor.getString(_cursorIndexOfTrailer));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Serves any query with exactly one int placeholder. getLasts binds its limit here and
   * getFromCategory its category id.
   */
  private List<Series> queryList(final String _sql, final int value) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, value);
    return queryList(_statement);
  }

  /**
   * Returns the first row or null on a miss, so callers must handle null.
   */
  private Series queryOne(final String _sql, final int value) {
    final List<Series> _result = queryList(_sql, value);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Series> getAll() {
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM series", 0));
  }

  @Override
  public Series getOneBySeriesId(final int seriesId) {
    // Several rows with the same series id would return whichever SQLite reaches first, as there
    // is no ORDER BY.
    return queryOne("SELECT * FROM series WHERE series_id = ? LIMIT 1", seriesId);
  }

  @Override
  public Series getOneByNum(final int num) {
    return queryOne("SELECT * FROM series WHERE num = ? LIMIT 1", num);
  }

  @Override
  public List<Series> getLasts(final int limit) {
    // Highest num first: nums 1 to 5 with limit 3 give 5, 4, 3. A negative limit means no limit in
    // SQLite.
    return queryList("SELECT * FROM series ORDER BY num DESC LIMIT ?", limit);
  }

  @Override
  public List<Series> search(final String search) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE name LIKE ?", 1);
    // Substring match: "war" matches any name containing it. SQLite's LIKE ignores ASCII case, %
    // and _ in the text act as wildcards, and NULL names never match.
    _statement.bindString(1, "%" + search + "%");
    return queryList(_statement);
  }

  @Override
  public List<Series> getFromCategory(final int categoryId) {
    return queryList("SELECT * FROM series WHERE category_id = ?", categoryId);
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction opens and released after it ends, both
    // within the finally's reach, so it always goes back.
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
  public void insert(final Series series) {
    // Without setTransactionSuccessful, endTransaction rolls back, so a throwing insert leaves the
    // table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Series> series) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list; a failure on any row also undoes the rows already
      // inserted.
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Series series) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Series series) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Series> series) {
    __db.beginTransaction();
    try {
      // SeriesDao's own updateAll runs inside this transaction, so its writes through this
      // database commit or roll back as one.
      super.updateAll(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
