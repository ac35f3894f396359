package live.onlyp.hypersonic.db;

import android.database.Cursor;

import h.r.b;
import h.r.c;
import h.r.h_2;
import h.r.l_2;
import h.t.a.f_2;
import h.t.a.g.g_2;

import java.util.ArrayList;
import java.util.List;

public final class WatchedSeriesSeasonDao_Impl extends WatchedSeriesSeasonDao {
  private final h_2 __db;

  private final c __insertionAdapterOfWatchedSeriesSeason;

  private final b __deletionAdapterOfWatchedSeriesSeason;

  private final b __updateAdapterOfWatchedSeriesSeason;

  public WatchedSeriesSeasonDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeriesSeason = new c<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watched_seasons`(`series_id`,`season_number`,`watched`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesSeason value) {
        ((g_2) stmt).a.bindLong(1, value.getSeriesId());
        ((g_2) stmt).a.bindLong(2, value.getSeasonNumber());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        ((g_2) stmt).a.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfWatchedSeriesSeason = new b<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `watched_seasons` WHERE `series_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesSeason value) {
        ((g_2) stmt).a.bindLong(1, value.getSeriesId());
      }
    };
    this.__updateAdapterOfWatchedSeriesSeason = new b<WatchedSeriesSeason>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `watched_seasons` SET `series_id` = ?,`season_number` = ?,`watched` = ? WHERE `series_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesSeason value) {
        ((g_2) stmt).a.bindLong(1, value.getSeriesId());
        ((g_2) stmt).a.bindLong(2, value.getSeasonNumber());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        ((g_2) stmt).a.bindLong(3, _tmp);
        ((g_2) stmt).a.bindLong(4, value.getSeriesId());
      }
    };
  }

  @Override
  public void insert(final WatchedSeriesSeason season) {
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
      __updateAdapterOfWatchedSeriesSeason.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchedSeriesSeason> getAll() {
    final String _sql = "SELECT * FROM watched_seasons";
    final l_2 _statement = l_2.c(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfSeasonNumber = _cursor.getColumnIndexOrThrow("season_number");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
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
        _tmpWatched = _tmp != 0;
        _item.setWatched(_tmpWatched);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public WatchedSeriesSeason getOne(final int seriesId, final int seasonNumber) {
    final String _sql = "SELECT * FROM watched_seasons WHERE series_id = ? AND season_number = ? LIMIT 1";
    final l_2 _statement = l_2.c(_sql, 2);
    int _argIndex = 1;
    _statement.d(_argIndex, seriesId);
    _argIndex = 2;
    _statement.d(_argIndex, seasonNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfSeasonNumber = _cursor.getColumnIndexOrThrow("season_number");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      final WatchedSeriesSeason _result;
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
