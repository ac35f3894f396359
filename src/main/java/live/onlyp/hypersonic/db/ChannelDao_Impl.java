/*
 * Implements ChannelDao on Room. Every channel read goes through SELECT_WITH_FAVORITE, a left join
 * to favorite_channels on stream_id, and then through the cursor converter, so the favourite flag
 * a caller sees comes from that table. Writes use Room adapters that bind through bindChannel and
 * run each in its own transaction. queryList and queryCount close each cursor and release each
 * acquired query, so a RoomSQLiteQuery must not be used after it is handed to them.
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

/**
 * Channel lists take their favourite flag from favorite_channels, which outlives the channel
 * table being rebuilt by updateAll.
 */
public final class ChannelDao_Impl extends ChannelDao {
  /**
   * The left join keeps every channel, even one with no favourites row, and IFNULL turns the
   * missing flag into 0. The favorite column of channels is never read here; the joined value
   * replaces it. The aliases are the names the cursor converter looks up, so renaming one makes
   * getColumnIndexOrThrow throw.
   */
  private static final String SELECT_WITH_FAVORITE = "SELECT channels.id as id, channels.num as num, channels.name as name, channels.stream_id as stream_id, channels.logo_url as logo_url, channels.epg_id as epg_id, channels.category_id as category_id, channels.current_program_title as current_program_title, channels.current_program_description as current_program_description, channels.current_program_start as current_program_start, channels.current_program_stop as current_program_stop, channels.next_program_title as next_program_title, channels.next_program_description as next_program_description, channels.next_program_start as next_program_start, channels.next_program_stop as next_program_stop, channels.next_program2_title as next_program2_title, channels.next_program2_description as next_program2_description, channels.next_program2_start as next_program2_start, channels.next_program2_stop as next_program2_stop, channels.next_program3_title as next_program3_title, channels.next_program3_description as next_program3_description, channels.next_program3_start as next_program3_start, channels.next_program3_stop as next_program3_stop, IFNULL(favorite_channels.favorite, 0) as favorite FROM channels LEFT JOIN favorite_channels ON channels.stream_id = favorite_channels.stream_id";

