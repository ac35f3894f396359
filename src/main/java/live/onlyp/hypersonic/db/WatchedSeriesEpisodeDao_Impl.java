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

public final class WatchedSeriesEpisodeDao_Impl extends WatchedSeriesEpisodeDao {
  private final h_2 __db;

  private final c __insertionAdapterOfWatchedSeriesEpisode;

  private final b __deletionAdapterOfWatchedSeriesEpisode;

  private final b __updateAdapterOfWatchedSeriesEpisode;

  public WatchedSeriesEpisodeDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeriesEpisode = new c<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watched_episodes`(`episode_id`,`watched`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesEpisode value) {
        ((g_2) stmt).a.bindLong(1, value.getEpisodeId());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        ((g_2) stmt).a.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfWatchedSeriesEpisode = new b<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `watched_episodes` WHERE `episode_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesEpisode value) {
        ((g_2) stmt).a.bindLong(1, value.getEpisodeId());
      }
    };
    this.__updateAdapterOfWatchedSeriesEpisode = new b<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `watched_episodes` SET `episode_id` = ?,`watched` = ? WHERE `episode_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, WatchedSeriesEpisode value) {
        ((g_2) stmt).a.bindLong(1, value.getEpisodeId());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        ((g_2) stmt).a.bindLong(2, _tmp);
        ((g_2) stmt).a.bindLong(3, value.getEpisodeId());
      }
    };
  }

  @Override
  public void insert(final WatchedSeriesEpisode episode) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedSeriesEpisode.insert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedSeriesEpisode episode) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWatchedSeriesEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedSeriesEpisode episode) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWatchedSeriesEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchedSeriesEpisode> getAll() {
    final String _sql = "SELECT * FROM watched_episodes";
    final l_2 _statement = l_2.c(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episode_id");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      final List<WatchedSeriesEpisode> _result = new ArrayList<WatchedSeriesEpisode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WatchedSeriesEpisode _item;
        _item = new WatchedSeriesEpisode();
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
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
  public WatchedSeriesEpisode getOne(final int id) {
    final String _sql = "SELECT * FROM watched_episodes WHERE episode_id = ? LIMIT 1";
    final l_2 _statement = l_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episode_id");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      final WatchedSeriesEpisode _result;
      if(_cursor.moveToFirst()) {
        _result = new WatchedSeriesEpisode();
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        _result.setEpisodeId(_tmpEpisodeId);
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
