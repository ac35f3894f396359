/*
 * Reads and writes the favorite_movies table, whose rows pair a stream_id with a favorite flag
 * stored as 1 or 0. It also joins that table with movies to return full Movie objects for
 * favorites. The constructor prepares insert, delete and update adapters on the given database,
 * and each write method runs one of them in its own transaction. The read methods acquire a query
 * and map each cursor row into a new object. They release the cursor and query in a finally block,
 * so both are freed even if mapping throws.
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

public final class FavoriteMovieDao_Impl extends FavoriteMovieDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert statement and its binding, so each insert only binds values to the prepared
   * SQL.
   */
  private final EntityInsertionAdapter<FavoriteMovie> __insertionAdapterOfFavoriteMovie;

  private final EntityDeletionOrUpdateAdapter<FavoriteMovie> __deletionAdapterOfFavoriteMovie;

  private final EntityDeletionOrUpdateAdapter<FavoriteMovie> __updateAdapterOfFavoriteMovie;

  public FavoriteMovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteMovie = new EntityInsertionAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a clash on a unique or primary key deletes the old row before
        // inserting, so marking a movie twice leaves one row instead of failing.
        return "INSERT OR REPLACE INTO `favorite_movies`(`stream_id`,`favorite`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMovie value) {
        final int _tmp;
        stmt.bindLong(1, value.getStreamId());
        // Booleans go into SQLite as integers: true binds 1 and false binds 0, matching the
        // favorite = 1 filter used in getAllWithData.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfFavoriteMovie = new EntityDeletionOrUpdateAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on stream_id alone; the favorite flag of the passed object plays no
        // part, and a missing row is not an error.
        return "DELETE FROM `favorite_movies` WHERE `stream_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMovie value) {
        stmt.bindLong(1, value.getStreamId());
      }
    };
    this.__updateAdapterOfFavoriteMovie = new EntityDeletionOrUpdateAdapter<FavoriteMovie>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both use the object's stream_id, so only the flag changes; OR ABORT rolls
        // back this statement and throws if a constraint fails, while an unmatched id updates
        // nothing.
        return "UPDATE OR ABORT `favorite_movies` SET `stream_id` = ?,`favorite` = ? WHERE `stream_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMovie value) {
        final int _tmp;
        stmt.bindLong(1, value.getStreamId());
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getStreamId());
      }
    };
  }

  @Override
  public void insert(FavoriteMovie favoriteMovie) {
    // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteMovie.insert(favoriteMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavoriteMovie favoriteMovie) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteMovie.handle(favoriteMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FavoriteMovie favoriteMovie) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteMovie.handle(favoriteMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteMovie> getAll() {
    final String _sql = "SELECT * FROM favorite_movies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      // An empty table gives an empty list rather than null.
      final List<FavoriteMovie> _result = new ArrayList<FavoriteMovie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteMovie _item;
        _item = new FavoriteMovie();
        _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Any non-zero stored value reads as true; 0 reads as false.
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
  public List<Movie> getAllWithData() {
    // The LEFT JOIN keeps every movie, but a movie with no favorite_movies row gets a NULL
    // favorite, which fails favorite = 1. Only movies flagged 1 come back: with favorites for
    // streams 5 (flag 1) and 7 (flag 0), only the movie for stream 5 is returned. The aliases make
    // the column names match the lookups below.
    final String _sql = "SELECT movies.id as id, movies.num as num, movies.name as name, favorite_movies.stream_id as stream_id, movies.category_id as category_id, movies.container_extension as container_extension, movies.cover as cover, movies.rating as rating, movies.added as added, favorite_movies.favorite as favorite FROM movies LEFT JOIN favorite_movies ON movies.stream_id = favorite_movies.stream_id WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // This stream_id comes from favorite_movies; after the join and filter it equals the movie's
      // own stream_id.
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfContainerExtension = _cursor.getColumnIndexOrThrow("container_extension");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfAdded = _cursor.getColumnIndexOrThrow("added");
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Movie _item;
        _item = new Movie();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setNum(_cursor.getInt(_cursorIndexOfNum));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setRating(_cursor.getFloat(_cursorIndexOfRating));
        // added is checked with isNull first so that a NULL column reaches
        // Converters.fromTimestamp as a null Long instead of as a number.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfAdded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfAdded);
        }
        _item.setAdded(Converters.fromTimestamp(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteMovie getOne(final int streamId) {
    final String _sql = "SELECT * FROM favorite_movies WHERE stream_id = ? LIMIT 1";
    // One placeholder, bound next to the requested stream id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStreamId = _cursor.getColumnIndexOrThrow("stream_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final FavoriteMovie _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoriteMovie();
        _result.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.setFavorite(_tmp != 0);
      } else {
        // An absent stream id gives null rather than an object with the flag false.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