  /**
   * Database that all statements run on and that supplies the transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row instead of failing. nullif(?, 0) binds NULL
    // when the id is 0, so a channel that was never saved gets its id from the database rather
    // than the literal 0.
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channels`(`id`,`num`,`name`,`stream_id`,`logo_url`,`epg_id`,`category_id`,`current_program_title`,`current_program_description`,`current_program_start`,`current_program_stop`,`next_program_title`,`next_program_description`,`next_program_start`,`next_program_stop`,`next_program2_title`,`next_program2_description`,`next_program2_start`,`next_program2_stop`,`next_program3_title`,`next_program3_description`,`next_program3_start`,`next_program3_stop`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        bindChannel(stmt, value);
      }
    };
    // Deletes by id alone; bind reads no other field of the channel.
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channels` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The 24 SET placeholders come in the same order as the insert, followed by a 25th for the
    // WHERE id. With OR ABORT, a constraint conflict cancels the statement.
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channels` SET `id` = ?,`num` = ?,`name` = ?,`stream_id` = ?,`logo_url` = ?,`epg_id` = ?,`category_id` = ?,`current_program_title` = ?,`current_program_description` = ?,`current_program_start` = ?,`current_program_stop` = ?,`next_program_title` = ?,`next_program_description` = ?,`next_program_start` = ?,`next_program_stop` = ?,`next_program2_title` = ?,`next_program2_description` = ?,`next_program2_start` = ?,`next_program2_stop` = ?,`next_program3_title` = ?,`next_program3_description` = ?,`next_program3_start` = ?,`next_program3_stop` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        bindChannel(stmt, value);
        // bindChannel fills placeholders 1 to 24, so the WHERE id is placeholder 25. The same id
        // is also bound at 1, which keeps the row's id unchanged.
        stmt.bindLong(25, value.getId());
      }
    };
    // One prepared statement reused across calls; each caller must acquire it and release it
    // again.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  /**
   * bindString does not take null, so a null text field is stored as NULL.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Dates are stored as the Long that Converters gives; when it gives null, the column is set to
   * NULL.
   */
  private static void bindDate(SupportSQLiteStatement stmt, int index, Date value) {
    final Long _tmp = Converters.dateToTimestamp(value);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  /**
   * Fills placeholders 1 to 24 in the column order shared by the insert and the update query; for
   * example, placeholder 4 is stream_id and 24 is favourite, written as 1 or 0. Adding a column
   * means changing both queries, this method and the cursor converter together, keeping the
   * indices in line.
   */
  private static void bindChannel(SupportSQLiteStatement stmt, Channel value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    bindString(stmt, 3, value.getName());
    stmt.bindLong(4, value.getStreamId());
    bindString(stmt, 5, value.getLogoUrl());
    bindString(stmt, 6, value.getEpgId());
    stmt.bindLong(7, value.getCategoryId());
    bindString(stmt, 8, value.getCurrentProgramTitle());
    bindString(stmt, 9, value.getCurrentProgramDescription());
    bindDate(stmt, 10, value.getCurrentProgramStart());
    bindDate(stmt, 11, value.getCurrentProgramStop());
    bindString(stmt, 12, value.getNextProgramTitle());
    bindString(stmt, 13, value.getNextProgramDescription());
    bindDate(stmt, 14, value.getNextProgramStart());
    bindDate(stmt, 15, value.getNextProgramStop());
    bindString(stmt, 16, value.getNextProgram2Title());
    bindString(stmt, 17, value.getNextProgram2Description());
    bindDate(stmt, 18, value.getNextProgram2Start());
    bindDate(stmt, 19, value.getNextProgram2Stop());
    bindString(stmt, 20, value.getNextProgram3Title());
    bindString(stmt, 21, value.getNextProgram3Description());
    bindDate(stmt, 22, value.getNextProgram3Start());
    bindDate(stmt, 23, value.getNextProgram3Stop());
    stmt.bindLong(24, value.isFavorite() ? 1 : 0);
  }

  /**
   * Looks the column up by name, so it works for any query that uses these aliases.
   */
  private static Date getDate(Cursor _cursor, String column) {
    final int _index = _cursor.getColumnIndexOrThrow(column);
    // getLong on a NULL column would return 0 and turn into a date at time zero, so NULL is passed
    // on to Converters as a null Long.
    return Converters.fromTimestamp(_cursor.isNull(_index) ? null : _cursor.getLong(_index));
  }

  /**
   * Builds one Channel from the cursor's current row by column name; any nonzero favourite value,
   * such as 1 from the join, reads as true.
   */
  private static Channel __entityCursorConverter_Channel(Cursor _cursor) {
    final Channel _entity = new Channel();
    _entity.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
    _entity.setNum(_cursor.getInt(_cursor.getColumnIndexOrThrow("num")));
    _entity.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    _entity.setStreamId(_cursor.getInt(_cursor.getColumnIndexOrThrow("stream_id")));
    _entity.setLogoUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("logo_url")));
    _entity.setEpgId(_cursor.getString(_cursor.getColumnIndexOrThrow("epg_id")));
    _entity.setCategoryId(_cursor.getInt(_cursor.getColumnIndexOrThrow("category_id")));
    _entity.setCurrentProgramTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("current_program_title")));
    _entity.setCurrentProgramDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("current_program_description")));
    _entity.setCurrentProgramStart(getDate(_cursor, "current_program_start"));
    _entity.setCurrentProgramStop(getDate(_cursor, "current_program_stop"));
    _entity.setNextProgramTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program_title")));
    _entity.setNextProgramDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program_description")));
    _entity.setNextProgramStart(getDate(_cursor, "next_program_start"));
    _entity.setNextProgramStop(getDate(_cursor, "next_program_stop"));
    _entity.setNextProgram2Title(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program2_title")));
    _entity.setNextProgram2Description(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program2_description")));
    _entity.setNextProgram2Start(getDate(_cursor, "next_program2_start"));
    _entity.setNextProgram2Stop(getDate(_cursor, "next_program2_stop"));
    _entity.setNextProgram3Title(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program3_title")));
    _entity.setNextProgram3Description(_cursor.getString(_cursor.getColumnIndexOrThrow("next_program3_description")));
    _entity.setNextProgram3Start(getDate(_cursor, "next_program3_start"));
    _entity.setNextProgram3Stop(getDate(_cursor, "next_program3_stop"));
    _entity.setFavorite(_cursor.getInt(_cursor.getColumnIndexOrThrow("favorite")) != 0);
    return _entity;
  }

  /**
   * Converts every row and closes the cursor and releases the query in finally, so both happen
   * even if a conversion throws. No rows gives an empty list, never null.
   */
  private List<Channel> queryList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sizes the list with the row count, so it never has to grow.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Channel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first column of the first row, as COUNT(*) gives it, or 0 if no row comes back.
   */
  private int queryCount(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Channel> getAll() {
    // Takes no arguments, so acquire is given 0 bindings.
    return queryList(RoomSQLiteQuery.acquire(SELECT_WITH_FAVORITE, 0));
  }

  @Override
  public List<Channel> getFromCategory(final int catId) {
    // Adds a WHERE clause to the joined select; the 1 given to acquire is the number of arguments
    // bound after it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_FAVORITE + " WHERE channels.category_id = ?", 1);
    _statement.bindLong(1, catId);
    return queryList(_statement);
  }

  @Override
  public List<Channel> getFavorites() {
    // Filters on the joined table: a channel with no favourites row has NULL there and drops out,
    // whatever channels.favorite holds.
    return queryList(RoomSQLiteQuery.acquire(SELECT_WITH_FAVORITE + " WHERE favorite_channels.favorite = 1", 0));
  }

  @Override
  public int countTotal() {
    // Counts straight from channels with no join, since the favourite flag plays no part in a
    // count.
    return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels", 0));
  }

  @Override
  public int countFromCategory(final int catId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels WHERE category_id = ?", 1);
    _statement.bindLong(1, catId);
    return queryCount(_statement);
  }

  /**
   * Looks the channel up by its stream id, the id the player and the watched list keep.
   */
  @Override
  public Channel getOne(final int streamId) {
    // If several rows share a stream id, LIMIT 1 keeps whichever one SQLite returns first; no
    // match gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_FAVORITE + " WHERE channels.stream_id = ? LIMIT 1", 1);
    _statement.bindLong(1, streamId);
    final List<Channel> _result = queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking the transaction successful before endTransaction commits it; if the statement
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void insert(final Channel channel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<Channel> channels) {
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failure part-way leaves none of it
      // saved.
      __insertionAdapterOfChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Channel channel) {
    __db.beginTransaction();
    try {
      // Updates the row whose id matches the channel; if no row has that id, nothing changes.
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Channel channel) {
    __db.beginTransaction();
    try {
      // Deletes the row with the channel's id inside a transaction that rolls back if the delete
      // throws.
      __deletionAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Channel> channels) {
    __db.beginTransaction();
    try {
      // ChannelDao's own updateAll runs inside this transaction, so all of its steps commit
      // together or are rolled back together.
      super.updateAll(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
