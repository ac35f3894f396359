/*
 * Runs the home screen: onCreate first runs integrity checks that end the process on any mismatch,
 * then reads account, server and VPN settings stored encrypted in private SharedPreferences,
 * sending the user to LoginActivity when any is missing. Otherwise it decrypts them and sets up
 * the VPN, the Xtream API client, P2P streaming, a periodic task and three background sync
 * threads. The home rows come from the local database through loadMovies and loadSeries, which can
 * be called again later to refresh the shown lists. The loading overlay hides only once both have
 * found rows, or at once when a background image is configured. showUserPage and hideUserPage swap
 * the user page fragment with the main scroll view, and userPageVisible tells onBackPressed which
 * of the two is showing.
 */
package live.onlyp.hypersonic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cdnbye.core.p2p.P2pConfig;
import com.cdnbye.core.segment.HlsSegmentIdGenerator;
import com.cdnbye.core.utils.LogLevel;
import com.cdnbye.sdk.P2pEngine;
import com.squareup.picasso.Picasso;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import de.blinkt.openvpn.core.OpenVPNService;

import j.a.a.e.o_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.apiservices.ChannelAPI;
import live.onlyp.hypersonic.apiservices.EpgAPI;
import live.onlyp.hypersonic.apiservices.EpgAPIEntry;
import live.onlyp.hypersonic.apiservices.HypersonicCrypto;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.apiservices.SeriesAPI;
import live.onlyp.hypersonic.apiservices.ServerService;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.EpgProgram;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.zpsty.R;

import app.ui.ChannelCategoriesCallback;
import app.ui.ChannelSyncTask;
import app.ui.ExitDialogListener;
import app.ui.MovieCategoryUpdateCallback;
import app.ui.MovieAdapter;
import app.ui.MovieSyncTask;
import app.ui.P2pEnabledSaver;
import app.ui.P2pPreferenceSaver;
import app.ui.P2pPrefsHandler;
import app.ui.P2pSettingListener;
import app.ui.PeriodicPingTask;
import app.ui.ProviderKeyRequestTask;
import app.ui.QueueHolder;
import app.ui.SeriesAdapter;
import app.ui.SeriesCategoryUpdater;
import app.ui.SeriesSyncTask;
import app.ui.TmdbLookupTask;
import app.ui.UserPageFragment;
import app.ui.VersionCheckTask;

import org.webrtc.PeerConnection;

public class MainActivity extends AppCompatActivity {

    /**
     * Backs the home movie row; movieClickListener indexes into it by adapter position, so it must
     * stay the same list the adapter holds, which loadMovies keeps by giving the adapter each new
     * list.
     */
    public List<Movie> movies;
    /**
     * Backs the home series row; seriesClickListener indexes into it, and loadSeries hands each
     * new list to the adapter so positions keep matching.
     */
    public List<Series> seriesList;
    public List<Movie> movieItems;
    public List<Series> seriesItems;
    public List<ChannelAPI> channelApis;
    public List<MovieAPI> movieApis;
    public List<SeriesAPI> seriesApis;

    public ImageButton liveTvButton;
    public ImageButton seriesButton;
    public ImageButton moviesButton;
    public Movie featuredMovie;
    public ImageView featuredMovieCover;
    public ImageView featuredMovieBackdrop;
    public TextView featuredMovieDescription;
    public View userPageContainer;
    public View loadingOverlay;

    public static final int NONE = 0;
    /**
     * Set once, by the first loadMovies call that finds rows; together with seriesLoaded it
     * decides when the loading overlay hides and switches later calls to the refresh path.
     */
    public boolean moviesLoaded = false;
    /**
     * Same role as moviesLoaded, for loadSeries.
     */
    public boolean seriesLoaded = false;
    public int retryCount = 0;
    public int categoryCount = 0;

    public String username;
    public String password;
    /**
     * Decrypted in onCreate and compared with the running package name to choose the server base,
     * the API credentials and baseUrl.
     */
    public String packageKey;
    public String baseUrl;
    public XtreamAPI xtreamApi;
    /**
     * When true, loadMovies and loadSeries return at once, so the home rows are never filled.
     */
    public Boolean hasBackground = false;
    /**
     * True while the user page covers the main scroll view; onBackPressed hides the page instead
     * of asking to exit.
     */
    public Boolean userPageVisible = false;
    public String ovpnFilePrimary;
    public String ovpnFileSecondary;
    public String vpnUsername;
    public String vpnPassword;
    /**
     * Keystore key under the alias IPTVHypersonic; it decrypts every stored preference value read
     * in onCreate.
     */
    public SecretKey secretKey;
    /**
     * Derived from the home_enabled boolean resource, negated.
     */
    public Boolean homeDisabled;
    public List<Channel> channels;
    public EpgAPI epgApi;
    public List<EpgProgram> epgPrograms;
    public List<EpgAPIEntry> epgApiEntries;

