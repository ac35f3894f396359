/*
 * Stores favorite flags for series in the favorite_series table, one series_id and a 1-or-0
 * favorite flag per row. It can also join them with the series table to return full Series
 * objects. The constructor builds insert, delete and update adapters on the given database, and
 * each write method wraps one of them in its own transaction so a failure rolls back. The read
 * methods acquire a query, walk the cursor into new objects, then close the cursor and release the
 * query in a finally block.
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

public final class FavoriteSeriesDao_Impl extends FavoriteSeriesDao {
  /**
   * Shared by every adapter and query in this class; all transactions and cursors go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteSeries> __insertionAdapterOfFavoriteSeries;

  private final EntityDeletionOrUpdateAdapter<FavoriteSeries> __deletionAdapterOfFavoriteSeries;

  private final EntityDeletionOrUpdateAdapter<FavoriteSeries> __updateAdapterOfFavoriteSeries;

  public FavoriteSeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSeries = new EntityInsertionAdapter<FavoriteSeries>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that clashes on a unique or primary key into a replacement of
        // the old row, so re-adding a series does not throw.
        return "INSERT OR REPLACE INTO `favorite_series`(`series_id`,`favorite`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSeries value) {
        final int _tmp;
        stmt.bindLong(1, value.getSeriesId());
        // true is stored as 1 and false as 0; the readers turn any non-zero value back into true.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfFavoriteSeries = new EntityDeletionOrUpdateAdapter<FavoriteSeries>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by series_id only, so the object's favorite flag does not affect which
        // row is removed.
        return "DELETE FROM `favorite_series` WHERE `series_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSeries value) {
        stmt.bindLong(1, value.getSeriesId());
      }
    };
    this.__updateAdapterOfFavoriteSeries = new EntityDeletionOrUpdateAdapter<FavoriteSeries>(__db) {
      @Override
      public String createQuery() {
        // series_id is written back with the same value it is matched on, so only favorite
        // changes; OR ABORT undoes this statement and throws on a constraint failure, and no
        // matching row means no change.
        return "UPDATE OR ABORT `favorite_series` SET `series_id` = ?,`favorite` = ? WHERE `series_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSeries value) {
        final int _tmp;
        stmt.bindLong(1, value.getSeriesId());
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The third placeholder is the WHERE key, again the object's series id.
        stmt.bindLong(3, value.getSeriesId());
      }
    };
  }

  @Override
  public void insert(FavoriteSeries favoriteSeries) {
    // If the adapter throws, setTransactionSuccessful never runs and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteSeries.insert(favoriteSeries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavoriteSeries favoriteSeries) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteSeries.handle(favoriteSeries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FavoriteSeries favoriteSeries) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteSeries.handle(favoriteSeries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteSeries> getAll() {
    final String _sql = "SELECT * FROM favorite_series";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      // The list is sized from getCount; with no rows the loop never runs and an empty list is
      // returned.
      final List<FavoriteSeries> _result = new ArrayList<FavoriteSeries>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteSeries _item;
        _item = new FavoriteSeries();
        _item.setSeriesId(_cursor.getInt(_cursorIndexOfSeriesId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _item.setFavorite(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Series> getAllWithData() {
    // The LEFT JOIN alone would keep series with no favorite_series row, but their favorite is
    // NULL and fails favorite = 1, so only series flagged 1 come back. A series whose flag is 0 is
    // also left out. cast is backquoted because CAST is an SQL keyword, and each column is aliased
    // to match the lookups below.
    final String _sql = "SELECT series.id as id, series.num as num, series.name as name, series.series_id as series_id, series.category_id as category_id, series.cover as cover, series.plot as plot, series.`cast` as `cast`, series.director as director, series.genre as genre, series.release_date as release_date, series.last_modified as last_modified, series.rating as rating, series.backdrop as backdrop, series.trailer as trailer FROM series LEFT JOIN favorite_series ON series.series_id = favorite_series.series_id WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfPlot = _cursor.getColumnIndexOrThrow("plot");
      // The name is looked up without the backquotes, since the backquotes only quote the
      // identifier in SQL.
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
        final Series _item;
        _item = new Series();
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
        // last_modified may be NULL, so it is checked first and a NULL reaches
        // Converters.fromTimestamp as a null Long instead of as a number.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _item.setLastModified(Converters.fromTimestamp(_tmp));
        _item.setRating(_cursor.getFloat(_cursorIndexOfRating));
        _item.setBackdrop(_cursor.getString(_cursorIndexOfBackdrop));
        _item.setTrailer(_cursor.getString(_cursorIndexOfTrailer));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor is closed and the pooled query
      // returned every time.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteSeries getOne(final int seriesId) {
    final String _sql = "SELECT * FROM favorite_series WHERE series_id = ? LIMIT 1";
    // One placeholder, for the series id bound on the next lines.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final FavoriteSeries _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoriteSeries();
        _result.setSeriesId(_cursor.getInt(_cursorIndexOfSeriesId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.setFavorite(_tmp != 0);
      } else {
        // An unknown series id gives null, so callers must check before reading the flag.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
