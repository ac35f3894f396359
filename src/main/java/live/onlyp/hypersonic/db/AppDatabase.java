/*
 * Declares the app's database as an abstract RoomDatabase with one abstract accessor per DAO,
 * covering channels, movies and series with their categories, favorites, category locks, watch
 * records and EPG programs.
 */
package live.onlyp.hypersonic.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each accessor is abstract, so a concrete subclass supplies the DAO instances;
     * ChannelCategoryDao_Impl, for example, takes a RoomDatabase in its constructor.
     */
    public abstract ChannelDao channelDao();
    public abstract ChannelCategoryDao channelCategoryDao();
    public abstract MovieDao movieDao();
    public abstract MovieCategoryDao movieCategoryDao();
    public abstract SeriesDao seriesDao();
    public abstract SeriesCategoryDao seriesCategoryDao();
    public abstract FavoriteChannelDao favoriteChannelDao();
    public abstract FavoriteMovieDao favoriteMovieDao();
    public abstract FavoriteSeriesDao favoriteSeriesDao();
    public abstract LockedChannelCategoryDao lockedChannelCategoryDao();
    public abstract LockedMovieCategoryDao lockedMovieCategoryDao();
    public abstract LockedSeriesCategoryDao lockedSeriesCategoryDao();
    public abstract EpgProgramDao epgProgramDao();
    public abstract WatchedChannelDao watchedChannelDao();
    public abstract WatchedMovieDao watchedMovieDao();
    public abstract WatchedSeriesEpisodeDao watchedSeriesEpisodeDao();
    public abstract WatchedSeriesSeasonDao watchedSeriesSeasonDao();
}
