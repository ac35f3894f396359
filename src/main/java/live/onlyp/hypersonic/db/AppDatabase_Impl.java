/*
 * Defines the SQLite schema behind AppDatabase and hands out one shared instance of each data
 * access object. createOpenHelper builds a RoomOpenHelper whose delegate does four jobs: it
 * creates seventeen tables and the room_master_table row for a new file, drops them for a rebuild,
 * checks each table against its expected shape after a migration, and on every open stores the
 * handle and starts invalidation tracking before running registered callbacks.
 * createInvalidationTracker names the same seventeen tables, and clearAllTables empties them in
 * one transaction. Each DAO getter builds its object on first call, passing this database, and
 * returns that cached object from then on.
 */
package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Final subclass of AppDatabase that supplies the schema and the DAO getters. It relies on
 * inherited members mCallbacks, mDatabase, internalInitInvalidationTracker, beginTransaction,
 * endTransaction and getOpenHelper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for channelDao(). It is null until the first call and is never reset. It is volatile so
   * that the unlocked first read in the getter sees a fully built object published by another
   * thread.
   */
  private volatile ChannelDao _channelDao;

  /**
   * Cache for favoriteChannelDao(). Each of the seventeen volatile fields pairs with exactly one
   * getter below and follows the same null-until-first-call rule.
   */
  private volatile FavoriteChannelDao _favoriteChannelDao;

  /**
   * Cache for watchedChannelDao(). It is written only inside the synchronized block of that
   * getter.
   */
  private volatile WatchedChannelDao _watchedChannelDao;

  /**
   * Cache for channelCategoryDao(). It is filled once and then returned on every call.
   */
  private volatile ChannelCategoryDao _channelCategoryDao;

  private volatile LockedChannelCategoryDao _lockedChannelCategoryDao;

  private volatile MovieCategoryDao _movieCategoryDao;

  private volatile LockedMovieCategoryDao _lockedMovieCategoryDao;

  /**
   * Cache for movieDao(). Like the others, it holds a single instance for the life of this
   * database object.
   */
  private volatile MovieDao _movieDao;

  private volatile FavoriteMovieDao _favoriteMovieDao;

  private volatile WatchedMovieDao _watchedMovieDao;

  private volatile SeriesCategoryDao _seriesCategoryDao;

  private volatile LockedSeriesCategoryDao _lockedSeriesCategoryDao;

  /**
   * Cache for seriesDao(). It is set lazily under the shared monitor of this object.
   */
  private volatile SeriesDao _seriesDao;

  private volatile FavoriteSeriesDao _favoriteSeriesDao;

  private volatile WatchedSeriesEpisodeDao _watchedSeriesEpisodeDao;

  private volatile WatchedSeriesSeasonDao _watchedSeriesSeasonDao;

  /**
   * Cache for epgProgramDao(), the last of the seventeen lazily filled DAO fields.
   */
  private volatile EpgProgramDao _epgProgramDao;

  /**
   * Called by the base class while the database is being set up. The helper it returns opens the
   * file lazily, so none of the delegate methods below run until a connection is first requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares that number with the version
    // stored in the file to choose between onCreate, a migration followed by validateMigration, or
    // a plain open. The two strings after the delegate are identity hashes. The first one must
    // stay equal to the value inserted into room_master_table in createAllTables, because the
    // helper reads that row on open and throws when it differs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run on a file where the table is already present. In
        // channels only id, num, stream_id, category_id and favorite are NOT NULL. The four
        // program slots (current, next, next2, next3) each hold a title, description, start and
        // stop, and all sixteen of those columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `logo_url` TEXT, `epg_id` TEXT, `category_id` INTEGER NOT NULL, `current_program_title` TEXT, `current_program_description` TEXT, `current_program_start` INTEGER, `current_program_stop` INTEGER, `next_program_title` TEXT, `next_program_description` TEXT, `next_program_start` INTEGER, `next_program_stop` INTEGER, `next_program2_title` TEXT, `next_program2_description` TEXT, `next_program2_start` INTEGER, `next_program2_stop` INTEGER, `next_program3_title` TEXT, `next_program3_description` TEXT, `next_program3_start` INTEGER, `next_program3_stop` INTEGER, `favorite` INTEGER NOT NULL)");
        // The key is stream_id alone, so each stream has at most one favorite row, and a second
        // plain insert for the same stream_id conflicts with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channels` (`stream_id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`stream_id`))");
        // Also keyed by stream_id, so only one timestamp is kept per stream.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_channels` (`stream_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`stream_id`))");
        // category_id is not a key in this table, so two rows may share a category_id. In
        // locked_channel_categories, category_id is the primary key and can appear only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locked_channel_categories` (`category_id` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // Same shape as channel_categories: an autoincrement id plus a non-key category_id, a
        // nullable name and a NOT NULL locked flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locked_movie_categories` (`category_id` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // rating is REAL NOT NULL while added is a nullable INTEGER, so a row may have no added
        // value but must always have a rating.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `stream_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `container_extension` TEXT, `cover` TEXT, `rating` REAL NOT NULL, `added` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_movies` (`stream_id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`stream_id`))");
        // The key is movie_id rather than stream_id, unlike favorite_movies just above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_movies` (`movie_id` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`movie_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locked_series_categories` (`category_id` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // series stores the widest row after channels: 15 columns, with series_id, category_id,
        // num and rating required and the rest nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `series_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `last_modified` INTEGER, `rating` REAL NOT NULL, `backdrop` TEXT, `trailer` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_series` (`series_id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`series_id`))");
        // One row per episode_id, since that column is the whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_episodes` (`episode_id` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`episode_id`))");
        // The key is series_id only, so the table can hold at most one season_number per series;
        // storing a second season for the same series conflicts with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_seasons` (`series_id` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`series_id`))");
        // channel_id here is nullable TEXT with no key, index or foreign key tying it to channels,
        // and start and stop may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `title` TEXT, `description` TEXT, `start` INTEGER, `stop` INTEGER)");
        // room_master_table is created outside the seventeen data tables and is left alone by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c09413f15043d1ceec55c9dd6fa4841c\")");
      }

      // Removes the same seventeen tables that createAllTables makes, but not room_master_table.
      // RoomOpenHelper calls it when destructive migration is allowed, and createAllTables then
      // rebuilds the schema. IF EXISTS keeps it from failing when a table is already gone.
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `locked_channel_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `locked_movie_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `series_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `locked_series_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `series`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_series`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_seasons`");
        _db.execSQL("DROP TABLE IF EXISTS `epg_programs`");
      }

      // Runs only for a brand-new file, after createAllTables has built the tables. It just
      // forwards to the callbacks registered on the builder, in list order. A null mCallbacks
      // means none were added, and the loop is skipped.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before looping, so a callback appended during iteration is not
          // visited in this pass.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set first, because the tracker setup and the callbacks that follow
        // work through this handle.
        AppDatabase_Impl.this.mDatabase = _db;
        // Prepares the InvalidationTracker's bookkeeping on this connection so that writes to the
        // tracked tables can be reported to observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have been applied and before onOpen. It builds an expected TableInfo
      // for each table and compares it with what TableInfo.read finds in the file. The first table
      // that differs throws IllegalStateException with both descriptions, which aborts the open,
      // and the tables after it are not checked.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 24 matches the 24 columns of channels. In each Column the boolean means NOT
        // NULL, and the last number is the column's position in the primary key, with 0 meaning
        // not part of it. So id with true and 1 is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(24);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannels.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChannels.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0));
        _columnsChannels.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0));
        _columnsChannels.put("epg_id", new TableInfo.Column("epg_id", "TEXT", false, 0));
        _columnsChannels.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsChannels.put("current_program_title", new TableInfo.Column("current_program_title", "TEXT", false, 0));
        _columnsChannels.put("current_program_description", new TableInfo.Column("current_program_description", "TEXT", false, 0));
        _columnsChannels.put("current_program_start", new TableInfo.Column("current_program_start", "INTEGER", false, 0));
        _columnsChannels.put("current_program_stop", new TableInfo.Column("current_program_stop", "INTEGER", false, 0));
        _columnsChannels.put("next_program_title", new TableInfo.Column("next_program_title", "TEXT", false, 0));
        _columnsChannels.put("next_program_description", new TableInfo.Column("next_program_description", "TEXT", false, 0));
        _columnsChannels.put("next_program_start", new TableInfo.Column("next_program_start", "INTEGER", false, 0));
        _columnsChannels.put("next_program_stop", new TableInfo.Column("next_program_stop", "INTEGER", false, 0));
        _columnsChannels.put("next_program2_title", new TableInfo.Column("next_program2_title", "TEXT", false, 0));
        _columnsChannels.put("next_program2_description", new TableInfo.Column("next_program2_description", "TEXT", false, 0));
        _columnsChannels.put("next_program2_start", new TableInfo.Column("next_program2_start", "INTEGER", false, 0));
        _columnsChannels.put("next_program2_stop", new TableInfo.Column("next_program2_stop", "INTEGER", false, 0));
        _columnsChannels.put("next_program3_title", new TableInfo.Column("next_program3_title", "TEXT", false, 0));
        _columnsChannels.put("next_program3_description", new TableInfo.Column("next_program3_description", "TEXT", false, 0));
        _columnsChannels.put("next_program3_start", new TableInfo.Column("next_program3_start", "INTEGER", false, 0));
        _columnsChannels.put("next_program3_stop", new TableInfo.Column("next_program3_stop", "INTEGER", false, 0));
        _columnsChannels.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        // Empty sets mean the table must have no foreign keys and no indices. An index added by a
        // migration would therefore make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        // equals compares the name, columns, foreign keys and indices. A missing, extra or retyped
        // column, or a nullable column made NOT NULL, produces a mismatch.
        if (! _infoChannels.equals(_existingChannels)) {
          throw new IllegalStateException("Migration didn't properly handle channels(live.onlyp.hypersonic.db.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // For two-column tables the key column carries position 1, matching PRIMARY KEY(stream_id)
        // in createAllTables, and favorite carries 0.
        final HashMap<String, TableInfo.Column> _columnsFavoriteChannels = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteChannels.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1));
        _columnsFavoriteChannels.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteChannels = new TableInfo("favorite_channels", _columnsFavoriteChannels, _foreignKeysFavoriteChannels, _indicesFavoriteChannels);
        final TableInfo _existingFavoriteChannels = TableInfo.read(_db, "favorite_channels");
        if (! _infoFavoriteChannels.equals(_existingFavoriteChannels)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_channels(live.onlyp.hypersonic.db.FavoriteChannel).\n"
                  + " Expected:\n" + _infoFavoriteChannels + "\n"
                  + " Found:\n" + _existingFavoriteChannels);
        }
        // watched_channels expects timestamp as a NOT NULL INTEGER, the same as the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsWatchedChannels = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchedChannels.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1));
        _columnsWatchedChannels.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedChannels = new TableInfo("watched_channels", _columnsWatchedChannels, _foreignKeysWatchedChannels, _indicesWatchedChannels);
        final TableInfo _existingWatchedChannels = TableInfo.read(_db, "watched_channels");
        if (! _infoWatchedChannels.equals(_existingWatchedChannels)) {
          throw new IllegalStateException("Migration didn't properly handle watched_channels(live.onlyp.hypersonic.db.WatchedChannel).\n"
                  + " Expected:\n" + _infoWatchedChannels + "\n"
                  + " Found:\n" + _existingWatchedChannels);
        }
        // The three category tables are checked with identical column sets: id as key position 1,
        // then category_id, name and locked.
        final HashMap<String, TableInfo.Column> _columnsChannelCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsChannelCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannelCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsChannelCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChannelCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelCategories = new TableInfo("channel_categories", _columnsChannelCategories, _foreignKeysChannelCategories, _indicesChannelCategories);
        final TableInfo _existingChannelCategories = TableInfo.read(_db, "channel_categories");
        if (! _infoChannelCategories.equals(_existingChannelCategories)) {
          throw new IllegalStateException("Migration didn't properly handle channel_categories(live.onlyp.hypersonic.db.ChannelCategory).\n"
                  + " Expected:\n" + _infoChannelCategories + "\n"
                  + " Found:\n" + _existingChannelCategories);
        }
        // Here category_id is key position 1, unlike in channel_categories where it has 0. This
        // keeps the locked table at one row per category.
        final HashMap<String, TableInfo.Column> _columnsLockedChannelCategories = new HashMap<String, TableInfo.Column>(2);
        _columnsLockedChannelCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1));
        _columnsLockedChannelCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockedChannelCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockedChannelCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockedChannelCategories = new TableInfo("locked_channel_categories", _columnsLockedChannelCategories, _foreignKeysLockedChannelCategories, _indicesLockedChannelCategories);
        final TableInfo _existingLockedChannelCategories = TableInfo.read(_db, "locked_channel_categories");
        if (! _infoLockedChannelCategories.equals(_existingLockedChannelCategories)) {
          throw new IllegalStateException("Migration didn't properly handle locked_channel_categories(live.onlyp.hypersonic.db.LockedChannelCategory).\n"
                  + " Expected:\n" + _infoLockedChannelCategories + "\n"
                  + " Found:\n" + _existingLockedChannelCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsMovieCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsMovieCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMovieCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsMovieCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMovieCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieCategories = new TableInfo("movie_categories", _columnsMovieCategories, _foreignKeysMovieCategories, _indicesMovieCategories);
        final TableInfo _existingMovieCategories = TableInfo.read(_db, "movie_categories");
        if (! _infoMovieCategories.equals(_existingMovieCategories)) {
          throw new IllegalStateException("Migration didn't properly handle movie_categories(live.onlyp.hypersonic.db.MovieCategory).\n"
                  + " Expected:\n" + _infoMovieCategories + "\n"
                  + " Found:\n" + _existingMovieCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsLockedMovieCategories = new HashMap<String, TableInfo.Column>(2);
        _columnsLockedMovieCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1));
        _columnsLockedMovieCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockedMovieCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockedMovieCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockedMovieCategories = new TableInfo("locked_movie_categories", _columnsLockedMovieCategories, _foreignKeysLockedMovieCategories, _indicesLockedMovieCategories);
        final TableInfo _existingLockedMovieCategories = TableInfo.read(_db, "locked_movie_categories");
        if (! _infoLockedMovieCategories.equals(_existingLockedMovieCategories)) {
          throw new IllegalStateException("Migration didn't properly handle locked_movie_categories(live.onlyp.hypersonic.db.LockedMovieCategory).\n"
                  + " Expected:\n" + _infoLockedMovieCategories + "\n"
                  + " Found:\n" + _existingLockedMovieCategories);
        }
        // Capacity 9 matches the movies columns. rating must be REAL and not null, and added must
        // be a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(9);
        _columnsMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMovies.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsMovies.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMovies.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0));
        _columnsMovies.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsMovies.put("container_extension", new TableInfo.Column("container_extension", "TEXT", false, 0));
        _columnsMovies.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsMovies.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        _columnsMovies.put("added", new TableInfo.Column("added", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        if (! _infoMovies.equals(_existingMovies)) {
          throw new IllegalStateException("Migration didn't properly handle movies(live.onlyp.hypersonic.db.Movie).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteMovies = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteMovies.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 1));
        _columnsFavoriteMovies.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteMovies = new TableInfo("favorite_movies", _columnsFavoriteMovies, _foreignKeysFavoriteMovies, _indicesFavoriteMovies);
        final TableInfo _existingFavoriteMovies = TableInfo.read(_db, "favorite_movies");
        if (! _infoFavoriteMovies.equals(_existingFavoriteMovies)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_movies(live.onlyp.hypersonic.db.FavoriteMovie).\n"
                  + " Expected:\n" + _infoFavoriteMovies + "\n"
                  + " Found:\n" + _existingFavoriteMovies);
        }
        // movie_id is the key column here, so a migration that renamed it to stream_id would fail
        // this check.
        final HashMap<String, TableInfo.Column> _columnsWatchedMovies = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchedMovies.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 1));
        _columnsWatchedMovies.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedMovies = new TableInfo("watched_movies", _columnsWatchedMovies, _foreignKeysWatchedMovies, _indicesWatchedMovies);
        final TableInfo _existingWatchedMovies = TableInfo.read(_db, "watched_movies");
        if (! _infoWatchedMovies.equals(_existingWatchedMovies)) {
          throw new IllegalStateException("Migration didn't properly handle watched_movies(live.onlyp.hypersonic.db.WatchedMovie).\n"
                  + " Expected:\n" + _infoWatchedMovies + "\n"
                  + " Found:\n" + _existingWatchedMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsSeriesCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsSeriesCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSeriesCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsSeriesCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSeriesCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesCategories = new TableInfo("series_categories", _columnsSeriesCategories, _foreignKeysSeriesCategories, _indicesSeriesCategories);
        final TableInfo _existingSeriesCategories = TableInfo.read(_db, "series_categories");
        if (! _infoSeriesCategories.equals(_existingSeriesCategories)) {
          throw new IllegalStateException("Migration didn't properly handle series_categories(live.onlyp.hypersonic.db.SeriesCategory).\n"
                  + " Expected:\n" + _infoSeriesCategories + "\n"
                  + " Found:\n" + _existingSeriesCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsLockedSeriesCategories = new HashMap<String, TableInfo.Column>(2);
        _columnsLockedSeriesCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1));
        _columnsLockedSeriesCategories.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockedSeriesCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockedSeriesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockedSeriesCategories = new TableInfo("locked_series_categories", _columnsLockedSeriesCategories, _foreignKeysLockedSeriesCategories, _indicesLockedSeriesCategories);
        final TableInfo _existingLockedSeriesCategories = TableInfo.read(_db, "locked_series_categories");
        if (! _infoLockedSeriesCategories.equals(_existingLockedSeriesCategories)) {
          throw new IllegalStateException("Migration didn't properly handle locked_series_categories(live.onlyp.hypersonic.db.LockedSeriesCategory).\n"
                  + " Expected:\n" + _infoLockedSeriesCategories + "\n"
                  + " Found:\n" + _existingLockedSeriesCategories);
        }
        // Capacity 15 matches the series columns. release_date is expected as TEXT and
        // last_modified as INTEGER, so changing either type in a migration fails the check.
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(15);
        _columnsSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSeries.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSeries.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0));
        _columnsSeries.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsSeries.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsSeries.put("plot", new TableInfo.Column("plot", "TEXT", false, 0));
        _columnsSeries.put("cast", new TableInfo.Column("cast", "TEXT", false, 0));
        _columnsSeries.put("director", new TableInfo.Column("director", "TEXT", false, 0));
        _columnsSeries.put("genre", new TableInfo.Column("genre", "TEXT", false, 0));
        _columnsSeries.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0));
        _columnsSeries.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", false, 0));
        _columnsSeries.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        _columnsSeries.put("backdrop", new TableInfo.Column("backdrop", "TEXT", false, 0));
        _columnsSeries.put("trailer", new TableInfo.Column("trailer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(_db, "series");
        if (! _infoSeries.equals(_existingSeries)) {
          throw new IllegalStateException("Migration didn't properly handle series(live.onlyp.hypersonic.db.Series).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteSeries = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteSeries.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 1));
        _columnsFavoriteSeries.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteSeries = new TableInfo("favorite_series", _columnsFavoriteSeries, _foreignKeysFavoriteSeries, _indicesFavoriteSeries);
        final TableInfo _existingFavoriteSeries = TableInfo.read(_db, "favorite_series");
        if (! _infoFavoriteSeries.equals(_existingFavoriteSeries)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_series(live.onlyp.hypersonic.db.FavoriteSeries).\n"
                  + " Expected:\n" + _infoFavoriteSeries + "\n"
                  + " Found:\n" + _existingFavoriteSeries);
        }
        // episode_id is the only key column, matching the single-column key in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsWatchedEpisodes = new HashMap<String, TableInfo.Column>(2);
        _columnsWatchedEpisodes.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1));
        _columnsWatchedEpisodes.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedEpisodes = new TableInfo("watched_episodes", _columnsWatchedEpisodes, _foreignKeysWatchedEpisodes, _indicesWatchedEpisodes);
        final TableInfo _existingWatchedEpisodes = TableInfo.read(_db, "watched_episodes");
        if (! _infoWatchedEpisodes.equals(_existingWatchedEpisodes)) {
          throw new IllegalStateException("Migration didn't properly handle watched_episodes(live.onlyp.hypersonic.db.WatchedSeriesEpisode).\n"
                  + " Expected:\n" + _infoWatchedEpisodes + "\n"
                  + " Found:\n" + _existingWatchedEpisodes);
        }
        // Only series_id carries key position 1. season_number has 0, matching the single-column
        // key that limits each series to one row.
        final HashMap<String, TableInfo.Column> _columnsWatchedSeasons = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchedSeasons.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 1));
        _columnsWatchedSeasons.put("season_number", new TableInfo.Column("season_number", "INTEGER", true, 0));
        _columnsWatchedSeasons.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedSeasons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedSeasons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedSeasons = new TableInfo("watched_seasons", _columnsWatchedSeasons, _foreignKeysWatchedSeasons, _indicesWatchedSeasons);
        final TableInfo _existingWatchedSeasons = TableInfo.read(_db, "watched_seasons");
        if (! _infoWatchedSeasons.equals(_existingWatchedSeasons)) {
          throw new IllegalStateException("Migration didn't properly handle watched_seasons(live.onlyp.hypersonic.db.WatchedSeriesSeason).\n"
                  + " Expected:\n" + _infoWatchedSeasons + "\n"
                  + " Found:\n" + _existingWatchedSeasons);
        }
        // start and stop are nullable INTEGER here, as in the CREATE statement. When a column
        // changes, its entry here, its CREATE statement and the identity hashes must change
        // together, or either creation or validation fails.
        final HashMap<String, TableInfo.Column> _columnsEpgPrograms = new HashMap<String, TableInfo.Column>(6);
        _columnsEpgPrograms.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEpgPrograms.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
        _columnsEpgPrograms.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEpgPrograms.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEpgPrograms.put("start", new TableInfo.Column("start", "INTEGER", false, 0));
        _columnsEpgPrograms.put("stop", new TableInfo.Column("stop", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpgPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpgPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpgPrograms = new TableInfo("epg_programs", _columnsEpgPrograms, _foreignKeysEpgPrograms, _indicesEpgPrograms);
        final TableInfo _existingEpgPrograms = TableInfo.read(_db, "epg_programs");
        if (! _infoEpgPrograms.equals(_existingEpgPrograms)) {
          throw new IllegalStateException("Migration didn't properly handle epg_programs(live.onlyp.hypersonic.db.EpgProgram).\n"
                  + " Expected:\n" + _infoEpgPrograms + "\n"
                  + " Found:\n" + _existingEpgPrograms);
        }
      }
    }, "c09413f15043d1ceec55c9dd6fa4841c", "378dad25e394264621aedfbb449ffd62");
    // These values come from the configuration passed in by the base class. The name is used as
    // the file name below.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A configuration without a Context cannot open a file, so creation stops here with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    Objects.requireNonNull((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory);
    // Builds the helper from a new FrameworkSQLiteOpenHelperFactory with the configured name and
    // with the RoomOpenHelper as its callback, so the delegate's methods run when the helper opens
    // the database. A null name gives an in-memory database.
    return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  /**
   * Lists the same seventeen tables as createAllTables. A table left out here would change without
   * notifying observers, so this list has to be edited whenever a table is added or removed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "channels","favorite_channels","watched_channels","channel_categories","locked_channel_categories","movie_categories","locked_movie_categories","movies","favorite_movies","watched_movies","series_categories","locked_series_categories","series","favorite_series","watched_episodes","watched_seasons","epg_programs");
  }

  /**
   * Empties every data table while keeping the schema and room_master_table intact.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here triggers the helper's create, migration and open steps if
    // no connection exists yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seventeen deletes share one transaction, so a failure partway through rolls every
      // table back together.
      super.beginTransaction();
      // DELETE keeps the table definitions and, for AUTOINCREMENT tables, the counters in
      // sqlite_sequence. New ids therefore continue after the highest one ever issued; for
      // example, after ids 1 to 50 are cleared, the next channel gets 51.
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `favorite_channels`");
      _db.execSQL("DELETE FROM `watched_channels`");
      _db.execSQL("DELETE FROM `channel_categories`");
      _db.execSQL("DELETE FROM `locked_channel_categories`");
      _db.execSQL("DELETE FROM `movie_categories`");
      _db.execSQL("DELETE FROM `locked_movie_categories`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `favorite_movies`");
      _db.execSQL("DELETE FROM `watched_movies`");
      _db.execSQL("DELETE FROM `series_categories`");
      _db.execSQL("DELETE FROM `locked_series_categories`");
      _db.execSQL("DELETE FROM `series`");
      _db.execSQL("DELETE FROM `favorite_series`");
      _db.execSQL("DELETE FROM `watched_episodes`");
      _db.execSQL("DELETE FROM `watched_seasons`");
      _db.execSQL("DELETE FROM `epg_programs`");
      // Without this mark, the endTransaction call in finally rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // This runs on success and on failure alike. The checkpoint and VACUUM below also run when a
      // delete threw, before the exception propagates.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one. Otherwise it rebuilds the file to give back the pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached DAO on every call after the
   * first, and the second null check inside the lock stops two threads that both saw null from
   * each building an instance. The DAO receives this database object.
   */
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      // Locking on this gives all seventeen getters one monitor, so the first-time creation of
      // different DAOs is serialized as well.
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same lazy pattern as channelDao(), caching into _favoriteChannelDao and returning that one
   * instance after the first call.
   */
  @Override
  public FavoriteChannelDao favoriteChannelDao() {
    if (_favoriteChannelDao != null) {
      return _favoriteChannelDao;
    } else {
      synchronized(this) {
        if(_favoriteChannelDao == null) {
          _favoriteChannelDao = new FavoriteChannelDao_Impl(this);
        }
        return _favoriteChannelDao;
      }
    }
  }

  /**
   * Lazily builds WatchedChannelDao_Impl around this database. Later calls skip the lock because
   * the volatile field is already set.
   */
  @Override
  public WatchedChannelDao watchedChannelDao() {
    if (_watchedChannelDao != null) {
      return _watchedChannelDao;
    } else {
      synchronized(this) {
        if(_watchedChannelDao == null) {
          _watchedChannelDao = new WatchedChannelDao_Impl(this);
        }
        return _watchedChannelDao;
      }
    }
  }

  /**
   * Returns the cached ChannelCategoryDao, creating it under the shared lock only when the field
   * is still null.
   */
  @Override
  public ChannelCategoryDao channelCategoryDao() {
    if (_channelCategoryDao != null) {
      return _channelCategoryDao;
    } else {
      synchronized(this) {
        if(_channelCategoryDao == null) {
          _channelCategoryDao = new ChannelCategoryDao_Impl(this);
        }
        return _channelCategoryDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the locked channel category DAO, with
   * _lockedChannelCategoryDao as the cache.
   */
  @Override
  public LockedChannelCategoryDao lockedChannelCategoryDao() {
    if (_lockedChannelCategoryDao != null) {
      return _lockedChannelCategoryDao;
    } else {
      synchronized(this) {
        if(_lockedChannelCategoryDao == null) {
          _lockedChannelCategoryDao = new LockedChannelCategoryDao_Impl(this);
        }
        return _lockedChannelCategoryDao;
      }
    }
  }

  /**
   * Builds MovieCategoryDao_Impl once. Concurrent first callers wait on the monitor, and all of
   * them receive the instance the first one stored.
   */
  @Override
  public MovieCategoryDao movieCategoryDao() {
    if (_movieCategoryDao != null) {
      return _movieCategoryDao;
    } else {
      synchronized(this) {
        if(_movieCategoryDao == null) {
          _movieCategoryDao = new MovieCategoryDao_Impl(this);
        }
        return _movieCategoryDao;
      }
    }
  }

  /**
   * Lazily creates the locked movie category DAO and keeps it in _lockedMovieCategoryDao for all
   * later calls.
   */
  @Override
  public LockedMovieCategoryDao lockedMovieCategoryDao() {
    if (_lockedMovieCategoryDao != null) {
      return _lockedMovieCategoryDao;
    } else {
      synchronized(this) {
        if(_lockedMovieCategoryDao == null) {
          _lockedMovieCategoryDao = new LockedMovieCategoryDao_Impl(this);
        }
        return _lockedMovieCategoryDao;
      }
    }
  }

  /**
   * Returns the single MovieDao instance, created with this database the first time the field is
   * found null inside the lock.
   */
  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  /**
   * Same lazy creation for FavoriteMovieDao. The inner null check prevents a second instance when
   * two threads race past the outer check.
   */
  @Override
  public FavoriteMovieDao favoriteMovieDao() {
    if (_favoriteMovieDao != null) {
      return _favoriteMovieDao;
    } else {
      synchronized(this) {
        if(_favoriteMovieDao == null) {
          _favoriteMovieDao = new FavoriteMovieDao_Impl(this);
        }
        return _favoriteMovieDao;
      }
    }
  }

  /**
   * Caches WatchedMovieDao_Impl in its volatile field after the first call.
   */
  @Override
  public WatchedMovieDao watchedMovieDao() {
    if (_watchedMovieDao != null) {
      return _watchedMovieDao;
    } else {
      synchronized(this) {
        if(_watchedMovieDao == null) {
          _watchedMovieDao = new WatchedMovieDao_Impl(this);
        }
        return _watchedMovieDao;
      }
    }
  }

  /**
   * Lazily builds the series category DAO under the shared monitor and then returns it without
   * locking.
   */
  @Override
  public SeriesCategoryDao seriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    } else {
      synchronized(this) {
        if(_seriesCategoryDao == null) {
          _seriesCategoryDao = new SeriesCategoryDao_Impl(this);
        }
        return _seriesCategoryDao;
      }
    }
  }

  /**
   * Same pattern for the locked series category DAO, kept in _lockedSeriesCategoryDao.
   */
  @Override
  public LockedSeriesCategoryDao lockedSeriesCategoryDao() {
    if (_lockedSeriesCategoryDao != null) {
      return _lockedSeriesCategoryDao;
    } else {
      synchronized(this) {
        if(_lockedSeriesCategoryDao == null) {
          _lockedSeriesCategoryDao = new LockedSeriesCategoryDao_Impl(this);
        }
        return _lockedSeriesCategoryDao;
      }
    }
  }

  /**
   * Creates SeriesDao_Impl once and returns that instance on every later call.
   */
  @Override
  public SeriesDao seriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
        return _seriesDao;
      }
    }
  }

  /**
   * Lazily creates the favorite series DAO. Once set, the field is never cleared, so callers may
   * keep the reference.
   */
  @Override
  public FavoriteSeriesDao favoriteSeriesDao() {
    if (_favoriteSeriesDao != null) {
      return _favoriteSeriesDao;
    } else {
      synchronized(this) {
        if(_favoriteSeriesDao == null) {
          _favoriteSeriesDao = new FavoriteSeriesDao_Impl(this);
        }
        return _favoriteSeriesDao;
      }
    }
  }

  /**
   * Returns the cached WatchedSeriesEpisodeDao, building it with this database only on the first
   * call.
   */
  @Override
  public WatchedSeriesEpisodeDao watchedSeriesEpisodeDao() {
    if (_watchedSeriesEpisodeDao != null) {
      return _watchedSeriesEpisodeDao;
    } else {
      synchronized(this) {
        if(_watchedSeriesEpisodeDao == null) {
          _watchedSeriesEpisodeDao = new WatchedSeriesEpisodeDao_Impl(this);
        }
        return _watchedSeriesEpisodeDao;
      }
    }
  }

  /**
   * Same double-checked creation for the watched season DAO, stored in _watchedSeriesSeasonDao.
   */
  @Override
  public WatchedSeriesSeasonDao watchedSeriesSeasonDao() {
    if (_watchedSeriesSeasonDao != null) {
      return _watchedSeriesSeasonDao;
    } else {
      synchronized(this) {
        if(_watchedSeriesSeasonDao == null) {
          _watchedSeriesSeasonDao = new WatchedSeriesSeasonDao_Impl(this);
        }
        return _watchedSeriesSeasonDao;
      }
    }
  }

  /**
   * Last of the lazy getters. It builds EpgProgramDao_Impl on first use and returns that instance
   * from then on.
   */
  @Override
  public EpgProgramDao epgProgramDao() {
    if (_epgProgramDao != null) {
      return _epgProgramDao;
    } else {
      synchronized(this) {
        if(_epgProgramDao == null) {
          _epgProgramDao = new EpgProgramDao_Impl(this);
        }
        return _epgProgramDao;
      }
    }
  }
}
