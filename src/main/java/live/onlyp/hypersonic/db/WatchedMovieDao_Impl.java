/*
 * Maps WatchedMovie objects to watched_movies rows keyed by movie_id, storing the watched flag as
 * 0 or 1. Each write runs its adapter inside its own transaction on the shared database. getAll
 * and getOne read rows back through a cursor, turning any nonzero watched value into true, and
 * always close the cursor and release the query.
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

public final class WatchedMovieDao_Impl extends WatchedMovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WatchedMovie> __insertionAdapterOfWatchedMovie;

  private final EntityDeletionOrUpdateAdapter<WatchedMovie> __deletionAdapterOfWatchedMovie;

  private final EntityDeletionOrUpdateAdapter<WatchedMovie> __updateAdapterOfWatchedMovie;

  public WatchedMovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchedMovie = new EntityInsertionAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets insert also serve as an upsert: a row clashing on a unique key is
        // replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `watched_movies`(`movie_id`,`watched`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedMovie movie) {
        stmt.bindLong(1, movie.getMovieId());
        // true is written as 1 and false as 0, the form the readers below turn back into a
        // boolean.
        final int _tmp = movie.isWatched() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfWatchedMovie = new EntityDeletionOrUpdateAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by movie id only, so the watched value of the passed object does not
        // matter.
        return "DELETE FROM `watched_movies` WHERE `movie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedMovie movie) {
        stmt.bindLong(1, movie.getMovieId());
      }
    };
    this.__updateAdapterOfWatchedMovie = new EntityDeletionOrUpdateAdapter<WatchedMovie>(__db) {
      @Override
      public String createQuery() {
        // movie_id appears both as the new value and in the WHERE clause, so the row keeps its id
        // and only watched changes.
        return "UPDATE OR ABORT `watched_movies` SET `movie_id` = ?,`watched` = ? WHERE `movie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchedMovie movie) {
        stmt.bindLong(1, movie.getMovieId());
        final int _tmp = movie.isWatched() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Third slot is the WHERE value; if no row has this movie id, nothing is updated and no
        // error is raised.
        stmt.bindLong(3, movie.getMovieId());
      }
    };
  }

  @Override
  public void insert(final WatchedMovie movie) {
    __db.beginTransaction();
    try {
      // Both a failed insert and a thrown exception skip setTransactionSuccessful, so
      // endTransaction rolls back.
      __insertionAdapterOfWatchedMovie.insert(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WatchedMovie movie) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWatchedMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WatchedMovie movie) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWatchedMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WatchedMovie> getAll() {
    final String _sql = "SELECT * FROM watched_movies";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMovieId = _cursor.getColumnIndexOrThrow("movie_id");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      // An empty table yields an empty list.
      final List<WatchedMovie> _result = new ArrayList<WatchedMovie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WatchedMovie _item;
        _item = new WatchedMovie();
        final int _tmpMovieId;
        _tmpMovieId = _cursor.getInt(_cursorIndexOfMovieId);
        _item.setMovieId(_tmpMovieId);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        // Any nonzero integer counts as watched, so a stored 1 reads back as true and 0 as false.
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
  public WatchedMovie getOne(final int id) {
    final String _sql = "SELECT * FROM watched_movies WHERE movie_id = ? LIMIT 1";
    // One placeholder, filled with the requested movie id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMovieId = _cursor.getColumnIndexOrThrow("movie_id");
      final int _cursorIndexOfWatched = _cursor.getColumnIndexOrThrow("watched");
      final WatchedMovie _result;
      // Returns null when no row has this movie id; callers must handle that case before reading
      // the flag.
      if(_cursor.moveToFirst()) {
        _result = new WatchedMovie();
        final int _tmpMovieId;
        _tmpMovieId = _cursor.getInt(_cursorIndexOfMovieId);
        _result.setMovieId(_tmpMovieId);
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
      // Closing the cursor and releasing the pooled statement happen even when reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
