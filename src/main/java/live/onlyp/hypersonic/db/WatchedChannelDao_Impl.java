/*
 * Stores and reads watched_channels rows through Room, one row per stream id along with its
 * timestamp. insert writes inside a transaction. The three queries each copy cursor rows into new
 * WatchedChannel objects and always free the cursor and the query in finally.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WatchedChannelDao_Impl extends WatchedChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchedChannel> __insertionAdapterOfWatchedChannel;

  public WatchedChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedChannel = new EntityInsertionAdapter<WatchedChannel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert that clashes on a unique key overwrite the earlier row,
        // for example a later timestamp for the same stream.
        return "INSERT OR REPLACE INTO `watched_channels`(`stream_id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedChannel channel) {
        stmt.bindLong(1, channel.getStreamId());
        stmt.bindLong(2, channel.getTimestamp());
      }
    };
  }

  @Override
  public void insert(final WatchedChannel channel) {
    // The insert commits only if it completes; otherwise endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWatchedChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WatchedChannel getOne(final int streamId) {
    final String _sql = "SELECT * FROM watched_channels WHERE stream_id = ? LIMIT 1";
    // One bound argument, the stream id for the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final WatchedChannel _result;
      // With no matching row the method returns null rather than an empty object, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new WatchedChannel();
        final int _tmpStreamId;
        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
        _result.setStreamId(_tmpStreamId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit path, including when getColumnIndexOrThrow throws for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WatchedChannel> getAll() {
    final String _sql = "SELECT * FROM watched_channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // Presized to the row count; an empty table returns an empty list, not null.
      final List<WatchedChannel> _result = new ArrayList<WatchedChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchedChannel _item;
        _item = new WatchedChannel();
        final int _tmpStreamId;
        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
        _item.setStreamId(_tmpStreamId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WatchedChannel> getLasts() {
    // Newest first by timestamp, capped at 10 rows; with 15 stored channels only the 10 latest are
    // returned.
    final String _sql = "SELECT * FROM watched_channels ORDER BY timestamp DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<WatchedChannel> _result = new ArrayList<WatchedChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchedChannel _item;
        _item = new WatchedChannel();
        final int _tmpStreamId;
        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
        _item.setStreamId(_tmpStreamId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
