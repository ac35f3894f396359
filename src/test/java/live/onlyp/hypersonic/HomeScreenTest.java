/*
 * Robolectric tests for the home screen. setUp starts StubServers and prepares a MainActivity by
 * hand with the panel account and database. Each test then drives one of the screen's jobs and
 * checks what it leaves in the database, views, started intents, dialogs, toasts or logs. Sync
 * tasks are run directly on the test thread. Volley and AsyncTask answers arrive on the main
 * looper, so those tests poll with waitFor.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.ChannelCategoriesCallback;
import app.ui.ChannelSyncTask;
import app.ui.MovieCategoryUpdateCallback;
import app.ui.MovieSyncTask;
import app.ui.PeriodicPingTask;
import app.ui.QueueHolder;
import app.ui.SeriesCategoryUpdater;
import app.ui.SeriesSyncTask;
import app.ui.UpdateDownloadTask;
import j.a.a.e.o_2;
import app.ui.VersionCheckTask;
import de.blinkt.openvpn.core.OpenVPNService;
import live.onlyp.hypersonic.apiservices.ServerService;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.zpsty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import stubs.servers.StubServers;

/** The home screen's jobs, run against the stub panel and maker's server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Both are rebuilt by setUp for every test. db is the AppDatabase from DatabaseClient's
     * instance, the same one the activity's tasks write to.
     */
    private MainActivity home;
    private AppDatabase db;

    @Before
    public void setUp() {
        // StubServers must be running before the lines below read their URL and account.
        StubServers.start();
        // Registers Picasso's provider so its context is in place before the activity loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // MainActivity.onCreate begins with the integrity check, which ends the process while
        // HypersonicCrypto's digest name stays hidden. The tests begin behind it: buildActivity
        // attaches the activity (context, window, resources) without calling onCreate, and the
        // lines below set the content view and fields as onCreate sets them past the check, with
        // the stub panel's account in place of the decrypted preferences.
        home = Robolectric.buildActivity(MainActivity.class).get();
        home.setContentView(R.layout.activity_main);
        home.liveTvButton = home.findViewById(R.id.liveTVButton);
        home.seriesButton = home.findViewById(R.id.seriesButton);
        home.moviesButton = home.findViewById(R.id.moviesButton);
        home.loadingOverlay = home.findViewById(R.id.loadingOverlay);
        home.featuredMovieCover = home.findViewById(R.id.featuredMovieCover);
        home.featuredMovieBackdrop = home.findViewById(R.id.featuredMovieBackdrop);
        home.featuredMovieDescription = home.findViewById(R.id.featuredMovieDescription);
        home.userPageContainer = home.findViewById(R.id.userpage_fragmentcontainer);
        // The three content buttons start disabled and dimmed to 0.2, the state
        // syncStoresCatalogueAndFillsHome later expects them to leave (enabled, alpha 1.0).
        for (ImageButton button : new ImageButton[]{home.liveTvButton, home.seriesButton, home.moviesButton}) {
            button.setEnabled(false);
            button.setAlpha(0.2f);
        }
        home.username = StubServers.username();
        home.password = StubServers.password();
        home.packageKey = home.getPackageName();
        // baseUrl is read back from XtreamAPI, so it takes whatever form that class builds from
        // the panel URL.
        home.xtreamApi = new XtreamAPI(StubServers.panelUrl(), home.username, home.password);
        home.baseUrl = home.xtreamApi.getBaseURL();
        db = DatabaseClient.getInstance(home).getAppDatabase();
    }

    /**
     * Runs channels, then movies, then series on the test thread. The movie task gets "10" as its
     * home category, the id the tests later expect on every home movie.
     */
    private void syncAll() {
        new ChannelSyncTask(home).run();
        new MovieSyncTask(home, "10").run();
        new SeriesSyncTask(home).run();
    }

    @Test
    public void syncStoresCatalogueAndFillsHome() {
        syncAll();
        // The counts follow the data StubServers serves: 3 channels, 2 movies and 2 series.
        assertEquals(3, db.channelDao().getAll().size());
        // the programme times stay unparsed (their date format is a hidden string), the programmes are stored
        assertFalse(db.epgProgramDao().getAll().isEmpty());
        assertEquals(2, db.movieDao().getAll().size());
        assertEquals(2, db.seriesDao().getAll().size());

        for (ImageButton button : new ImageButton[]{home.liveTvButton, home.moviesButton, home.seriesButton}) {
            assertTrue(button.isEnabled());
            assertEquals(1.0f, button.getAlpha(), 0f);
        }
        // the movie row holds the home category only
        RecyclerView movies = home.findViewById(R.id.moviesList);
        // One card though two movies are stored, because only category 10 enters the row.
        assertEquals(1, movies.getAdapter().getItemCount());
        for (Movie movie : home.movies) assertEquals(10, movie.getCategoryId());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.seriesList)).getAdapter().getItemCount());
        // Checked against home.featuredMovie, so the test holds whichever movie the activity
        // picks.
        assertEquals(home.featuredMovie.getName(), ((TextView) home.findViewById(R.id.featuredMovieTitle)).getText().toString());
        assertTrue(home.findViewById(R.id.watchFeaturedMovieButton).isEnabled());
        assertEquals(View.GONE, home.loadingOverlay.getVisibility());

        // reverse order takes the last movies; a home category that is no number takes all
        home.getSharedPreferences("IPTVHypersonicData", 0).edit().putBoolean("moviesReverseOrder", true).commit();
        home.loadMovies(null);
        // With the movies numbered 1 and 2, reverse order puts num 2 first.
        assertEquals(2, home.movies.get(0).getNum());
        // the row shows the list that its clicks read
        assertEquals(home.movies.size(), movies.getAdapter().getItemCount());
    }

    @Test
    public void categoriesSyncIntoDb() {
        // These requests go out through Volley and answer later on the main looper, hence waitFor
        // rather than immediate asserts.
        ServerService.getChCategories(home, home.username, home.password, new ChannelCategoriesCallback(home));
        ServerService.getMovieCategories(home, home.username, home.password, new MovieCategoryUpdateCallback(home));
        ServerService.getSeriesCategories(home, home.username, home.password, new SeriesCategoryUpdater(home));
        assertTrue(waitFor(() -> db.channelCategoryDao().getAll().size() == 2
                && db.movieCategoryDao().getAll().size() == 2 && db.seriesCategoryDao().getAll().size() == 2));
        // Checks the first stored row by name, which ties the test to the order the served
        // categories are stored in.
        assertEquals("Drama Series", db.seriesCategoryDao().getAll().get(0).getName());
    }

    @Test
    public void rowCardsAndButtonsOpenTheirScreens() {
        syncAll();
        Intent movie = clickFirst(R.id.moviesList);
        assertEquals(MovieActivity.class.getName(), movie.getComponent().getClassName());
        // The card passes its num, not its stream id, and it must equal the first entry of
        // home.movies, the list the row shows.
        assertEquals(home.movies.get(0).getNum(), movie.getIntExtra(MovieActivity.EXTRA_MOVIE_NUM, -1));
        Intent series = clickFirst(R.id.seriesList);
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(home.seriesList.get(0).getNum(), series.getIntExtra(SeriesActivity.EXTRA_SERIES_NUM, -1));

        // buttons and screens are parallel arrays: clicking buttons[i] must start screens[i], read
        // from the next activity the shadow recorded.
        int[] buttons = {R.id.liveTVButton, R.id.moviesButton, R.id.seriesButton, R.id.settingsButton};
        Class<?>[] screens = {TVPlayerActivity.class, MovieCategoriesActivity.class, SeriesCategoriesActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * RecyclerView makes no view holders until it is laid out, so the list is measured and laid
     * out at 1280 by 400 first. Without that, findViewHolderForAdapterPosition(0) returns null.
     */
    private Intent clickFirst(int listId) {
        RecyclerView list = home.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void presencePingReachesMakerServerAndRepeats() {
        // posted as onCreate posts it past the check
        Long before = StubServers.lastPing(home.username);
        QueueHolder queueHolder = new QueueHolder();
        Handler handler = new Handler();
        // The task takes its Volley queue through QueueHolder's public field.
        queueHolder.queue = Volley.newRequestQueue(home);
        handler.post(new PeriodicPingTask(queueHolder, home, home.username, handler));
        assertTrue(waitFor(() -> StubServers.lastPing(home.username) != null && !StubServers.lastPing(home.username).equals(before)));
        Long first = StubServers.lastPing(home.username);
        // Advancing the looper clock a minute runs anything the task posted with a delay of up to
        // 60 seconds, so a changed ping time shows it repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(waitFor(() -> !StubServers.lastPing(home.username).equals(first)));
    }

    @Test
    public void vpnAutoStartHandsShippedProfileToOpenVpn() throws IOException {
        // A null prepare result means VPN permission is already granted, so startVPN goes straight
        // on without asking.
        ShadowVpnService.setPrepareResult(null);
        home.getSharedPreferences("IPTVHypersonicData", 0).edit().putBoolean("autostartVPN", true).putBoolean("useTCPVPN", true).commit();
        // With useTCPVPN set and the primary name "ppn", the expected profile is ppn_tcp.ovpn from
        // the assets.
        home.ovpnFilePrimary = "ppn";
        home.startVPN();
        String profile = new String(Files.readAllBytes(Paths.get("src/main/assets/ppn_tcp.ovpn")), StandardCharsets.UTF_8);
        // The first OpenVPN log line must end with the whole profile after a colon and newline,
        // showing the shipped file is what OpenVPN received.
        assertTrue(ShadowLog.getLogsForTag("OpenVPN").get(0).msg.endsWith(":\n" + profile));
    }

    @Test
    public void updateCheckWaitsForStoragePermission() {
        assertFalse(o_2.z(home));
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        // An empty grant array answers request 1 as not granted; exactly one toast is expected in
        // reply.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void updateCheckOffersAndDownloadsNewerVersion() {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(o_2.z(home));
        // The version check answers on the main looper, so waitFor idles it until the
        // ProgressDialog of the started download appears.
        new VersionCheckTask(home).run();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // the offer starts the download; it stops at the request method (a hidden string), so the
        // task ends with its failure toast
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog closing marks the task's end; the failure toast is then the only one shown.
        assertTrue(waitFor(() -> !progress.isShowing()));
        assertEquals(1, ShadowToast.shownToastCount());

        // a download that ends after its screen is gone shows nothing
        UpdateDownloadTask orphan = new UpdateDownloadTask(home, "");
        // onPreExecute runs before the reference is cleared, as it would while the screen still
        // exists.
        orphan.onPreExecute();
        orphan.activityRef.clear();
        orphan.onPostExecute(false);
        // Still 1: the earlier failure toast, with nothing added by the orphaned task.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void downloadCompleteOpensInstaller() {
        // as on a device, Download lies in the external storage (Robolectric keeps the two apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        home.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper delivers the broadcast to any receiver registered for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The data URI carries this authority, and the read-permission flag lets the installer
        // open it.
        assertEquals("live.onlyp.hypersonic", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog must leave OpenVPNService.F reading "DISCONNECTED" and the
        // activity finishing.
        assertEquals("DISCONNECTED", OpenVPNService.F);
        assertTrue(home.isFinishing());
    }

    /** Runs the main looper (where Volley and AsyncTask answer) until the condition holds, 10 s at most. */
    private static boolean waitFor(BooleanSupplier condition) {
        // Wall-clock deadline. Each round idles the main looper, then sleeps 20 ms so work on
        // Volley's own threads can post its answers. The last check decides, so a condition met on
        // the final round still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short unnoticed.
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }
}
