/*
 * Room DAO implementation for the watched_episodes table, where each row holds an episode_id and a
 * watched flag stored as 0 or 1. The constructor builds three statement adapters
 * (insert-or-replace, delete by id, update by id) once, and each write method runs its adapter
 * inside its own transaction. Reads take a pooled RoomSQLiteQuery, map cursor rows into new
 * WatchedSeriesEpisode objects, and then close the cursor and release the query in a finally
 * block, even when an exception is thrown.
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

public final class WatchedSeriesEpisodeDao_Impl extends WatchedSeriesEpisodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchedSeriesEpisode> __insertionAdapterOfWatchedSeriesEpisode;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode> __deletionAdapterOfWatchedSeriesEpisode;

  private final EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode> __updateAdapterOfWatchedSeriesEpisode;

  public WatchedSeriesEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedSeriesEpisode = new EntityInsertionAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the new row conflicts with a unique key, the old row is removed and the
        // new one is written, so saving the same episode twice does not fail.
        return "INSERT OR REPLACE INTO `watched_episodes`(`episode_id`,`watched`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesEpisode value) {
        // Statement parameters are 1-based and bound in the same order as the column list.
        stmt.bindLong(1, value.getEpisodeId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.isWatched() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfWatchedSeriesEpisode = new EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `watched_episodes` WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
      }
    };
    this.__updateAdapterOfWatchedSeriesEpisode = new EntityDeletionOrUpdateAdapter<WatchedSeriesEpisode>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in the WHERE clause, so an update can change
        // only the watched flag and never the id; for episode 42 marked watched the parameters are
        // 42, 1, 42.
        return "UPDATE OR ABORT `watched_episodes` SET `episode_id` = ?,`watched` = ? WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedSeriesEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
        final int _tmp;
        _tmp = value.isWatched() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getEpisodeId());
      }
    };
  }

  @Override
  public void insert(final WatchedSeriesEpisode episode) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back; on success, endTransaction commits it.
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
      // handle returns the number of deleted rows, which is ignored here, so deleting a row that
      // does not exist is not an error.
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
      // An update that matches no row changes nothing and reports no error, so it does not create
      // the row; insert does that.
      __updateAdapterOfWatchedSeriesEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchedSeriesEpisode> getAll() {
    final String _sql = "SELECT * FROM watched_episodes";
    // The second argument is the number of bind parameters, zero here; the query object comes from
    // a shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the column is missing from the result.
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
        // Any non-zero value reads as watched; only 0 reads as not watched.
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
  public WatchedSeriesEpisode getOne(final int id) {
    final String _sql = "SELECT * FROM watched_episodes WHERE episode_id = ? LIMIT 1";
    // One bind parameter, for the episode_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
        // When no row matches, null is returned, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
