/*
 * Implements MovieDao on a Room database over the movies table. Writes go through three adapters
 * built once in the constructor, each binding a Movie through bindMovie. Each public write wraps
 * its statement in a transaction that commits only after setTransactionSuccessful. Reads all
 * funnel into queryList, which maps every cursor row to a new Movie and then closes the cursor and
 * releases the pooled query. queryOne and the queryLimited overloads only acquire and bind a query
 * before handing it to queryList. nukeTable reuses one shared DELETE statement, acquired and
 * released around each call.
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
 * Firsts and lasts follow the panel's numbering (num); getOne takes the stream id.
 */
public final class MovieDao_Impl extends MovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __deletionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  /**
   * Lets repeated nukeTable calls reuse one compiled statement; every acquire must be matched by
   * the release in nukeTable's finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an unset id of 0 as NULL, leaving the id to the table's key. OR
        // REPLACE makes SQLite remove a row that clashes on a unique key and insert the new one,
        // rather than fail.
        return "INSERT OR REPLACE INTO `movies`(`id`,`num`,`name`,`stream_id`,`category_id`,`container_extension`,`cover`,`rating`,`added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        bindMovie(stmt, value);
      }
    };
    this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `movies` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Only the id is bound, so the Movie's other fields play no part in which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // The statement sets id as well, so the bound id appears twice: as placeholder 1 in the
        // SET list and as placeholder 10 in the WHERE clause. OR ABORT fails the statement on a
        // constraint clash.
        return "UPDATE OR ABORT `movies` SET `id` = ?,`num` = ?,`name` = ?,`stream_id` = ?,`category_id` = ?,`container_extension` = ?,`cover` = ?,`rating` = ?,`added` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        bindMovie(stmt, value);
        // bindMovie fills placeholders 1 to 9 in column order. The tenth, for WHERE, takes the
        // same id, so an update rewrites a row in place and never moves it to another id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM movies";
      }
    };
  }

  /**
   * Binds the nine columns in the order both the INSERT and the UPDATE list them, so placeholders
   * 1 to 9 must stay in step with both queries. Null strings bind as SQL NULL. The id binds as a
   * plain long even when 0; the insert's nullif then turns that into NULL.
   */
  private static void bindMovie(SupportSQLiteStatement stmt, Movie value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    stmt.bindLong(4, value.getStreamId());
    stmt.bindLong(5, value.getCategoryId());
    if (value.getContainerExtension() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getContainerExtension());
    }
    if (value.getCover() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getCover());
    }
    stmt.bindDouble(8, value.getRating());
    // _tmp is a boxed Long from Converters; checking it before binding stores NULL instead of
    // unboxing a null.
    final Long _tmp = Converters.dateToTimestamp(value.getAdded());
    if (_tmp == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, _tmp);
    }
  }

  /**
   * Runs a prepared query and maps each row to a new Movie, looking every column up by name once
   * before the loop. getColumnIndexOrThrow throws if a column is absent, and SELECT * over movies
   * supplies them all. An empty result gives an empty list, never null.
   */
  private List<Movie> queryList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfContainerExtension = _cursor.getColumnIndexOrThrow("container_extension");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfAdded = _cursor.getColumnIndexOrThrow("added");
      // getCount sizes the list up front; for example, a 2-row result allocates room for exactly
      // 2.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Movie _item = new Movie();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setNum(_cursor.getInt(_cursorIndexOfNum));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setRating(_cursor.getFloat(_cursorIndexOfRating));
        // isNull is checked first because getLong cannot report NULL; a NULL added column reaches
        // Converters as null.
        _item.setAdded(Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfAdded) ? null : _cursor.getLong(_cursorIndexOfAdded)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds one int to the single placeholder and keeps the first row. A miss returns null, so
   * callers must check for it.
   */
  private Movie queryOne(final String _sql, final int value) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, value);
    final List<Movie> _result = queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Variant for queries whose only placeholder is LIMIT over the whole table.
   */
  private List<Movie> queryLimited(final String _sql, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    return queryList(_statement);
  }

  /**
   * Binds categoryId first and limit second, matching WHERE category_id = ? … LIMIT ? in that
   * order. The public overloads take (limit, categoryId) and swap them on the way in.
   */
  private List<Movie> queryLimited(final String _sql, final int categoryId, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, categoryId);
    _statement.bindLong(2, limit);
    return queryList(_statement);
  }

  @Override
  public List<Movie> getAll() {
    // No arguments, so the acquired query has no placeholders to bind.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM movies", 0));
  }

  @Override
  public Movie getOne(final int streamId) {
    // If several rows share a stream id, LIMIT 1 without ORDER BY returns whichever row SQLite
    // reaches first.
    return queryOne("SELECT * FROM movies WHERE stream_id = ? LIMIT 1", streamId);
  }

  @Override
  public Movie getOneByNum(final int num) {
    return queryOne("SELECT * FROM movies WHERE num = ? LIMIT 1", num);
  }

  @Override
  public List<Movie> search(final String query) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE name LIKE ?", 1);
    // The text is wrapped in % on both sides for a substring match; for example, "star" matches
    // any name containing it. SQLite's LIKE ignores ASCII case, a % or _ inside query acts as a
    // wildcard, and rows with a NULL name never match.
    _statement.bindString(1, "%" + query + "%");
    return queryList(_statement);
  }

  @Override
  public List<Movie> getFirsts(final int limit) {
    // Lowest num first: nums 1, 2 and 3 with limit 2 give 1 then 2.
    return queryLimited("SELECT * FROM movies ORDER BY num ASC LIMIT ?", limit);
  }

  @Override
  public List<Movie> getFirsts(final int limit, final int categoryId) {
    return queryLimited("SELECT * FROM movies WHERE category_id = ? ORDER BY num ASC LIMIT ?", categoryId, limit);
  }

  @Override
  public List<Movie> getLasts(final int limit) {
    // Highest num first: nums 1, 2 and 3 with limit 2 give 3 then 2. A negative limit means no
    // limit in SQLite.
    return queryLimited("SELECT * FROM movies ORDER BY num DESC LIMIT ?", limit);
  }

  @Override
  public List<Movie> getLasts(final int limit, final int categoryId) {
    return queryLimited("SELECT * FROM movies WHERE category_id = ? ORDER BY num DESC LIMIT ?", categoryId, limit);
  }

  @Override
  public List<Movie> getFromCategory(final int categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE category_id = ?", 1);
    _statement.bindLong(1, categoryId);
    return queryList(_statement);
  }

  /**
   * release sits after endTransaction in the finally block, so the shared statement returns to its
   * holder even when the delete throws.
   */
  @Override
  public void nukeTable() {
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
  public void insert(final Movie movie) {
    // endTransaction without a prior setTransactionSuccessful rolls the insert back, so an
    // exception from the adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovie.insert(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Movie> movies) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway also rolls back the
      // rows inserted before it.
      __insertionAdapterOfMovie.insert(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Movie movie) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Movie movie) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Movie> movies) {
    __db.beginTransaction();
    try {
      // MovieDao's own updateAll runs inside this transaction, so the writes it makes through this
      // database commit or roll back together.
      super.updateAll(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
