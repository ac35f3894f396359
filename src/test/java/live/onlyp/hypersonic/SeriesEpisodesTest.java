/*
 * Robolectric tests for the series screens, run against local stub servers. setUp starts the
 * servers, installs the key store replacement, makes the app key, clears the database and seeds
 * series 301 together with a watched row for episode 401. The tests call SeasonLoadTask and
 * SeasonsViewSetup directly instead of waiting on the background loaders, then check the rows
 * written to the database and the intents the activities start.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Store;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import javax.crypto.SecretKey;

import app.ui.ResumeEpisodeListener;
import app.ui.SeasonAdapter;
import app.ui.SeasonLoadTask;
import app.ui.SeasonsViewSetup;
import app.ui.SearchFragment;
import app.ui.SeriesCategoryFragment;
import app.ui.SeriesEpisodeAdapter;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;
import live.onlyp.zpsty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.AndroidKeyStoreStandIn;
import stubs.servers.StubServers;

/** A series screen: seasons and episodes, playing an episode, the next one, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SeriesEpisodesTest {
    /**
     * App database, cleared and seeded again before each test.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        // The servers must be running before any XtreamAPI is built from StubServers.panelUrl.
        StubServers.start();
        // Installed before Store touches the key store, since Store needs one.
        AndroidKeyStoreStandIn.install();
        // the key the home screen makes before any series screen opens
        Store store = new Store(RuntimeEnvironment.getApplication());
        // The key is made only if missing, so later setups in the same run reuse the existing one.
        if (!store.hasKey("IPTVHypersonic")) {
            store.generateSymmetricKey("IPTVHypersonic", null);
        }
        db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
        // Clears every table, so each test starts from just the rows seeded below.
        db.clearAllTables();
        // Series number 1 is what seriesIntent(1) opens, and series id 301 is what the season
        // loads ask the panel for.
        Series series = new Series();
        series.setNum(1);
        series.setSeriesId(301);
        series.setName("Night Shift");
        series.setPlot("A small-town clinic after dark.");
        db.seriesDao().insert(series);
        // Only 401 gets a watched row; 402 and 403 have none, so they load as unwatched.
        WatchedSeriesEpisode watched = new WatchedSeriesEpisode();
        watched.setEpisodeId(401);
        watched.setWatched(true);
        db.watchedSeriesEpisodeDao().insert(watched);
    }

    /**
     * Each of the two login intents is polled up to 500 times, 10 ms apart, so about 5 seconds. If
     * none arrives, login stays null and getComponent throws.
     */
    private SeriesActivity openSeries() {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, seriesIntent(1)).setup().get();
        // The season loaders of onCreate and onResume, on their own threads, read the login under
        // hidden keys, find none and ask for it.
        for (int i = 0; i < 2; i++) {
            Intent login = null;
            for (int wait = 0; login == null && wait < 500; wait++) {
                LockSupport.parkNanos(10_000_000L);
                login = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
        return activity;
    }

    /**
     * The intent carries the series number, the num set in setUp, not the series id.
     */
    private static Intent seriesIntent(int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class);
        intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, num);
        return intent;
    }

    /**
     * Test episode of series 301 with the title "Episode <id>" and container ts.
     */
    private static SeriesEpisode episode(String id, boolean watched) {
        SeriesEpisode episode = new SeriesEpisode();
        episode.setId(id);
        episode.setTitle("Episode " + id);
        episode.setContainerExtension("ts");
        episode.setSeriesId(301);
        episode.setWatched(watched);
        return episode;
    }

    private static SeriesSeason season(int number, SeriesEpisode... episodes) {
        SeriesSeason season = new SeriesSeason();
        season.setNumber(number);
        season.setEpisodes(Arrays.asList(episodes));
        return season;
    }

    /** Shows the seasons on the series screen and returns the episode row of the first one. */
    private RecyclerView firstSeasonEpisodes(SeriesActivity activity) {
        // Sets the seasons directly: season 1 holds 401, watched, and 402, not watched; season 2
        // holds 403.
        activity.seasons = Arrays.asList(season(1, episode("401", true), episode("402", false)), season(2, episode("403", false)));
        new SeasonsViewSetup(activity).run();
        // Idling the main looper lets the RecyclerView lay out; before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView seasons = activity.findViewById(R.id.seasonsRecyclerView);
        SeasonAdapter.SeasonViewHolder first = (SeasonAdapter.SeasonViewHolder) seasons.findViewHolderForAdapterPosition(0);
        assertEquals(2, seasons.getAdapter().getItemCount());
        return first.episodesView;
    }

    @Test
    public void seasonsAndEpisodesFromThePanel() {
        XtreamAPI api = new XtreamAPI(StubServers.panelUrl(), StubServers.username(), StubServers.password());
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class).get();
        // Runs on the test thread, so the season is loaded once run returns. Index 0 selects the
        // first season.
        new SeasonLoadTask(player, api, 301, 0).run();
        assertEquals(1, player.season.getNumber());
        SeriesEpisode first = player.season.getEpisodes().get(0);
        assertEquals("401", first.getId());
        // The loaded title is the series name plus season and episode, not the panel's own episode
        // title.
        assertEquals("Night Shift - S01E01", first.getTitle());
        assertTrue(first.getCover().endsWith("images/logo.png"));
        // Watched state comes from the database: 401 has a watched row, 402 has none.
        assertTrue(first.isWatched());
        assertFalse(player.season.getEpisodes().get(1).isWatched());

        // season 2's only episode has "info": [] and no next episode follows it
        ExoPlayerActivity last = Robolectric.buildActivity(ExoPlayerActivity.class).get();
        new SeasonLoadTask(last, api, 301, 1).run();
        assertEquals("403", last.season.getEpisodes().get(0).getId());
        assertNull(last.season.getEpisodes().get(0).getCover());
        assertNull(last.episode);
    }

    @Test
    public void nextEpisodeIsMarkedWatchedAndPlayed() {
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class).get();
        XtreamAPI api = new XtreamAPI(StubServers.panelUrl(), StubServers.username(), StubServers.password());
        new SeasonLoadTask(player, api, 301, 0).run();
        // 402 is the episode after 401, the watched one, and it is the one the player is set to go
        // on with.
        assertEquals("402", player.episode.getId());

        // Calling the listener directly, with no dialog and button 0, should mark 402 watched,
        // start a new player and finish this one.
        new ResumeEpisodeListener(player).onClick(null, 0);
        assertTrue(db.watchedSeriesEpisodeDao().getOne(402).isWatched());
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // Index 1 is 402's place in season 1, where 401 sits at 0.
        assertEquals(1, next.getIntExtra(ExoPlayerActivity.EXTRA_START_INDEX, -1));
        assertTrue(player.isFinishing());
    }

    @Test
    public void episodeClickMarksItWatchedAndStartsThePlayer() {
        SeriesActivity activity = openSeries();
        assertEquals("Night Shift", ((TextView) activity.findViewById(R.id.seriesTitle)).getText().toString());
        RecyclerView episodes = firstSeasonEpisodes(activity);
        SeriesEpisodeAdapter.EpisodeViewHolder watched = (SeriesEpisodeAdapter.EpisodeViewHolder) episodes.findViewHolderForAdapterPosition(0);
        SeriesEpisodeAdapter.EpisodeViewHolder next = (SeriesEpisodeAdapter.EpisodeViewHolder) episodes.findViewHolderForAdapterPosition(1);
        // A foreground on the cover is the played mark, so only the watched row has one.
        assertNotNull(watched.coverView.getForeground());
        assertNull(next.coverView.getForeground());
        // the watched row bound again to an unwatched episode loses the played mark
        ((SeriesEpisodeAdapter) episodes.getAdapter()).onBindViewHolder(watched, 1);
        assertNull(watched.coverView.getForeground());

        // Clicking the unwatched 402 marks it watched before the player opens at its index.
        next.itemRoot.performClick();
        assertTrue(db.watchedSeriesEpisodeDao().getOne(402).isWatched());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra(ExoPlayerActivity.EXTRA_START_INDEX, -1));
    }

    @Test
    public void externalPlayerGetsTheEpisodeUrl() {
        Context context = RuntimeEnvironment.getApplication();
        Store store = new Store(context);
        // Uses the same key alias as setUp, so the app can decrypt the values stored below.
        SecretKey key = store.hasKey("IPTVHypersonic") ? store.getSymmetricKey("IPTVHypersonic", null) : store.generateSymmetricKey("IPTVHypersonic", null);
        Crypto crypto = new Crypto("AES/CBC/PKCS7Padding");
        // With externalPlayer true, playback goes to an outside app. The panel URL and the login
        // are stored encrypted with that key under the names the app reads.
        context.getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE).edit()
                .putBoolean("externalPlayer", true)
                .putString("x98fqqwdok", crypto.encrypt(StubServers.panelUrl(), key))
                .putString("username", crypto.encrypt(StubServers.username(), key))
                .putString("password", crypto.encrypt(StubServers.password(), key))
                .commit();
        SeriesActivity activity = openSeries();
        // Position 1 in the first season is episode 402.
        firstSeasonEpisodes(activity).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The episode URL is the panel URL followed by series, the login, the episode id 402 and
        // the extension ts.
        assertEquals(StubServers.panelUrl() + "series/demo/demo123/402.ts", view.getData().toString());
        assertTrue(db.watchedSeriesEpisodeDao().getOne(402).isWatched());
    }

    @Test
    public void categoriesOpenInThePaneWithSearch() {
        // Stores one category with panel id 20, so the list should show it after its fixed first
        // row.
        SeriesCategory drama = new SeriesCategory();
        drama.setCategoryId(20);
        drama.setName("Drama");
        db.seriesCategoryDao().insert(drama);
        SeriesCategoriesActivity activity = Robolectric.buildActivity(SeriesCategoriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.movie_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows for one stored category, because one row comes before the categories.
        assertEquals(2, list.getAdapter().getItemCount());
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        assertTrue(first instanceof SeriesCategoryFragment);

        // Clicking row 0 swaps a new category fragment into the pane, checked against first, and
        // starts no activity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment favourites = activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        assertTrue(favourites instanceof SeriesCategoryFragment && favourites != first);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.search_side_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Search opens in the same pane, set to search series.
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
        assertEquals("series", search.searchType);
    }

    @Test
    public void lockedCategoryOpensWithThePassword() {
        // The lock is set by hand on a fresh fragment, so the test does not depend on any stored
        // locked category.
        SeriesCategoriesActivity activity = Robolectric.buildActivity(SeriesCategoriesActivity.class).setup().get();
        SeriesCategoryFragment fragment = new SeriesCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.movie_detail_container, fragment).commitNow();
        fragment.locked = true;
        fragment.lockedOverlay.setVisibility(View.VISIBLE);

        fragment.unlockButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.unlockPassword)).setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password leaves the fragment locked.
        assertTrue(fragment.locked);

        fragment.unlockButton.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(activity.getString(R.string.lock_password));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.locked);
        assertEquals(View.GONE, fragment.lockedOverlay.getVisibility());
    }

    @Test
    public void favouriteRoundTrip() {
        SeriesActivity activity = openSeries();
        Button button = activity.findViewById(R.id.addToFavButton);
        // A series not yet in favourites shows the add label.
        assertEquals(activity.getString(R.string.addToFavorites), button.getText().toString());

        button.performClick();
        assertEquals(activity.getString(R.string.removeFromFavorites), button.getText().toString());
        // The favourite is stored under the series id 301, not the series number.
        assertEquals(301, db.favoriteSeriesDao().getAllWithData().get(0).getSeriesId());
        SeriesActivity again = openSeries();
        // A newly opened screen reads the favourite flag back from the database.
        assertTrue(again.isFavorite);

        ((Button) again.findViewById(R.id.addToFavButton)).performClick();
        // Removing keeps a row for 301 with its flag set to false, and getAllWithData then returns
        // nothing.
        assertFalse(db.favoriteSeriesDao().getOne(301).isFavorite());
        assertTrue(db.favoriteSeriesDao().getAllWithData().isEmpty());
        assertFalse(openSeries().isFavorite);
        // a series number with no row opens an empty screen
        assertNull(Robolectric.buildActivity(SeriesActivity.class, seriesIntent(99)).setup().get().series);
    }
}