    /**
     * Expects each clicked item view's tag to be its RecyclerView.ViewHolder; the adapter position
     * picks the movie whose num is passed to MovieActivity.
     */
    public final View.OnClickListener movieClickListener = v -> {
        int itemPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        Movie item = movies.get(itemPosition);
        Intent intent = new Intent(getApplicationContext(), MovieActivity.class);
        intent.putExtra(MovieActivity.EXTRA_MOVIE_NUM, item.getNum());
        startActivity(intent);
    };

    /**
     * Works like movieClickListener but reads seriesList and opens SeriesActivity with the series
     * num.
     */
    public final View.OnClickListener seriesClickListener = v -> {
        int itemPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        Series item = seriesList.get(itemPosition);
        Intent intent = new Intent(getApplicationContext(), SeriesActivity.class);
        intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, item.getNum());
        startActivity(intent);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // integrity checks; the app exits when one of them fails
        String methodHash1 = HypersonicCrypto.hash(XtreamService.class.getMethods()[0].getAnnotations()[0].toString());
        String methodHash2 = HypersonicCrypto.hash(XtreamService.class.getMethods()[1].getAnnotations()[0].toString());
        String methodHash3 = HypersonicCrypto.hash(XtreamService.class.getMethods()[2].getAnnotations()[0].toString());
        // A null hash from any of the three annotations counts as a failure, like a mismatch, and
        // ends the process with status 1 before any view is set up.
        if (methodHash1 == null || methodHash2 == null || methodHash3 == null || !methodHash1.equals(StaticLoader.XPA1()) || !methodHash2.equals(StaticLoader.XPA2()) || !methodHash3.equals(StaticLoader.XPA3())) {
            System.exit(1);
        } else {
            // Builds a ten-character string: each array value is XORed with its index,
            // incremented, then masked to 16 bits, since + binds tighter than &, and cast to char.
            StringBuilder scao16 = new StringBuilder();
            int[] scao16Ex = new int[10];
            scao16Ex[0] = 49;
            scao16Ex[1] = 95;
            scao16Ex[2] = 48;
            scao16Ex[3] = 46;
            scao16Ex[4] = 52;
            scao16Ex[5] = 49;
            scao16Ex[6] = 54;
            scao16Ex[7] = 40;
            scao16Ex[8] = 57;
            scao16Ex[9] = 57;
            for (int i = 0; i < scao16Ex.length; i++) {
                char c = (char) ((scao16Ex[i] ^ i)+1 & 0xFFFF);
                scao16.append(c);
            }
            // StaticLoader.SCAV must return the built string unchanged or the process exits; the
            // same builder is handed to ProviderKeyRequestTask at the end of onCreate.
            String testIntegrity = StaticLoader.SCAV(scao16.toString());
            if (!testIntegrity.equals(scao16.toString())) {
                System.exit(1);
            } else {

                // Keeps the display on while this activity's window is visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must be set before any findViewById call below, or they would return null.
        setContentView(R.layout.activity_main);

                liveTvButton = (ImageButton) findViewById(R.id.liveTVButton);
                seriesButton = (ImageButton) findViewById(R.id.seriesButton);
                moviesButton = (ImageButton) findViewById(R.id.moviesButton);
                loadingOverlay = findViewById(R.id.loadingOverlay);
                featuredMovieCover = (ImageView) findViewById(R.id.featuredMovieCover);
                featuredMovieCover.setClipToOutline(true);
                featuredMovieBackdrop = (ImageView) findViewById(R.id.featuredMovieBackdrop);
                featuredMovieDescription = (TextView) findViewById(R.id.featuredMovieDescription);
                featuredMovieDescription.setText("");
                ScrollView mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);

                userPageContainer = findViewById(R.id.userpage_fragmentcontainer);
                // All three section buttons start disabled and dimmed to 0.2 alpha: live TV is
                // enabled below when the channel table has rows, and movies and series inside
                // loadMovies and loadSeries when their queries return items.
                liveTvButton.requestFocus();
                liveTvButton.setEnabled(false);
                liveTvButton.setAlpha(0.2f);
                seriesButton.setEnabled(false);
                seriesButton.setAlpha(0.2f);
                moviesButton.setEnabled(false);
                moviesButton.setAlpha(0.2f);

                // Stays visible until both rows load, or until a background image is applied.
                loadingOverlay.setVisibility(View.VISIBLE);

                homeDisabled = !getResources().getBoolean(R.bool.home_enabled);

                if (homeDisabled) {
                    showUserPage();
                    // Clearing the flag after showUserPage makes a back press open the exit dialog
                    // instead of hiding the page, whose toggle button is removed on the next line.
                    userPageVisible = false;
                    findViewById(R.id.userPageButton).setVisibility(View.GONE);
                }

                if (o_2.z(this)) {
                    Runnable task = new VersionCheckTask(this);
                    new Thread(task).start();
                }

                // encryption stuff
                Store keyStoreHelper = new Store(getApplicationContext());
                // The key is generated only on the first run and is then always loaded by alias,
                // so values encrypted on earlier runs stay decryptable.
                if (!keyStoreHelper.hasKey("IPTVHypersonic")) {
                    secretKey = keyStoreHelper.generateSymmetricKey("IPTVHypersonic", null);
                }
                secretKey = keyStoreHelper.getSymmetricKey("IPTVHypersonic", null);
                int AES = Options.ENCRYPTION_BLOCK_SIZE;
                // One AES/CBC/PKCS7Padding helper decrypts every stored value below and is later
                // passed to ProviderKeyRequestTask.
                Crypto aesHelper = new Crypto("AES/CBC/PKCS7Padding");
                // Every value is read under its stored key name from the private
                // IPTVHypersonicData file; all are encrypted strings, so null means never saved.
                SharedPreferences preferences = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
                packageKey = preferences.getString("pkn", null);
                String iptvServer = preferences.getString("x98fqqwdok",null);
                username = preferences.getString("username",null);
                password = preferences.getString("password",null);
                String expireDate = preferences.getString("expireDate",null);
                String selectedHomeCategory = preferences.getString("homeCategory",null);
                String signalingServer = preferences.getString("signalingServer",null);
                String turnServer = preferences.getString("turnServer",null);
                String backgroundURL = preferences.getString("backgroundURL", null);
                ovpnFilePrimary = preferences.getString("ovpnFile1",null);
                ovpnFileSecondary = preferences.getString("ovpnFile2",null);
                vpnUsername = preferences.getString("vpnUsername",null);
                vpnPassword = preferences.getString("vpnPassword",null);

                // All thirteen values must be present; if any one is missing, as on a fresh
                // install, a toast asks the user to sign in, LoginActivity starts and this
                // activity finishes without running the setup below.
                if (packageKey == null || iptvServer == null || username == null || password == null || expireDate == null || selectedHomeCategory == null || signalingServer == null || turnServer == null || backgroundURL == null || ovpnFilePrimary == null || ovpnFileSecondary == null || vpnUsername == null || vpnPassword == null) {
                    Toast.makeText(this, "Vamos precisar que você acesse sua conta.", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                } else {

                    // expireDate only has to be present; it is not decrypted or used here.
                    packageKey = aesHelper.decrypt(packageKey, secretKey);
                    iptvServer = aesHelper.decrypt(iptvServer, secretKey);
                    username = aesHelper.decrypt(username, secretKey);
                    password = aesHelper.decrypt(password, secretKey);
                    selectedHomeCategory = aesHelper.decrypt(selectedHomeCategory, secretKey);
                    signalingServer = aesHelper.decrypt(signalingServer, secretKey);
                    turnServer = aesHelper.decrypt(turnServer, secretKey);
                    backgroundURL = aesHelper.decrypt(backgroundURL, secretKey);
                    ovpnFilePrimary = aesHelper.decrypt(ovpnFilePrimary, secretKey);
                    ovpnFileSecondary = aesHelper.decrypt(ovpnFileSecondary, secretKey);
                    vpnUsername = aesHelper.decrypt(vpnUsername, secretKey);
                    vpnPassword = aesHelper.decrypt(vpnPassword, secretKey);

                    // The server base depends on whether the decrypted packageKey matches the
                    // running package; the app_key resource and the username are appended as path
                    // segments.
                    String serverURI = (!packageKey.equals(getPackageName())) ? StaticLoader.SCAFA() : StaticLoader.SCAF();
                    serverURI += getResources().getString(R.string.app_key) + "/" + username;
                    SharedPreferences.Editor preferencesEditor = preferences.edit();
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    // P2pSettingListener gets the JSON response and P2pPreferenceSaver the error;
                    // both write through the same preferences editor.
                    Request jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, serverURI, null, new P2pSettingListener(preferencesEditor), new P2pPreferenceSaver(preferencesEditor));
                    // Volley grows the timeout by the multiplier on each retry, so with 3000 ms, 3
                    // retries and 1.0 there are up to four attempts timing out after 3000, 6000,
                    // 12000 and 24000 ms.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 3, 1.0f));
                    requestQueue.add(jsonObjectRequest);

                    // startVPN
                    startVPN();

                    // A package mismatch gives the API client fixed literal credentials instead of
                    // the stored ones, and baseUrl below a fixed literal instead of the client's
                    // base URL.
                    if (!packageKey.equals(getPackageName())) {
                        xtreamApi = new XtreamAPI("zzz", "xxx", "xxx");
                    } else {
                        xtreamApi = new XtreamAPI(iptvServer, username, password);
                    }

                    baseUrl = (packageKey.equals(getPackageName())) ? xtreamApi.getBaseURL() : "889an91slmpbnq2yl";

                    // A background counts as set unless the URL is null, "null", "NULL", empty or
                    // a single space; when set, the backdrop image loads, the scroll view and
                    // overlay hide, and hasBackground stops loadMovies and loadSeries from filling
                    // rows.
                    if (backgroundURL != null && !backgroundURL.equals("null") && !backgroundURL.equals("NULL") && !backgroundURL.equals("") && !backgroundURL.equals(" "))
                    {
                        hasBackground = true;
                        findViewById(R.id.homeBackgroundOverlay).setBackground(ContextCompat.getDrawable(this, R.drawable.transparent));
                        Picasso.get().load(backgroundURL).into(featuredMovieBackdrop, null);
                        mainScrollView.setVisibility(View.GONE);
                        loadingOverlay.setVisibility(View.GONE);
                    } else {
                        if (!hasBackground) {
                            // Counts the channels already stored by earlier syncs; the live TV
                            // button stays disabled when the table is empty.
                            int totalChannels = DatabaseClient.getInstance(this).getAppDatabase().channelDao().getAll().size();
                            if (totalChannels > 0) {
                                liveTvButton.setEnabled(true);
                                liveTvButton.setAlpha(1.0f);
                            }
                            // Both loads read only what earlier syncs stored, so on a first run
                            // with empty tables neither flag is set and the overlay stays up until
                            // a later call finds rows.
                            loadMovies(selectedHomeCategory);
                            loadSeries();
                            if (moviesLoaded && seriesLoaded) {
                                loadingOverlay.setVisibility(View.GONE);
                            }
                        }
                    }

                    try {
                        // Each section first requests its categories with a callback and then
                        // starts its sync task on its own thread; the order is channels, movies,
                        // series.
                        ChannelCategoriesCallback channelCategoriesCallback = new ChannelCategoriesCallback(MainActivity.this);
                        ServerService.getChCategories(MainActivity.this, username, password, channelCategoriesCallback);
                        ChannelSyncTask channelSyncTask = new ChannelSyncTask(MainActivity.this);
                        Runnable task = channelSyncTask;
                        new Thread(task).start();

                        MovieCategoryUpdateCallback movieCategoryUpdateCallback = new MovieCategoryUpdateCallback(MainActivity.this);
                        ServerService.getMovieCategories(MainActivity.this, username, password, movieCategoryUpdateCallback);
                        MovieSyncTask movieSyncTask = new MovieSyncTask(MainActivity.this, selectedHomeCategory);
                        task = movieSyncTask;
                        new Thread(task).start();

                        SeriesCategoryUpdater seriesCategoryUpdater = new SeriesCategoryUpdater(MainActivity.this);
                        ServerService.getSeriesCategories(MainActivity.this, username, password, seriesCategoryUpdater);
                        SeriesSyncTask seriesSyncTask = new SeriesSyncTask(MainActivity.this);
                        task = seriesSyncTask;
                        new Thread(task).start();
                    } catch (Exception e) {
                        Log.wtf("LoadingError", "Error loading content.", e);
                    }

                    // posts the periodic task that uses the username and a request queue
                    QueueHolder queueHolder = new QueueHolder();
                    // The decrypted username is the key passed to the periodic task.
                    String clientKey = username;
                    // Created on the thread running onCreate, so the posted task runs on that
                    // thread's looper.
                    Handler handler = new Handler();
                    queueHolder.queue = Volley.newRequestQueue(this);
                    // The task receives the handler as well as a queue held in a QueueHolder.
                    Runnable periodicPingTask = new PeriodicPingTask(queueHolder, this, clientKey, handler);
                    handler.post(periodicPingTask);

                    List<PeerConnection.IceServer> peerIceServers = new ArrayList<PeerConnection.IceServer>();
                    // The ICE server list holds only the TURN server decrypted from preferences.
                    PeerConnection.IceServer turn = PeerConnection.IceServer.builder(turnServer).createIceServer();
                    peerIceServers.add(turn);
                    PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
                    // Defaults to true when this preference has never been written.
                    boolean p2pEnabledForClient = preferences.getBoolean("p2pEnabledForClient", true);

                    boolean logEnabled = false;

                    try {
                        // Allows up to 20 peer connections on any network type, since wifiOnly is
                        // false, and announces to the URL from StaticLoader.URLTRCK.
                        P2pConfig.Builder p2pConfigBuilder = new P2pConfig.Builder()
                                .logEnabled(logEnabled)
                                .logLevel(LogLevel.DEBUG)
                                .p2pEnabled(p2pEnabledForClient)
                                .announce(StaticLoader.URLTRCK())
                                .maxPeerConnections(20)
                                .wifiOnly(false);

                        // One flag turns on both HTTP range requests and set-top-box mode.
                        boolean isSetTopBox = true;
                        p2pConfigBuilder.useHttpRange(isSetTopBox)
                                .isSetTopBox(isSetTopBox)
                                .downloadTimeout(30000, TimeUnit.MILLISECONDS)
                                .dcDownloadTimeout(6000, TimeUnit.MILLISECONDS)
                                .channelIdPrefix("onlyptvp2p")
                                .withTag("onlyptvp2p")
                                .waitForPeer(false)
                                .waitForPeerTimeout(4500)
                                .httpLoadTime(2000)
                                .hlsSegmentIdGenerator(new HlsSegmentIdGenerator() {
                                    @Override
                                    public String onSegmentId(String tag, long sequence, String url, String byteRange) {
                                        // The segment id is the last path part with every ".ts"
                                        // removed: "live/7/seg42.ts" gives "seg42", while a query
                                        // string is kept, so "seg42.ts?t=1" gives "seg42?t=1";
                                        // with no slash, lastIndexOf gives -1 and the whole URL is
                                        // used.
                                        String segmentId = url.substring(url.lastIndexOf("/") + 1).replace(".ts", "");
                                        return segmentId;
                                    }
                                });
                        P2pConfig p2pConfig = p2pConfigBuilder.build();
                        // Any exception while building or starting the engine is swallowed, and
                        // the activity continues without P2P.
                        P2pEngine.init(this, "YOUR_P2P_TOKEN", p2pConfig);
                    } catch (Exception e) {
                        //doNothing
                    }

                    // Runs last on its own thread and gets the built integrity string, the
                    // preferences and the AES helper.
                    ProviderKeyRequestTask providerKeyRequestTask = new ProviderKeyRequestTask(MainActivity.this, scao16, preferences, aesHelper);
                    Runnable task = providerKeyRequestTask;
                    new Thread(task).start();
                }

            }
        }

    }

    // Auto-starts the VPN with the stored profile when the user turned it on; asks for consent first.
    public void startVPN() {
        // Nothing happens unless the ppn_enabled resource is true.
        if (getResources().getBoolean(R.bool.ppn_enabled)) {
            // prepare returns an intent when the user has not yet allowed this app to run a VPN;
            // in that case the consent screen opens with request code 1 and no VPN starts during
            // this call.
            Intent vpnServiceIntent = VpnService.prepare(getApplicationContext());
            if (vpnServiceIntent != null) {
                startActivityForResult(vpnServiceIntent, 1);
            } else {
                if (getResources().getBoolean(R.bool.ppn_enabled)) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
                    boolean autoStartVPN = sharedPreferences.getBoolean("autostartVPN", false);
                    boolean useAlternatePPN = sharedPreferences.getBoolean("useAlternativeVPN", false);
                    boolean useTCPVPN = sharedPreferences.getBoolean("useTCPVPN", false);
                    // Starts only when autostart is on and OpenVPNService.F is null, empty or
                    // "DISCONNECTED".
                    if (autoStartVPN) {
                        if (OpenVPNService.F == null || OpenVPNService.F.isEmpty() || OpenVPNService.F.equals("DISCONNECTED")) {
                            Toast.makeText(this, "Iniciando PPN automaticamente", Toast.LENGTH_SHORT).show();
                            try {
                                // The asset name is the primary or alternate base name plus
                                // "_udp.ovpn" or "_tcp.ovpn": for example, useAlternativeVPN false
                                // and useTCPVPN true gives ovpnFilePrimary + "_tcp.ovpn".
                                String ovpnFile = "";
                                if (!useAlternatePPN) {
                                    if (!useTCPVPN) {
                                        ovpnFile += ovpnFilePrimary+"_udp.ovpn";
                                    } else {
                                        ovpnFile += ovpnFilePrimary+"_tcp.ovpn";
                                    }
                                } else {
                                    if (!useTCPVPN) {
                                        ovpnFile += ovpnFileSecondary+"_udp.ovpn";
                                    } else {
                                        ovpnFile += ovpnFileSecondary+"_tcp.ovpn";
                                    }
                                }
                                InputStream is = getAssets().open(ovpnFile);
                                InputStreamReader isr = new InputStreamReader(is);
                                BufferedReader reader = new BufferedReader(isr);
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                // Every line is kept, each ending in "\n", to rebuild the profile
                                // text read from the asset.
                                while ((line = reader.readLine()) != null) {
                                    stringBuilder.append(line).append("\n");
                                }
                                reader.readLine();
                                reader.close();
                                String content = stringBuilder.toString();
                                i.d.a.b.a.K(this, content, "PPN", vpnUsername, vpnPassword, packageKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        SharedPreferences sharedPreferences = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String serverURI = StaticLoader.SCAF() + getResources().getString(R.string.app_key) + "/" + username;
        Request jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, serverURI, null, new P2pPrefsHandler(sharedPreferencesEdit), new P2pEnabledSaver(sharedPreferencesEdit));
        // Same retry schedule as in onCreate: up to four attempts with timeouts doubling from 3000
        // ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 3, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Each call puts a new UserPageFragment into the container, replacing any earlier one, then
     * shows the container over the hidden scroll view.
     */
    public void showUserPage() {
        userPageVisible = true;
        UserPageFragment userPageFragment = new UserPageFragment();
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.replace(R.id.userpage_fragmentcontainer, userPageFragment);
        transaction.commit();
        userPageContainer.setVisibility(View.VISIBLE);
        ScrollView mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
        mainScrollView.setVisibility(View.GONE);
    }

    /**
     * The lint suppression covers the switch on R.id values, which the lint check does not treat
     * as constants.
     */
    @SuppressLint("NonConstantResourceId")
    public void buttonActionHandle(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.liveTVButton:
                hideUserPage();
                intent = new Intent(this, TVPlayerActivity.class);
                break;
            case R.id.moviesButton:
                hideUserPage();
                intent = new Intent(this, MovieCategoriesActivity.class);
                break;
            case R.id.seriesButton:
                hideUserPage();
                intent = new Intent(this, SeriesCategoriesActivity.class);
                break;
            case R.id.settingsButton:
                hideUserPage();
                startActivity(new Intent(this, SettingsActivity.class));
                return;
            case R.id.userPageButton:
                showUserPage();
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * featuredMovie stays null until loadMovies finds movies, so a click before that throws, the
     * exception is swallowed, and nothing opens.
     */
    public void goToFeaturedMovie(View view) {
        try {
            Intent intent = new Intent(getApplicationContext(), MovieActivity.class);
            intent.putExtra(MovieActivity.EXTRA_MOVIE_NUM, featuredMovie.getNum());
            startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        if (userPageVisible) hideUserPage();
        else {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Fechando o app")
                    .setMessage("Tem certeza que deseja sair do app?")
                    .setPositiveButton("Sim", new ExitDialogListener(this))
                    .setNegativeButton("Não", null)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(MainActivity.this, "Não será possível atualizar o app porque as permissões para isso foram negadas.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing unless the page is visible; the fragment stays in place and only its container
     * is hidden.
     */
    public void hideUserPage() {
        if (userPageVisible) {
            userPageVisible = false;
            userPageContainer.setVisibility(View.GONE);
            ScrollView mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
            mainScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A numeric category filters the 50-row query, so "12" gives getFirsts(50, 12); a null or
     * non-numeric one throws and falls back to the unfiltered query; moviesReverseOrder switches
     * both to getLasts.
     */
    public void loadMovies(String category) {
        if (hasBackground) return;
        SharedPreferences preferences = getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        boolean moviesReverseOrder = preferences.getBoolean("moviesReverseOrder", false);
        try {
            int formattedCategoryId = Integer.parseInt(category);
            movies = (moviesReverseOrder) ? DatabaseClient.getInstance(this).getAppDatabase().movieDao().getLasts(50, formattedCategoryId) : DatabaseClient.getInstance(this).getAppDatabase().movieDao().getFirsts(50, formattedCategoryId);
        } catch (Exception ignored) {
            movies = (moviesReverseOrder) ? DatabaseClient.getInstance(this).getAppDatabase().movieDao().getLasts(50) : DatabaseClient.getInstance(this).getAppDatabase().movieDao().getFirsts(50);
        }
        // Buttons, the featured movie and the list are set up only on the first call that finds
        // movies. Later calls re-query, hand the new list to the shown row and re-check the overlay.
        if (movies.size() > 0 && !moviesLoaded) {
            moviesLoaded = true;
            moviesButton.setEnabled(true);
            moviesButton.setAlpha(1.0f);
            // Featured movie
            Random generator = new Random();
            // nextInt(size) picks an index from 0 to size − 1, so 50 movies give 0–49.
            featuredMovie = movies.get(generator.nextInt(movies.size()));
            try {
                TextView featuredMovieTitle = (TextView) findViewById(R.id.featuredMovieTitle);
                featuredMovieTitle.setText(featuredMovie.getName());
                Runnable task = new TmdbLookupTask(MainActivity.this);
                new Thread(task).start();
                findViewById(R.id.watchFeaturedMovieButton).setEnabled(true);
            } catch (Exception ignored) {

            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.moviesList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            MovieAdapter movieGridAdapter = new MovieAdapter(movies, layoutManager, movieClickListener, true);
            recyclerView.setAdapter(movieGridAdapter);
            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
        } else {
            // When the first call finds no movies, nothing changes and the button stays disabled;
            // after loading, even an empty result replaces the adapter's list.
            if (moviesLoaded) {
                MovieAdapter shownAdapter = (MovieAdapter) ((RecyclerView) findViewById(R.id.moviesList)).getAdapter();
                shownAdapter.movies = movies;
                shownAdapter.notifyDataSetChanged();
            }
            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Always queries the 50 newest series, with no category filter or order preference, unlike
     * loadMovies.
     */
    public void loadSeries() {
        if (hasBackground) return;
        seriesList = DatabaseClient.getInstance(this).getAppDatabase().seriesDao().getLasts(50);
        if (seriesList.size() > 0 && !seriesLoaded) {
            seriesLoaded = true;
            seriesButton.setEnabled(true);
            seriesButton.setAlpha(1.0f);

            RecyclerView recyclerView = findViewById(R.id.seriesList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            SeriesAdapter cardListAdapter = new SeriesAdapter(seriesList, layoutManager, seriesClickListener, true);
            // The item view cache is sized to the list, so 50 series keep all 50 card views cached
            // instead of rebinding them while scrolling.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(seriesList.size());
            recyclerView.setAdapter(cardListAdapter);
            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
        } else {
            // After the first load each call hands the new list to the shown adapter; before it,
            // an empty result leaves the row and button unchanged.
            if (seriesLoaded) {
                SeriesAdapter shownAdapter = (SeriesAdapter) ((RecyclerView) findViewById(R.id.seriesList)).getAdapter();
                shownAdapter.series = seriesList;
                shownAdapter.notifyDataSetChanged();
            }
            if (moviesLoaded && seriesLoaded) loadingOverlay.setVisibility(View.GONE);
        }
    }

}
