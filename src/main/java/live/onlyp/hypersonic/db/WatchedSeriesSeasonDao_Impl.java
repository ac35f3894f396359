/*
 * Room DAO implementation for the watched_seasons table, where a row is identified by the pair
 * series_id and season_number and holds a watched flag stored as 0 or 1. The constructor builds
 * the insert-or-replace, delete and update adapters once; each write method wraps its adapter in a
 * transaction, and reads map cursor rows into WatchedSeriesSeason objects. Every statement uses
 * the same order, series id first and season number second, so a caller's arguments must follow
 * that order.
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

public final class WatchedSeriesSeasonDao_Impl extends WatchedSeriesSeasonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchedSeriesSeason> __insertionAdapterOfWatchedSeriesSeason;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesSeason> __deletionAdapterOfWatchedSeriesSeason;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesSeason> __updateAdapterOfWatchedSeriesSeason;

  public WatchedSeriesSeasonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeriesSeason = new EntityInsertionAdapter<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a season already stored under a conflicting unique key is overwritten rather
        // than making the insert fail.
        return "INSERT OR REPLACE INTO `watched_seasons`(`series_id`,`season_number`,`watched`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesSeason value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getSeasonNumber());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        // The flag is stored as 1 or 0, since SQLite has no boolean column type.
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfWatchedSeriesSeason = new EntityDeletionOrUpdateAdapter<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        // Both key parts must match, so deleting season 2 of series 7 leaves season 2 of every
        // other series in place.
        return "DELETE FROM `watched_seasons` WHERE `series_id` = ? AND `season_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesSeason value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getSeasonNumber());
      }
    };
    this.__updateAdapterOfWatchedSeriesSeason = new EntityDeletionOrUpdateAdapter<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        // Five parameters: three SET values and the two key parts of the WHERE clause.
        return "UPDATE OR ABORT `watched_seasons` SET `series_id` = ?,`season_number` = ?,`watched` = ? WHERE `series_id` = ? AND `season_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesSeason value) {
        stmt.bindLong(1, value.getSeriesId());
        stmt.bindLong(2, value.getSeasonNumber());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The key is bound again for the WHERE clause, so for series 7, season 2 marked watched
        // the parameters are 7, 2, 1, 7, 2, and the key itself never changes.
        stmt.bindLong(4, value.getSeriesId());
        stmt.bindLong(5, value.getSeasonNumber());
      }
    };
  }

  @Override
  public void insert(final WatchedSeriesSeason season) {
    // If the adapter throws, the transaction ends without being marked successful, so the insert
    // is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedSeriesSeason.insert(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedSeriesSeason season) {
    __db.beginTransaction();
    try {
      // A row that does not exist just affects zero rows; the count handle returns is ignored.
      __deletionAdapterOfWatchedSeriesSeason.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedSeriesSeason season) {
    __db.beginTransaction();
    try {
      // Updates only an existing row; if none matches, nothing is written and no error is raised.
      __updateAdapterOfWatchedSeriesSeason.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchedSeriesSeason> getAll() {
    final String _sql = "SELECT * FROM watched_seasons";
    // A pooled query with no bind parameters, released in the finally block once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfSeasonNumber = _cursor.getColumnIndexOrThrow("season_number");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      // The list is sized from the cursor's row count, so it starts with exactly the capacity it
      // needs.
      final List<WatchedSeriesSeason> _result = new ArrayList<WatchedSeriesSeason>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchedSeriesSeason _item;
        _item = new WatchedSeriesSeason();
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        _item.setSeriesId(_tmpSeriesId);
        final int _tmpSeasonNumber;
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        _item.setSeasonNumber(_tmpSeasonNumber);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        // Any non-zero stored value reads as true.
        _tmpWatched = _tmp != 0;
        _item.setWatched(_tmpWatched);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WatchedSeriesSeason getOne(final int seriesId, final int seasonNumber) {
    final String _sql = "SELECT * FROM watched_seasons WHERE series_id = ? AND season_number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    _argIndex = 2;
    // Parameter 2 is the season number, matching the second placeholder in the query.
    _statement.bindLong(_argIndex, seasonNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfSeasonNumber = _cursor.getColumnIndexOrThrow("season_number");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      final WatchedSeriesSeason _result;
      // LIMIT 1 and moveToFirst read at most one row, even if several match.
      if(_cursor.moveToFirst()) {
        _result = new WatchedSeriesSeason();
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        _result.setSeriesId(_tmpSeriesId);
        final int _tmpSeasonNumber;
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        _result.setSeasonNumber(_tmpSeasonNumber);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        _result.setWatched(_tmpWatched);
      } else {
        // Returns null when the season has no stored row, so callers must treat null as not
        // recorded.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
