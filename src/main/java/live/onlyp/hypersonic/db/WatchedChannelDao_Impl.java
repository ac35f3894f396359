package live.onlyp.hypersonic.db;

import android.database.Cursor;

import h.r.c;
import h.r.h_2;
import h.r.l_2;
import h.t.a.f_2;
import h.t.a.g.g_2;

import java.util.ArrayList;
import java.util.List;

public final class WatchedChannelDao_Impl extends WatchedChannelDao {
  private final h_2 __db;

  private final c __insertionAdapterOfWatchedChannel;

  public WatchedChannelDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedChannel = new c<WatchedChannel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `watched_channels`(`stream_id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, WatchedChannel channel) {
        ((g_2) stmt).a.bindLong(1, channel.getStreamId());
        ((g_2) stmt).a.bindLong(2, channel.getTimestamp());
      }
    };
  }

  @Override
  public void insert(final WatchedChannel channel) {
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
    final l_2 _statement = l_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, streamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final WatchedChannel _result;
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
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public List<WatchedChannel> getAll() {
    final String _sql = "SELECT * FROM watched_channels";
    final l_2 _statement = l_2.c(_sql, 0);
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
      _statement.g();
    }
  }

  @Override
  public List<WatchedChannel> getLasts() {
    final String _sql = "SELECT * FROM watched_channels ORDER BY timestamp DESC LIMIT 10";
    final l_2 _statement = l_2.c(_sql, 0);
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
      _statement.g();
    }
  }
}
