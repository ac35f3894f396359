/*
 * Maps FavoriteChannel objects to rows of the favorite_channels table, where each row holds a
 * stream_id and a favorite flag stored as 1 or 0. The constructor builds insert, delete and update
 * statement adapters on the given database. The insert, delete and update methods each run one
 * adapter inside their own transaction. getAll and getOne run read queries and turn cursor rows
 * back into new objects, releasing the cursor and query in a finally block.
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

public final class FavoriteChannelDao_Impl extends FavoriteChannelDao {
  /**
   * Shared by all three adapters and both queries; it opens every transaction and runs every
   * cursor query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteChannel> __insertionAdapterOfFavoriteChannel;

  private final EntityDeletionOrUpdateAdapter<FavoriteChannel> __deletionAdapterOfFavoriteChannel;

  private final EntityDeletionOrUpdateAdapter<FavoriteChannel> __updateAdapterOfFavoriteChannel;

  public FavoriteChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteChannel = new EntityInsertionAdapter<FavoriteChannel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert overwrite: if the new row breaks a unique or primary-key
        // constraint, SQLite deletes the clashing row first, so adding the same channel twice does
        // not fail.
        return "INSERT OR REPLACE INTO `favorite_channels`(`stream_id`,`favorite`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
        final int _tmp;
        stmt.bindLong(1, value.getStreamId());
        // The flag is stored as an integer, true as 1 and false as 0; getAll and getOne read any
        // non-zero value back as true.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter<FavoriteChannel>(__db) {
      @Override
      public String createQuery() {
        // Only stream_id is bound, so every row with that stream_id is removed whatever its flag;
        // if no row matches, nothing is deleted and no error is raised.
        return "DELETE FROM `favorite_channels` WHERE `stream_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
        stmt.bindLong(1, value.getStreamId());
      }
    };
    this.__updateAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter<FavoriteChannel>(__db) {
      @Override
      public String createQuery() {
        // stream_id is set to the same value it is matched on, so the key stays put and only
        // favorite changes; OR ABORT undoes this statement and throws on a constraint failure, and
        // an unmatched stream_id changes nothing.
        return "UPDATE OR ABORT `favorite_channels` SET `stream_id` = ?,`favorite` = ? WHERE `stream_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
        final int _tmp;
        stmt.bindLong(1, value.getStreamId());
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getStreamId());
      }
    };
  }

  @Override
  public void insert(FavoriteChannel favoriteChannel) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back, so a failed write leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteChannel.insert(favoriteChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavoriteChannel favoriteChannel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteChannel.handle(favoriteChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FavoriteChannel favoriteChannel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteChannel.handle(favoriteChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteChannel> getAll() {
    final String _sql = "SELECT * FROM favorite_channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteChannel _item;
        _item = new FavoriteChannel();
        _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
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
  public FavoriteChannel getOne(final int streamId) {
    final String _sql = "SELECT * FROM favorite_channels WHERE stream_id = ? LIMIT 1";
    // The second argument is the placeholder count, one here for stream_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final FavoriteChannel _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoriteChannel();
        _result.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.setFavorite(_tmp != 0);
      } else {
        // No row for this stream_id gives null, so callers must check the result; LIMIT 1 means
        // only the first match is read.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
