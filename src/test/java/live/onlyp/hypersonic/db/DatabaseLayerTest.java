/*
 * Checks the DAOs behind the screens against the database that DatabaseClient returns for the
 * Robolectric application, so the queries run as the app would run them. Every test starts from
 * empty tables. It fills them through the sync-style updateAll or insert calls, then checks the
 * queries' order and limits, their joins with the favourite and lock tables, and the null they
 * give for missing rows. The channel and movie builders derive ids, numbers and dates from one
 * integer, so the expected lists can be read straight off the inputs.
 */
package live.onlyp.hypersonic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO families the screens use, through DatabaseClient as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseLayerTest {
    private AppDatabase db;

    @Before
    public void open() {
        db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
        // The database is reached the way the app reaches it, not built fresh here, so it is
        // emptied before each test. Every count and order asserted below assumes the tables start
        // empty.
        db.clearAllTables();
    }

    /**
     * The stream id also serves as the channel number, and the EPG id is "epg." plus the stream
     * id. For example, channel(20, 2, "Twenty") gives num 20 and EPG id epg.20, the same id the
     * EPG test uses.
     */
    private static Channel channel(int streamId, int categoryId, String name) {
        Channel channel = new Channel();
        channel.setStreamId(streamId);
        channel.setNum(streamId);
        channel.setCategoryId(categoryId);
        channel.setName(name);
        channel.setEpgId("epg." + streamId);
        return channel;
    }

    /**
     * The stream id is 100 plus num, and added is num seconds after the epoch. For example,
     * movie(2, 8, "Heat") gives stream 102 and added Date(2000), which the getOne(102) check reads
     * back.
     */
    private static Movie movie(int num, int categoryId, String name) {
        Movie movie = new Movie();
        movie.setNum(num);
        movie.setStreamId(100 + num);
        movie.setCategoryId(categoryId);
        movie.setName(name);
        movie.setAdded(new Date(num * 1000L));
        return movie;
    }

    /**
     * Reduces a result list to stream ids so that order can be compared as a plain list. Any
     * element that is not a Channel is cast to Movie, so only these two types may be passed in.
     */
    private static List<Integer> streamIds(List<?> items) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(item instanceof Channel ? ((Channel) item).getStreamId() : ((Movie) item).getStreamId());
        }
        return ids;
    }

    @Test
    public void channelSyncKeepsFavoritesAcrossResync() {
        ChannelDao channels = db.channelDao();
        channels.updateAll(Arrays.asList(channel(10, 1, "Ten"), channel(20, 2, "Twenty"), channel(30, 2, "Thirty")));
        FavoriteChannel favorite = new FavoriteChannel();
        favorite.setStreamId(20);
        favorite.setFavorite(true);
        // The favourite is kept in its own table, keyed by stream id, and not on the channel row.
        db.favoriteChannelDao().insert(favorite);

        // a later sync rebuilds the channel table; the favourite flag comes from favorite_channels
        channels.updateAll(Arrays.asList(channel(10, 1, "Ten"), channel(20, 2, "Twenty"), channel(30, 2, "Thirty")));
        // Three rows after two syncs of the same list shows that updateAll replaces the table
        // rather than adding to it.
        assertEquals(3, channels.getAll().size());
        assertEquals(3, channels.countTotal());
        assertEquals(2, channels.countFromCategory(2));
        assertEquals(Arrays.asList(20), streamIds(channels.getFavorites()));
        List<Channel> category = channels.getFromCategory(2);
        // Category 2 comes back as 20 then 30. isFavorite is filled in from the favourite table,
        // so it is true only for 20.
        assertEquals(Arrays.asList(20, 30), streamIds(category));
        assertTrue(category.get(0).isFavorite());
        assertFalse(category.get(1).isFavorite());
        Channel one = channels.getOne(20);
        assertEquals("Twenty", one.getName());
        assertTrue(one.isFavorite());
        // A stream id with no row gives null; it does not throw.
        assertNull(channels.getOne(99));

        // EPG data written back by the sync stays on the row
        one.setCurrentProgramTitle("News");
        one.setCurrentProgramStart(new Date(5000L));
        // update writes the current-program fields back onto the existing row, and the next getOne
        // returns them.
        channels.update(one);
        assertEquals("News", channels.getOne(20).getCurrentProgramTitle());
        assertEquals(new Date(5000L), channels.getOne(20).getCurrentProgramStart());

        // Removing the favourite row clears the flag on the next read, which shows the flag is
        // worked out per query and not stored on the channel.
        db.favoriteChannelDao().delete(db.favoriteChannelDao().getOne(20));
        assertTrue(channels.getFavorites().isEmpty());
        assertFalse(channels.getOne(20).isFavorite());
    }

    @Test
    public void movieSyncFeedsHomeListsSearchAndFavorites() {
        MovieDao movies = db.movieDao();
        // Streams 101, 103 and 104 share category 7, and added rises with num.
        movies.updateAll(Arrays.asList(movie(1, 7, "The Matrix"), movie(2, 8, "Heat"), movie(3, 7, "Matrix Reloaded"), movie(4, 7, "Alien")));

        // For category 7 with a limit of 2, getFirsts gives 101 then 103 and getLasts gives 104
        // then 103. Without a category, limit 50 is above the row count, so all four come back in
        // each direction.
        assertEquals(Arrays.asList(101, 103), streamIds(movies.getFirsts(2, 7)));
        assertEquals(Arrays.asList(104, 103), streamIds(movies.getLasts(2, 7)));
        assertEquals(Arrays.asList(101, 102, 103, 104), streamIds(movies.getFirsts(50)));
        assertEquals(Arrays.asList(104, 103, 102, 101), streamIds(movies.getLasts(50)));
        assertEquals(3, movies.getFromCategory(7).size());
        // The lowercase query "matrix" matches "The Matrix" and "Matrix Reloaded". So the match
        // ignores case here and may fall anywhere in the name; "Heat" and "Alien" are left out.
        assertEquals(Arrays.asList(101, 103), streamIds(movies.search("matrix")));
        // getOneByNum looks up by num and getOne by stream id, so num 2 and stream 102 name the
        // same movie.
        assertEquals("Heat", movies.getOneByNum(2).getName());
        assertEquals(new Date(2000L), movies.getOne(102).getAdded());

        FavoriteMovie favorite = new FavoriteMovie();
        favorite.setStreamId(103);
        favorite.setFavorite(true);
        db.favoriteMovieDao().insert(favorite);
        // getAllWithData joins the favourite rows to the movie table and returns the full Movie
        // for stream 103, not just the favourite row.
        List<Movie> withData = db.favoriteMovieDao().getAllWithData();
        assertEquals(1, withData.size());
        assertEquals("Matrix Reloaded", withData.get(0).getName());
    }

    @Test
    public void seriesSyncFeedsHomeListEpisodesAndSearch() {
        List<Series> items = new ArrayList<>();
        for (int num = 1; num <= 3; num++) {
            Series series = new Series();
            series.setNum(num);
            series.setSeriesId(500 + num);
            // Series 502 goes into category 9 under the name "Dark". Series 501 and 503 are "Show
            // 1" and "Show 3" in category 4, which is why the search for "show" finds two.
            series.setCategoryId(num == 2 ? 9 : 4);
            series.setName(num == 2 ? "Dark" : "Show " + num);
            series.setCast("Cast " + num);
            items.add(series);
        }
        SeriesDao seriesDao = db.seriesDao();
        seriesDao.updateAll(items);

        List<Series> lasts = seriesDao.getLasts(2);
        assertEquals(2, lasts.size());
        // getLasts(2) starts from the highest num, which here is series 503.
        assertEquals(503, lasts.get(0).getSeriesId());
        assertEquals("Dark", seriesDao.getOneBySeriesId(502).getName());
        assertEquals("Cast 2", seriesDao.getOneBySeriesId(502).getCast());
        assertEquals(1, seriesDao.getFromCategory(9).size());
        assertEquals(2, seriesDao.search("show").size());
        // The lookup is by series id, not num, so 2 finds no row.
        assertNull(seriesDao.getOneBySeriesId(2));
    }

    /**
     * Every record built here belongs to series 7; only the season number and the flag vary.
     */
    private static WatchedSeriesSeason watchedSeason(int seasonNumber, boolean watched) {
        WatchedSeriesSeason season = new WatchedSeriesSeason();
        season.setSeriesId(7);
        season.setSeasonNumber(seasonNumber);
        season.setWatched(watched);
        return season;
    }

    @Test
    public void watchedSeasonRecordIsChangedOnlyThroughItsOwnSeason() throws IOException {
        WatchedSeriesSeasonDao seasons = db.watchedSeriesSeasonDao();
        seasons.insert(watchedSeason(2, true));
        // These delete and update calls use season 1, which was never inserted. The next two
        // asserts show they neither remove season 2 nor create season 1.
        seasons.delete(watchedSeason(1, true));
        seasons.update(watchedSeason(1, false));
        assertTrue(seasons.getOne(7, 2).isWatched());
        assertNull(seasons.getOne(7, 1));
        seasons.delete(watchedSeason(2, true));
        assertTrue(seasons.getAll().isEmpty());

        // a season travels whole, episodes included, as a Serializable
        SeriesSeason season = new SeriesSeason();
        season.setEpisodes(Arrays.asList(new SeriesEpisode()));
        // writeObject throws NotSerializableException, an IOException, if SeriesSeason or any
        // SeriesEpisode in its list cannot be serialised, and that fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(season);
    }

    @Test
    public void categoryListsCarryTheirLocks() {
        ChannelCategory news = new ChannelCategory();
        news.setCategoryId(1);
        news.setName("News");
        ChannelCategory sport = new ChannelCategory();
        sport.setCategoryId(2);
        sport.setName("Sport");
        db.channelCategoryDao().updateAll(Arrays.asList(news, sport));
        LockedChannelCategory lockedChannels = new LockedChannelCategory();
        lockedChannels.setCategoryId(2);
        lockedChannels.setLocked(true);
        db.lockedChannelCategoryDao().insert(lockedChannels);

        // The lock table is joined onto the categories. News comes first and Sport second, and
        // only Sport is locked.
        List<ChannelCategory> channelCategories = db.channelCategoryDao().getAllWithLockStatus();
        assertEquals(2, channelCategories.size());
        assertFalse(channelCategories.get(0).isLocked());
        assertTrue(channelCategories.get(1).isLocked());
        // getId is the stored row id, positive once the row is saved, and separate from the
        // category id 2.
        assertTrue(channelCategories.get(1).getId() > 0);
        assertEquals("Sport", db.channelCategoryDao().getOneByCategoryId(2).getName());
        // Deleting the lock row unlocks Sport on the next read, so the lock status is worked out
        // per query.
        db.lockedChannelCategoryDao().delete(db.lockedChannelCategoryDao().getOne(2));
        assertFalse(db.channelCategoryDao().getAllWithLockStatus().get(1).isLocked());

        MovieCategory movieCategory = new MovieCategory();
        movieCategory.setCategoryId(7);
        movieCategory.setName("Action");
        db.movieCategoryDao().updateAll(Arrays.asList(movieCategory));
        LockedMovieCategory lockedMovies = new LockedMovieCategory();
        lockedMovies.setCategoryId(7);
        lockedMovies.setLocked(true);
        db.lockedMovieCategoryDao().insert(lockedMovies);
        assertTrue(db.movieCategoryDao().getAllWithLockStatus().get(0).isLocked());
        assertEquals(1, db.movieCategoryDao().getAll().size());

        SeriesCategory seriesCategory = new SeriesCategory();
        seriesCategory.setCategoryId(9);
        seriesCategory.setName("Drama");
        db.seriesCategoryDao().updateAll(Arrays.asList(seriesCategory));
        LockedSeriesCategory lockedSeries = new LockedSeriesCategory();
        lockedSeries.setCategoryId(9);
        lockedSeries.setLocked(true);
        db.lockedSeriesCategoryDao().insert(lockedSeries);
        assertTrue(db.seriesCategoryDao().getAllWithLockStatus().get(0).isLocked());
        assertEquals("Drama", db.seriesCategoryDao().getAll().get(0).getName());
    }

    @Test
    public void watchedChannelsListsTheTenLatestOncePerStream() {
        // Streams 1 to 12 are watched at timestamps 1001 to 1012, then stream 1 again at 5000,
        // which makes thirteen inserts in all.
        for (int i = 1; i <= 12; i++) {
            WatchedChannel watched = new WatchedChannel();
            watched.setStreamId(i);
            watched.setTimestamp(1000L + i);
            db.watchedChannelDao().insert(watched);
        }
        WatchedChannel again = new WatchedChannel();
        again.setStreamId(1);
        again.setTimestamp(5000L);
        db.watchedChannelDao().insert(again);

        // getLasts keeps the ten newest, newest first: stream 1 at 5000, then 12 at 1012. getAll
        // returns 12 rows after 13 inserts, so watching stream 1 a second time replaced its row
        // rather than adding one.
        List<WatchedChannel> lasts = db.watchedChannelDao().getLasts();
        assertEquals(10, lasts.size());
        assertEquals(1, lasts.get(0).getStreamId());
        assertEquals(12, lasts.get(1).getStreamId());
        assertEquals(12, db.watchedChannelDao().getAll().size());
    }

    @Test
    public void epgGivesCurrentAndNextProgramsOfAChannel() {
        List<EpgProgram> programs = new ArrayList<>();
        String[] titles = {"Morning", "Noon", "Evening", "Night"};
        for (int i = 0; i < titles.length; i++) {
            EpgProgram program = new EpgProgram();
            program.setChannelId("epg.20");
            program.setTitle(titles[i]);
            // The programs on epg.20 run 0–100000, 100000–200000, 200000–300000 and 300000–400000
            // ms. The program on epg.30 overlaps Noon so that a query which ignored the channel
            // would be caught.
            program.setStart(new Date(i * 100_000L));
            program.setStop(new Date((i + 1) * 100_000L));
            programs.add(program);
        }
        EpgProgram other = new EpgProgram();
        other.setChannelId("epg.30");
        other.setTitle("Elsewhere");
        other.setStart(new Date(150_000L));
        other.setStop(new Date(160_000L));
        programs.add(other);
        db.epgProgramDao().updateAll(programs);

        // At 150000 the program running is Noon (100000–200000), the next is Evening and the one
        // after is Night. Elsewhere airs at the same moment but is skipped, because the queries
        // filter by channel id.
        assertEquals("Noon", db.epgProgramDao().getCurrent("epg.20", 150_000L).getTitle());
        assertEquals("Evening", db.epgProgramDao().getNext("epg.20", 150_000L).getTitle());
        assertEquals("Night", db.epgProgramDao().getNext2("epg.20", 150_000L).getTitle());
        // At 500000 no program on epg.20 is running, so getCurrent gives null.
        assertNull(db.epgProgramDao().getCurrent("epg.20", 500_000L));
        assertEquals(5, db.epgProgramDao().getAll().size());
    }
}
