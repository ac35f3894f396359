/*
 * Backs each guide query and write with SQLite statements on the shared RoomDatabase. Reads bind
 * the channel id and timestamp, run a pooled query and copy the first row, or every row, into new
 * EpgProgram objects, turning stored longs back into Dates through Converters. Writes reuse the
 * insert, update and delete statements built once in the constructor, and each runs inside a
 * transaction. updateAll nests the base class's delete-then-insert inside an outer transaction so
 * that both steps commit or roll back together.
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
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpgProgramDao_Impl extends EpgProgramDao {
  // The shared database; every query, statement and transaction here goes through it.
  private final RoomDatabase __db;

  // Built once and reused by insert and insertMultiple; it holds the INSERT text and the column
  // binding.
  private final EntityInsertionAdapter<EpgProgram> __insertionAdapterOfEpgProgram;

  private final EntityDeletionOrUpdateAdapter<EpgProgram> __updateAdapterOfEpgProgram;

  // A reusable statement that deletes all rows; each acquire must be paired with a release, as
  // nukeTable does.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public EpgProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpgProgram = new EntityInsertionAdapter<EpgProgram>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key; with OR REPLACE, a
        // row that clashes with an existing one on a unique constraint replaces it rather than
        // being rejected.
        return "INSERT OR REPLACE INTO `epg_programs`(`id`,`channel_id`,`title`,`description`,`start`,`stop`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgProgram value) {
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final Long _tmp;
        // Dates are stored as the Long returned by Converters.dateToTimestamp; a null result
        // becomes a SQL NULL.
        _tmp = Converters.dateToTimestamp(value.getStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getStop());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // Built once and used by update.
    this.__updateAdapterOfEpgProgram = new EntityDeletionOrUpdateAdapter<EpgProgram>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 rewrites it with the same value and parameter 7
        // selects the row, so update cannot change an entry's id. OR ABORT makes a constraint
        // clash fail the statement.
        return "UPDATE OR ABORT `epg_programs` SET `id` = ?,`channel_id` = ?,`title` = ?,`description` = ?,`start` = ?,`stop` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgProgram value) {
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getStart());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getStop());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Fills the WHERE parameter; an id with no matching row updates nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM epg_programs";
      }
    };
  }

  @Override
  public List<EpgProgram> getAll() {
    // Reads every row in no particular order; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM epg_programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      // Presized to the cursor's row count.
      final List<EpgProgram> _result = new ArrayList<EpgProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpgProgram _item;
        _item = new EpgProgram();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final Date _tmpStart;
        final Long _tmp;
        // getLong cannot report NULL, so isNull is checked first, and a null Long is passed to
        // Converters.fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = Converters.fromTimestamp(_tmp);
        _item.setStart(_tmpStart);
        final Date _tmpStop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
        }
        _tmpStop = Converters.fromTimestamp(_tmp_1);
        _item.setStop(_tmpStop);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EpgProgram getCurrent(String channelId, long timestamp) {
    // Finds the entry whose interval holds the timestamp, with start inclusive and stop exclusive.
    // Example: an entry from 1000 to 2000 matches timestamps 1000 through 1999 but not 2000, where
    // the next entry takes over. The timestamp must use the same unit as the stored longs.
    final String _sql = "SELECT * FROM epg_programs WHERE channel_id = ? AND start <= ? AND stop > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null channel id binds NULL, and channel_id = NULL is never true in SQL, so the method then
    // returns null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final EpgProgram _result;
      // With no row, no entry covers the time, and the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new EpgProgram();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Date _tmpStart;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = Converters.fromTimestamp(_tmp);
        _result.setStart(_tmpStart);
        final Date _tmpStop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
        }
        _tmpStop = Converters.fromTimestamp(_tmp_1);
        _result.setStop(_tmpStop);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EpgProgram getNext(String channelId, long timestamp) {
    // Returns the first titled entry that starts strictly after the timestamp, so the entry now
    // playing (start <= timestamp) is never returned here. Entries with a null or empty title are
    // skipped.
    final String _sql = "SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final EpgProgram _result;
      if(_cursor.moveToFirst()) {
        _result = new EpgProgram();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Date _tmpStart;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = Converters.fromTimestamp(_tmp);
        _result.setStart(_tmpStart);
        final Date _tmpStop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
        }
        _tmpStop = Converters.fromTimestamp(_tmp_1);
        _result.setStop(_tmpStop);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EpgProgram getNext2(String channelId, long timestamp) {
    // LIMIT 1,1 skips one row and takes one, which gives the second upcoming titled entry.
    // Example: upcoming starts of 3000, 4000 and 5000 give 3000 from getNext, 4000 here and 5000
    // from getNext3. With only one upcoming entry, this returns null.
    final String _sql = "SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final EpgProgram _result;
      if(_cursor.moveToFirst()) {
        _result = new EpgProgram();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Date _tmpStart;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = Converters.fromTimestamp(_tmp);
        _result.setStart(_tmpStart);
        final Date _tmpStop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
        }
        _tmpStop = Converters.fromTimestamp(_tmp_1);
        _result.setStop(_tmpStop);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EpgProgram getNext3(String channelId, long timestamp) {
    // LIMIT 2,1 skips two rows, which gives the third upcoming titled entry, or null when fewer
    // than three exist.
    final String _sql = "SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 2,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfStop = _cursor.getColumnIndexOrThrow("stop");
      final EpgProgram _result;
      if(_cursor.moveToFirst()) {
        _result = new EpgProgram();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Date _tmpStart;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStart);
        }
        _tmpStart = Converters.fromTimestamp(_tmp);
        _result.setStart(_tmpStart);
        final Date _tmpStop;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
        }
        _tmpStop = Converters.fromTimestamp(_tmp_1);
        _result.setStop(_tmpStop);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(EpgProgram epgProgram) {
    // A single insert in its own transaction; it commits only if setTransactionSuccessful is
    // reached before endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpgProgram.insert(epgProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<EpgProgram> epgPrograms) {
    // All entries go into one transaction, so an exception partway through rolls back every insert
    // from this call; an empty list inserts nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpgProgram.insert(epgPrograms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // A DELETE with no WHERE clause removes every row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void update(EpgProgram epgProgram) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is not used, so updating an entry
      // that is not stored does nothing and reports nothing.
      __updateAdapterOfEpgProgram.handle(epgProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<EpgProgram> epgPrograms) {
    // The outer transaction covers the inner ones opened by nukeTable and insertMultiple; if the
    // insert fails, the delete is rolled back too, which leaves the old rows in place.
    __db.beginTransaction();
    try {
      super.updateAll(epgPrograms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
