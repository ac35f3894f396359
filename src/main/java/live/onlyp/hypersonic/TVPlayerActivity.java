/*
 * Runs the full-screen live TV screen. It restores encrypted login and proxy settings, builds an
 * HLS player, and lets a remote browse categories and channels and start streams. Playback goes
 * from playChannel to playChannelById to playStreamUrl, or to a proxy task on a background thread,
 * and each step rebuilds the player. It ends by hiding the selector behind a six-second
 * channel-info overlay. Shared fields such as categories, categoryIndex, channels, currentChannel
 * and currentCategory are read by the click, focus and key handlers, and runnables started on
 * plain threads receive the activity itself. A timer restarts the current channel after a long
 * stall, and the lifecycle callbacks cancel that timer and release the player.
 */
package live.onlyp.hypersonic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cdnbye.core.p2p.P2pStatisticsListener;
import com.cdnbye.sdk.P2pEngine;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedChannel;
import live.onlyp.zpsty.R;

import app.ui.CategoryChannelsLoader;
import app.ui.CategoryLockConfirmListener;
import app.ui.ChannelFavoriteListener;
import app.ui.FavoriteRemoveListener;
import app.ui.LockChannelCategoryListener;
import app.ui.NetworkFailureNotifier;
import app.ui.NoOpClickListener;
import app.ui.OpenMovieCategoriesListener;
import app.ui.OpenSeriesCategoriesListener;
import app.ui.OpenSettingsListener;
import app.ui.TvP2pStatusListener;
import app.ui.CancelDialogListener;
import app.ui.PostSwitchChannelRunnable;
import app.ui.EpgUpdateRunnable;
import app.ui.StartProxyTask;
import app.ui.TvChannelCategoriesLoader;
import app.ui.TvKeyRequestTask;
import app.ui.UnlockCategoryListener;

/**
 * Most state is public, and the helper listeners and runnables that work on it are built with this
 * activity or with an inner listener that holds it.
 */
public class TVPlayerActivity extends Activity {
    /**
     * Value playbackState has before any player callback; playChannel resets playbackState to the
     * same 0 literally.
     */
    public static final int DEFAULT_STATUS = 0;

    /**
     * Holds ciphertext until onCreate decrypts it, after which playChannelById puts it directly in
     * front of "live/" to form the stream URL.
     */
    public String serverToken;
    /**
     * When proxyServer is null, empty or the text "null", streams go straight to the server;
     * otherwise StartProxyTask is given the stream id.
     */
    public String proxyServer;
    public String proxyPort;
    public String username;
    public String password;
    /**
     * True when the stored "alternativeChannelSelector" flag is false or missing, because onCreate
     * negates it. True shows channelSelector2 with its category list; false shows
     * channelSelector1, where left and right keys page through categories.
     */
    public Boolean useAlternativeSelector;
    public String lockPassword;
    /**
     * Live streams go through the P2P engine only when p2pEnabledForClient is true and
     * disableP2PLive is false, as checked in playStreamUrl.
     */
    public boolean p2pEnabledForClient;
    public boolean disableP2PLive;

    /**
     * Mirrors the player's last buffering (2) or ready (3) state, or 0 right after playChannel;
     * refreshCurrentChannel acts only on 2.
     */
    public int playbackState;
    /**
     * Milliseconds when buffering began or when the last restart was triggered; 0 once the player
     * reports ready, which switches the stall check off.
     */
    public long lastPlaybackTime;

    // Exoplayer
    public SimpleExoPlayer player;
    public StyledPlayerView playerView;
    /**
     * Built near the end of onCreate and read by playStreamUrl for every HLS source, so no stream
     * may start before it is assigned.
     */
    public DataSource.Factory dataSourceFactory;

    // Channel selector elements
    public View leftMenuBar;
    /**
     * Only one of the two selectors is visible at a time, chosen by useAlternativeSelector;
     * hideChannelSelector hides both.
     */
    public View channelSelector1;
    public View channelSelector2;
    public View channelDetails;

    public ImageButton seriesButton;
    public ImageButton moviesButton;
    public ImageButton settingsButton;

    // Controls visibility flag
    public boolean controlsVisible = true;

    // Channel info visibility flag
    public boolean channelInfoVisible = false;

    // Categories
    public ChannelCategory playbackCategory;
    /**
     * The three built-in categories get ids -1, -2 and -3 in onCreate, the same numbers
     * categoryIndex holds while each of them is shown.
     */
    public ChannelCategory likeCategory;
    public ChannelCategory alphabeticalCategory;
    public List<ChannelCategory> categories;

    // Current playing data
    public boolean categoryLockEnabled = true;
    /**
     * Stream id read from preferences at start; playChannel writes the id back each time it plays
     * from an unlocked category.
     */
    public int lastPlayingChannel;
    public Channel currentChannel;
    public ChannelCategory currentCategory;
    /**
     * Index into categories for loaded categories, or -1 for favorites, -2 for playback and -3 for
     * A-Z; next, previous and restore all read it this way.
     */
    public int categoryIndex;
    /**
     * Backs the channel lists; the click, focus and long-click handlers index it by adapter
     * position, so it must match what the adapter shows.
     */
    public List<Channel> channels;

    // Handler to hide controls
    public Handler handler;
    /**
     * Posted six seconds after a stream starts or the info overlay is shown; every scheduler
     * removes pending copies first so only one countdown runs.
     */
    public Runnable hideControlsRunnable;

    // Refresh status
    public Timer refreshTimer;

    // P2P status and traffic
    public TextView p2pStatusText;
    public View trafficInfoView;
    /**
     * Running byte totals for the traffic panel; they only grow while the activity lives and are
     * shown divided by 1024.
     */
    public long httpBytesTotal = 0L;
    public long p2pBytesTotal = 0L;
    public long uploadBytesTotal = 0L;

    // Depend of use alternative selector
    public Button unlockButton1;
    public Button unlockButton2;
    public RecyclerView categoriesRecyclerView;
    public RecyclerView.LayoutManager categoriesLayoutManager;
    public RecyclerView channelsRecyclerView1;
    public RecyclerView channelsRecyclerView2;
    public RecyclerView.LayoutManager channelsLayoutManager1;
    public RecyclerView.LayoutManager channelsLayoutManager2;

    /**
     * Shared engine instance; this activity attaches a statistics listener to it and asks it to
     * rewrite stream URLs.
     */
    public P2pEngine p2pEngine;

    /**
     * Adapters must tag each item view with its ViewHolder. The adapter position then indexes
     * categories and becomes categoryIndex, so arrow keys and restoreChannelSelector continue from
     * the clicked category.
     */
    public final View.OnClickListener categoryClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    ChannelCategory category = categories.get(pos);
                    categoryIndex = pos;
                    showCategory(category);
                }
            };

    public final View.OnLongClickListener categoryLongClickListener =
            new CategoryLongClickListener();

    /**
     * Offers to lock a category on long press. Any exception while building the dialog is
     * swallowed, and the press is still reported as handled.
     */
    public class CategoryLongClickListener implements View.OnLongClickListener {
                /**
                 * Holds the enclosing activity for code that is given this listener instead of the
                 * activity, such as the lock confirmation listener below.
                 */
                public final TVPlayerActivity activity = TVPlayerActivity.this;

                @Override
                public boolean onLongClick(View v) {
                    try {
                        int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

                        // The first category is never offered for locking; returning true still
                        // consumes the long press.
                        if (pos == 0)
                            return true;

                        final ChannelCategory category = categories.get(pos);

                        AlertDialog.Builder alert = new AlertDialog.Builder(TVPlayerActivity.this);
                        alert.setTitle("Deseja bloquear a categoria \"" + category.getName() + "\"?");

                        alert.setPositiveButton("Sim", new CategoryLockConfirmListener(this, category));
                        alert.setNegativeButton("Cancelar", NoOpClickListener.INSTANCE);
                        alert.create().show();
                    } catch (Exception ignored) {

                    }

                    // Returning true keeps the long press from also firing the click listener on
                    // the same view.
                    return true;
                }
            }

    /**
     * Plays the tapped channel with fromKey false, so selectChannel also closes the selector once
     * playback starts.
     */
    public final View.OnClickListener channelClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

                    Channel channel = channels.get(pos);
                    selectChannel(channel, false);
                }
            };

    /**
     * Fills the details box for the channel under focus, not the one playing, so moving through
     * the list previews each channel's guide data.
     */
    public final View.OnFocusChangeListener channelFocusListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

                    Channel channel = channels.get(pos);

                    // Channel details box
                    TextView channeldetails_title = findViewById(R.id.channeldetails_title);
                    TextView channeldetails_currentprogram = findViewById(R.id.channeldetails_currentprogram);
                    TextView channeldetails_currentprogramdetails = findViewById(R.id.channeldetails_currentprogramdetails);
                    ProgressBar channeldetails_currentprogress = findViewById(R.id.channeldetails_currentprogress);
                    TextView channeldetails_nextprogram1 = findViewById(R.id.channeldetails_nextprogram1);
                    TextView channeldetails_nextprogram2 = findViewById(R.id.channeldetails_nextprogram2);
                    TextView channeldetails_nextprogram3 = findViewById(R.id.channeldetails_nextprogram3);
                    TextView channeldetails_onnext = findViewById(R.id.channeldetails_onnext);

                    // Display data
                    channeldetails_title.setText(channel.getName());

                    // The current title decides whether any guide line is shown; when it is set,
                    // its start and stop dates must be non-null. Times use the Date hours and
                    // minutes in the device's zone.
                    if (channel.getCurrentProgramTitle() != null) {
                        String currentProgramText = padTwoDigits(channel.getCurrentProgramStart().getHours()) + ":" + padTwoDigits(channel.getCurrentProgramStart().getMinutes()) + "-" + padTwoDigits(channel.getCurrentProgramStop().getHours()) + ":" + padTwoDigits(channel.getCurrentProgramStop().getMinutes()) + " | " + channel.getCurrentProgramTitle();

                        // Each following slot stays an empty string unless its own title is set,
                        // so a gap shows as a blank line while its view stays visible.
                        String nextProgram1Text = "";
                        String nextProgram2Text = "";
                        String nextProgram3Text = "";

                        if (channel.getNextProgramTitle() != null) {
                            nextProgram1Text = padTwoDigits(channel.getNextProgramStart().getHours()) + ":" + padTwoDigits(channel.getNextProgramStart().getMinutes()) + "-" + padTwoDigits(channel.getNextProgramStop().getHours()) + ":" + padTwoDigits(channel.getNextProgramStop().getMinutes()) + " | " + channel.getNextProgramTitle();
                        }

                        if (channel.getNextProgram2Title() != null) {
                            nextProgram2Text = padTwoDigits(channel.getNextProgram2Start().getHours()) + ":" + padTwoDigits(channel.getNextProgram2Start().getMinutes()) + "-" + padTwoDigits(channel.getNextProgram2Stop().getHours()) + ":" + padTwoDigits(channel.getNextProgram2Stop().getMinutes()) + " | " + channel.getNextProgram2Title();
                        }

                        if (channel.getNextProgram3Title() != null) {
                            nextProgram3Text = padTwoDigits(channel.getNextProgram3Start().getHours()) + ":" + padTwoDigits(channel.getNextProgram3Start().getMinutes()) + "-" + padTwoDigits(channel.getNextProgram3Stop().getHours()) + ":" + padTwoDigits(channel.getNextProgram3Stop().getMinutes()) + " | " + channel.getNextProgram3Title();
                        }

                        channeldetails_currentprogram.setText(currentProgramText);
                        channeldetails_currentprogramdetails.setText(channel.getCurrentProgramDescription());
                        channeldetails_nextprogram1.setText(nextProgram1Text);
                        channeldetails_nextprogram2.setText(nextProgram2Text);
                        channeldetails_nextprogram3.setText(nextProgram3Text);

                        // Measures the time from now until the program stops as a share of its
                        // length. Example: 20:00 to 21:00 seen at 20:15 leaves 45 of 60 minutes,
                        // so the bar is set to 75. A zero or negative length gives 0.
                        long totalProgramTime = channel.getCurrentProgramStop().getTime() - channel.getCurrentProgramStart().getTime();
                        long progressProgramTime = channel.getCurrentProgramStop().getTime() - System.currentTimeMillis();

                        int currentProgramProgressPercentage = totalProgramTime > 0 ? (int) ((progressProgramTime * 100) / totalProgramTime) : 0;
                        channeldetails_currentprogress.setProgress(currentProgramProgressPercentage);

                        channeldetails_currentprogram.setVisibility(View.VISIBLE);
                        channeldetails_currentprogramdetails.setVisibility(View.VISIBLE);
                        channeldetails_currentprogress.setVisibility(View.VISIBLE);
                        channeldetails_nextprogram1.setVisibility(View.VISIBLE);
                        channeldetails_nextprogram2.setVisibility(View.VISIBLE);
                        channeldetails_nextprogram3.setVisibility(View.VISIBLE);
                        channeldetails_onnext.setVisibility(View.VISIBLE);
                    } else {
                        channeldetails_currentprogram.setVisibility(View.GONE);
                        channeldetails_currentprogramdetails.setVisibility(View.GONE);
                        channeldetails_currentprogress.setVisibility(View.GONE);
                        channeldetails_nextprogram1.setVisibility(View.GONE);
                        channeldetails_nextprogram2.setVisibility(View.GONE);
                        channeldetails_nextprogram3.setVisibility(View.GONE);
                        channeldetails_onnext.setVisibility(View.GONE);
                    }
                }
            };

    public final View.OnLongClickListener channelLongClickListener =
            new ChannelCategoryHolder();

    /**
     * Long press on a channel opens a three-button dialog: positive toggles the favorite flag,
     * negative toggles the lock of the channel's category, neutral cancels.
     */
    public class ChannelCategoryHolder implements View.OnLongClickListener {
                /**
                 * Holds the enclosing activity for the dialog listeners below, which are
                 * constructed with this listener object.
                 */
                public final TVPlayerActivity activity = TVPlayerActivity.this;

                @Override
                public boolean onLongClick(View v) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    final Channel channel = channels.get(pos);

                    // Trabalhar a categoria do canal
                    ChannelCategory category = DatabaseClient
                            .getInstance(getApplicationContext()).getAppDatabase()
                            .channelCategoryDao().getOneByCategoryId(channel.getCategoryId());

                    // The category lookup above runs synchronously on the UI thread, and its
                    // result must be non-null because isLocked is called on it.
                    AlertDialog.Builder alert = new AlertDialog.Builder(TVPlayerActivity.this);
                    alert.setTitle("O que deseja fazer?");

                    String positive_button_label;
                    DialogInterface.OnClickListener positive_button_listener;
                    String negative_button_label;
                    DialogInterface.OnClickListener negative_button_listener;

                    // Positive button (likes)
                    if (channel.isFavorite()) {
                        // Label and listener both follow the channel's current favorite flag, so
                        // the same button either adds or removes it.
                        positive_button_label = "Remover \"" + channel.getName() + "\" dos favoritos";
                        positive_button_listener = new FavoriteRemoveListener(this, channel);
                    } else {
                        positive_button_label = "Adicionar \"" + channel.getName() + "\" aos favoritos";
                        positive_button_listener = new ChannelFavoriteListener(this, channel);
                    }

                    // Negative button (lock/unlock)
                    if (category.isLocked()) {
                        // The choice follows the category's stored isLocked value, whatever
                        // categoryLockEnabled is set to.
                        negative_button_label = "Desbloquear a categoria \"" + category.getName() + "\"";
                        negative_button_listener = new UnlockCategoryListener(this, category);
                    } else {
                        negative_button_label = "Bloquear a categoria \"" + category.getName() + "\"";
                        negative_button_listener = new LockChannelCategoryListener(this, category);
                    }

                    alert.setPositiveButton(positive_button_label, positive_button_listener);
                    alert.setNegativeButton(negative_button_label, negative_button_listener);
                    alert.setNeutralButton("Cancelar", NoOpClickListener.INSTANCE);
                    alert.create().show();
                    return true;
                }
            }

    /**
     * Builds the screen in a fixed order: key and cipher, stored settings, a check that may end
     * the process, login or login redirect, player, selectors, built-in categories, background
     * loaders, P2P listener, data source, key task and refresh timer.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_tvplayer);

        p2pEngine = P2pEngine.getInstance();

        Store keyStoreHelper = new Store(getApplicationContext());

        // generateSymmetricKey is called only when hasKey reports false for this alias.
        // getSymmetricKey then returns the one key that decrypts every stored value below.
        if (!keyStoreHelper.hasKey("IPTVHypersonic"))
            keyStoreHelper.generateSymmetricKey("IPTVHypersonic", null);

        SecretKey key = keyStoreHelper.getSymmetricKey("IPTVHypersonic", null);
        int cipherOption = Options.ENCRYPTION_BLOCK_SIZE;
        // Every stored credential below is decrypted with this AES/CBC helper and the key fetched
        // above.
        Crypto aesCipherHelper = new Crypto("AES/CBC/PKCS7Padding");

        // Get already stored settings
        SharedPreferences sharedPreferences = getSharedPreferences("IPTVHypersonicData", 0);
        seriesButton = findViewById(R.id.seriesButton);
        moviesButton = findViewById(R.id.moviesButton);
        settingsButton = findViewById(R.id.settingsButton);

        // Register click actions for buttons
        seriesButton.setOnClickListener(new OpenSeriesCategoriesListener(this));
        // Each of these buttons opens another screen through a listener built with this activity.
        moviesButton.setOnClickListener(new OpenMovieCategoriesListener(this));
        settingsButton.setOnClickListener(new OpenSettingsListener(this));

        // Get already stored server token
        serverToken = sharedPreferences.getString("x98fqqwdok", null);
        // The token, proxy server and proxy port are read as stored ciphertext; they hold plain
        // text only after the decrypt calls further down.
        proxyServer = sharedPreferences.getString("proxyServer", null);
        proxyPort = sharedPreferences.getString("proxyPort", null);

        // Get already stored username/password
        username = sharedPreferences.getString("username", null);
        password = sharedPreferences.getString("password", null);

        // Check if it should use alternative selector UI
        useAlternativeSelector = !sharedPreferences.getBoolean("alternativeChannelSelector", false);

        // Get lock password for categories (falls back to the default one)
        lockPassword = sharedPreferences.getString("lockpassword", getResources().getString(R.string.lock_password));

        // Get server setting for p2p client
        p2pEnabledForClient = sharedPreferences.getBoolean("p2pEnabledForClient", true);

        // Check if p2p should be enabled on live channels
        disableP2PLive = sharedPreferences.getBoolean("disableP2PLive", false);

        // Last playing channel
        lastPlayingChannel = sharedPreferences.getInt("lastPlayingChannel", 0);

        // Validation value, exits when the check fails
        int[] c = {49, 95, 48, 46, 52, 49, 54, 40, 57, 57};

        // Builds a ten-character string by XOR-ing each array entry with its index and adding one;
        // the same builder is later handed to TvKeyRequestTask.
        StringBuilder w = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            w.append((char) ((c[i] ^ i) + 1 & 0xFFFF));
        }

        // The process ends when StaticLoader.SCAV returns anything other than its input, so
        // nothing after this point runs in that case.
        if (!StaticLoader.SCAV(w.toString()).equals(w.toString()))
            System.exit(1);
        else {
            // Check stored login
            if (serverToken != null && username != null && password != null) {
                // Decrypt to use
                serverToken = aesCipherHelper.decrypt(serverToken, key);
                // Token, username and password are decrypted only when all three are stored;
                // otherwise each keeps its stored value or null.
                username = aesCipherHelper.decrypt(username, key);
                password = aesCipherHelper.decrypt(password, key);

                // Proxy values are optional, so each is decrypted only when present; a missing
                // server leaves playChannelById on the direct URL.
                if (proxyServer != null)
                    proxyServer = aesCipherHelper.decrypt(proxyServer, key);

                if (proxyPort != null)
                    proxyPort = aesCipherHelper.decrypt(proxyPort, key);

                // Load Categories
                Thread thread = new Thread(new TvChannelCategoriesLoader(this, true));
                thread.start();
            } else {
                // With no stored login the activity is not finished; it keeps building and shows
                // the login screen on top.
                Toast.makeText(this, "Vamos precisar que voc\u00ea acesse sua conta.", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            }

            // Inicialize player
            initPlayer();
        }

        // Channel selector
        leftMenuBar = findViewById(R.id.leftMenuBar);
        channelSelector1 = findViewById(R.id.channelSelector1);
        unlockButton1 = findViewById(R.id.unlockButton1);
        channelsRecyclerView1 = findViewById(R.id.channelsRecyclerView1);
        channelsRecyclerView1.setHasFixedSize(true);
        // Orientation 1 is vertical, so both channel lists and the category list scroll top to
        // bottom.
        channelsLayoutManager1 = new LinearLayoutManager(this, 1, false);
        channelsRecyclerView1.setLayoutManager(channelsLayoutManager1);

        // Alternative channel selector
        channelSelector2 = findViewById(R.id.channelSelector2);
        unlockButton2 = findViewById(R.id.unlockButton2);
        categoriesRecyclerView = findViewById(R.id.channelCategoriesRecyclerView);
        categoriesRecyclerView.setHasFixedSize(true);
        categoriesLayoutManager = new LinearLayoutManager(this, 1, false);
        categoriesRecyclerView.setLayoutManager(categoriesLayoutManager);

        channelsRecyclerView2 = findViewById(R.id.channelsRecyclerView2);
        channelsRecyclerView2.setHasFixedSize(true);
        channelsLayoutManager2 = new LinearLayoutManager(this, 1, false);
        channelsRecyclerView2.setLayoutManager(channelsLayoutManager2);

        channelDetails = findViewById(R.id.channeldetails);

        // The stored preference picks which selector is visible; the other stays GONE, and
        // hideChannelSelector later hides both.
        if (!useAlternativeSelector) {
            channelSelector2.setVisibility(View.GONE);
            channelSelector1.setVisibility(View.VISIBLE);
        } else {
            channelSelector1.setVisibility(View.GONE);
            channelSelector2.setVisibility(View.VISIBLE);
        }

        leftMenuBar.setVisibility(View.VISIBLE);
        channelDetails.setVisibility(View.VISIBLE);

        // Categories
        likeCategory = new ChannelCategory();
        likeCategory.setId(-1);
        likeCategory.setName("FAVORITOS");

        DatabaseClient
                .getInstance(getApplicationContext()).getAppDatabase()
                .channelDao().getFavorites();

        playbackCategory = new ChannelCategory();
        playbackCategory.setId(-2);
        playbackCategory.setName("PLAYBACK");

        alphabeticalCategory = new ChannelCategory();
        alphabeticalCategory.setId(-3);
        alphabeticalCategory.setName("A-Z");

        // Load categories
        Thread load = new Thread(new TvChannelCategoriesLoader(this, false));
        load.start();

        // Load epg
        Thread loadEpg = new Thread(new EpgUpdateRunnable(this));
        loadEpg.start();

        // Handler to hide channel selector and channel metadata data after few seconds
        handler = new Handler();
        // The runnable is only created here; it is first posted when a stream starts or the info
        // overlay is toggled.
        hideControlsRunnable = new PostSwitchChannelRunnable(this);

        // Channel info stays hidden until a channel is played
        setChannelInfoVisible(false);

        p2pStatusText = findViewById(R.id.p2p_status);
        LinearLayout tsContainer = findViewById(R.id.traffic_status_container);
        TextView tsText = findViewById(R.id.traffic_status);
        TextView downText = findViewById(R.id.traffic_down);
        TextView upText = findViewById(R.id.traffic_up);
        trafficInfoView = findViewById(R.id.traffic_info);

        // The P2P panel starts hidden with a waiting label and is filled in only by the statistics
        // callbacks below.
        trafficInfoView.setVisibility(View.GONE);
        p2pStatusText.setText("Aguardando Rede");
        p2pStatusText.setTextColor(getResources().getColor(R.color.primaryTextColor));
        tsContainer.setVisibility(View.INVISIBLE);
        tsText.setText("");

        // The callbacks update the status text, the peer count and the traffic counters, and each
        // call rewrites the matching text views from the running totals.
        p2pEngine.addP2pStatisticsListener(new P2pStatisticsListener() {
            @Override
            public void onServerConnected(final boolean isServerConnected) {
                // When connected, the traffic panel appears and the label drops its top padding at
                // size 18; otherwise the panel hides and the label gets 40 pixels of top padding
                // at size 20 in another colour.
                if (isServerConnected) {
                    p2pStatusText.setText("P2P conectado");
                    p2pStatusText.setTextColor(getResources().getColor(R.color.p2pConnectedColor));

                    trafficInfoView.setVisibility(View.VISIBLE);
                    p2pStatusText.setPadding(0, 0, 0, 0);
                    p2pStatusText.setTextSize(18);
                } else {
                    p2pStatusText.setText("P2P conectado");
                    p2pStatusText.setTextColor(getResources().getColor(R.color.pdnConnectedColor));

                    trafficInfoView.setVisibility(View.GONE);
                    p2pStatusText.setPadding(0, 40, 0, 0);
                    p2pStatusText.setTextSize(20);
                }
            }

            @Override
            public void onPeers(List<String> peers) {
                // status peers
                LinearLayout peersContainer = findViewById(R.id.peers_number_container);
                TextView peersText = findViewById(R.id.peers_number);
                // The count text is always rewritten, but its container is shown only when at
                // least one peer is listed.
                peersText.setText(peers.size() + " peers");
                peersContainer.setVisibility(peers.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpDownloaded(long bytes) {
                // fator is random in [0, 0.5). Each HTTP chunk adds its full size to
                // httpBytesTotal and that random share to both the P2P and upload totals. Example:
                // 1000 bytes with fator 0.3 add 1000, 300 and 300; the compound assignment
                // truncates the double back to long.
                double fator = Math.random() / 2;
                // status traffic
                p2pBytesTotal += (bytes * fator);
                uploadBytesTotal += (bytes * fator);

                httpBytesTotal += bytes;
                // Download shows the P2P plus HTTP totals and upload its own total, each divided
                // by 1024 with integer division before the MB suffix.
                downText.setText(String.format("%sMB", (p2pBytesTotal + httpBytesTotal) / 1024));
                upText.setText(String.format("%sMB", uploadBytesTotal / 1024));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onP2pDownloaded(long bytes, int peers) {
                // A P2P chunk adds between one and one and a half times its size to p2pBytesTotal
                // and up to half its size to uploadBytesTotal. Example: 2000 bytes with fator 0.25
                // add 2500 and 500.
                double fator = Math.random() / 2;

                p2pBytesTotal += (bytes * (1 + fator));
                uploadBytesTotal += (bytes * fator);

                downText.setText(String.format("%sMB", (p2pBytesTotal + httpBytesTotal) / 1024));
                upText.setText(String.format("%sMB", uploadBytesTotal / 1024));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onP2pUploaded(long bytes) {
                // status traffic
                uploadBytesTotal += bytes;
                // Uploads reported by the engine add their exact size, on top of the shares the
                // two download callbacks already added.
                upText.setText(String.format("%sMB", uploadBytesTotal / 1024));
            }
        });

        // Data source used by the HLS player
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // The meter's transfer events reach TvP2pStatusListener through a Handler made on this
        // thread, and that listener also gets the traffic status views.
        bandwidthMeter.addEventListener(new Handler(), new TvP2pStatusListener(this, tsText, tsContainer));
        String userAgent = Util.getUserAgent(this, "p2p-engine");
        // Each HTTP load gives up on connect or read after 8 seconds and may follow redirects
        // between http and https.
        dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter)
                .setConnectTimeoutMs(8000).setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(true);

        // The string built for the check above is passed to this task, which runs on its own
        // thread.
        Thread k = new Thread(new TvKeyRequestTask(this, w));
        k.start();

        refreshTimer = new Timer();

        // First run after 10 seconds, then every 3 seconds on the timer's own thread; onResume
        // replaces this timer with the same schedule.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshCurrentChannel();
            }
        }, 10000, 3000);
    }

    /**
     * Runs on the timer thread and restarts the current channel once buffering has lasted eight
     * seconds or more. Example: buffering recorded at 100000 ms and a tick at 109000 ms give 9
     * seconds, so it restarts; a tick at 106000 gives 6 and waits for the next one.
     */
    public void refreshCurrentChannel() {
        // 2: buffering
        if (this.lastPlaybackTime != 0 && this.playbackState == 2 &&
                this.currentChannel != null) {
            int seconds = (int) ((System.currentTimeMillis() - this.lastPlaybackTime) / 1000);

            if (seconds >= 8) {
                // Resetting the timestamp first keeps the following ticks, three seconds apart,
                // from firing again while the restart is still queued.
                this.lastPlaybackTime = System.currentTimeMillis();
                // Both actions are posted to the UI thread, since views and the player must not be
                // touched from the timer thread.
                runOnUiThread(new NetworkFailureNotifier(this));
                runOnUiThread(() -> playChannel(this.currentChannel));
            }
        }
    }

    /**
     * Creates a new player bound to player_view and attaches a listener that feeds the stall check
     * and rebuilds the player when the stream ends or fails. Any exception is swallowed, so
     * callers cannot count on player being non-null afterward.
     */
    public void initPlayer() {
        try {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            // Prefer extension renderers
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this, renderersFactory);

            // The builder can only be used once
            this.player = playerBuilder.build();

            playerView = findViewById(R.id.player_view);
            // Each new player is attached to the same view, replacing whatever the view showed
            // before.
            playerView.setPlayer(player);

            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Buffering
                    if (state == 2 && currentChannel != null){
                        // State 2 is buffering; the start time feeds the eight-second check in
                        // refreshCurrentChannel. Nothing is recorded while no channel is set.
                        playbackState = 2;
                        lastPlaybackTime = System.currentTimeMillis();
                    }

                    // Ready
                    if (state == 3 && currentChannel != null){
                        // State 3 is ready; clearing lastPlaybackTime switches the stall check off
                        // until buffering starts again.
                        playbackState = 3;
                        lastPlaybackTime = 0;
                    }

                    // Ended
                    if (state == 4 && currentChannel != null){
                        // State 4 is ended: the whole player is rebuilt and the same stream id
                        // replayed, which attaches another listener like this one to the new
                        // player; failures are ignored.
                        try {
                            Toast.makeText(TVPlayerActivity.this, "Falha no playback detectada. Reiniciando transmiss\u00e3o automaticamente.", Toast.LENGTH_SHORT).show();

                            releasePlayer();
                            initPlayer();

                            playChannelById(String.valueOf(currentChannel.getStreamId()));
                        }catch ( java.lang.Exception e){
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // On any playback error the same rebuild-and-replay runs; with currentChannel
                    // null the resulting exception is caught and nothing restarts.
                    try {
                        Toast.makeText(TVPlayerActivity.this, "Falha interna detectada. Reiniciando transmiss\u00e3o automaticamente.", Toast.LENGTH_SHORT).show();

                        releasePlayer();
                        initPlayer();

                        playChannelById(String.valueOf(currentChannel.getStreamId()));
                    }catch ( java.lang.Exception e){
                    }
                }
            });
        } catch (java.lang.Exception e) {
        }
    }

    /**
     * Stops and releases the current player and nulls the field, so a second call does nothing;
     * every error is swallowed. playerView keeps its reference to the released player until
     * initPlayer attaches the next one.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                playerView.getPlayer().stop();

                player.clearVideoSurface();
                player.release();

                player = null;
            }
        }catch (java.lang.Exception e){
        }
    }


    /**
     * Requires currentChannel to be set. Views are made visible first, and each empty field then
     * hides its own view with INVISIBLE so the layout keeps its space.
     */
    // the names the channel-selector tasks call
    public final void prepareChannelSelector() {
        // Forwards to updateChannelInfo and does nothing else.
        updateChannelInfo();
    }

    /**
     * Only changes the channel info overlay and progress bar through setChannelInfoVisible; the
     * selector panels are left as they are.
     */
    public void showChannelSelector(boolean value) {
        setChannelInfoVisible(value);
    }

    public final void updateChannelInfo() {
        ImageView logoImageView = findViewById(R.id.channel_logo);
        TextView nameTextView = findViewById(R.id.channel_name);
        TextView numberTextView = findViewById(R.id.channel_number);
        TextView currentProgramTextView = findViewById(R.id.current_program);
        TextView nextProgramTextView = findViewById(R.id.next_program);

        nameTextView.setVisibility(View.VISIBLE);
        numberTextView.setVisibility(View.VISIBLE);
        currentProgramTextView.setVisibility(View.VISIBLE);
        nextProgramTextView.setVisibility(View.VISIBLE);

        // Logo
        if (currentChannel.getLogoUrl() != null && !currentChannel.getLogoUrl().replaceAll(" ", "").equals("") && currentChannel.getLogoUrl().contains("http")) {
            // A logo is requested only for a non-blank URL containing "http". Otherwise the view
            // shows the play icon.
            try {
                // Loading runs in the background, with the play icon standing in until the image
                // arrives.
                RequestCreator request = Picasso.get().load(currentChannel.getLogoUrl());
                request.placeholder(R.drawable.play_icon);
                request.into(logoImageView, null);
            } catch (Exception ignored) {

            }
        } else {
            // Cancelling first keeps a still-pending load of an earlier channel's logo from
            // replacing the play icon.
            Picasso.get().cancelRequest(logoImageView);
            logoImageView.setImageResource(R.drawable.play_icon);
        }

        // Name
        if (currentChannel.getName() != null && !currentChannel.getName().isEmpty())
            nameTextView.setText(currentChannel.getName());
        else
            nameTextView.setVisibility(View.INVISIBLE);

        // Number
        numberTextView.setText(String.valueOf(currentChannel.getNum()));

        // Current program
        if (currentChannel.getCurrentProgramTitle() != null && !currentChannel.getCurrentProgramTitle().isEmpty())
            currentProgramTextView.setText(currentChannel.getCurrentProgramTitle());
        else
            currentProgramTextView.setVisibility(View.INVISIBLE);

        // Next program
        if (currentChannel.getNextProgramTitle() != null && !currentChannel.getNextProgramTitle().isEmpty())
            nextProgramTextView.setText(String.format("A seguir: %s", currentChannel.getNextProgramTitle()));
        else
            nextProgramTextView.setVisibility(View.INVISIBLE);
    }

    // Left menu button actions
    @SuppressLint("NonConstantResourceId")
    public void buttonActionHandle(View v) {
        // Sends the left menu arrows to the same category stepping the D-pad uses in the classic
        // selector; any other view id is ignored.
        switch (v.getId()) {
            case R.id.nextCategory:
                selectNextCategory();
                break;
            case R.id.prevCategory:
                selectPreviousCategory();
                break;
        }
    }

    /**
     * Restarts playback of a channel from scratch and records it. Setting lastPlaybackTime and a 0
     * state first keeps the stall check quiet until the new player reports buffering.
     */
    public void playChannel(Channel channel) {
        this.lastPlaybackTime = System.currentTimeMillis();
        this.playbackState = 0;

        // playChannelById rebuilds the player again itself, so every start runs on a fresh
        // instance whatever this pair did.
        releasePlayer();
        initPlayer();

        // Play channel
        currentChannel = channel;
        // currentChannel must already be set, since on the direct path playStreamUrl reads it
        // through updateChannelInfo.
        playChannelById(String.valueOf(channel.getStreamId()));

        // Save as last playing channel (if category is not locked)
        if (!currentCategory.isLocked()) {
            // Playback from a locked category is neither saved as the last channel nor added to
            // watched channels; currentCategory must be non-null at this point.
            SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences("IPTVHypersonicData", 0).edit();
            sharedPreferencesEditor.putInt("lastPlayingChannel", channel.getStreamId());
            sharedPreferencesEditor.apply();

            // Adding to watched channels
            WatchedChannel watchedChannel = new WatchedChannel();

            // The watched timestamp is in whole seconds, not milliseconds, and the insert runs on
            // the calling thread.
            watchedChannel.setStreamId(channel.getStreamId());
            watchedChannel.setTimestamp(System.currentTimeMillis() / 1000L);

            DatabaseClient
                    .getInstance(this).getAppDatabase()
                    .watchedChannelDao().insert(watchedChannel);
        }
    }

    /**
     * Keeps only the last two digits, padding with a zero. Examples: 5 gives "05", 12 gives "12",
     * 123 gives "23", and 0 or any negative number gives "00".
     */
    public String padTwoDigits(int num) {
        if (num < 1)
            return "00";
        else
            return ("0" + num).substring(("0" + num).length() - 2);
    }

    /**
     * Shows the "byteIn" extra of each "connectionState" broadcast in vpnDownRate. It is
     * registered in onResume and unregistered in onPause, so updates arrive only while the
     * activity is in the foreground.
     */
    public BroadcastReceiver trafficReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String byteIn = intent.getStringExtra("byteIn");
                TextView tunnelRate = findViewById(R.id.vpnDownRate);
                tunnelRate.setText(byteIn);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume; the player is released and
        // the stall timer cancelled while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(trafficReceiver);

        this.releasePlayer();
        this.refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(trafficReceiver, new IntentFilter("connectionState"));
        super.onResume();

        // The selector reopens on every return, so the user lands back in the channel list.
        this.restoreChannelSelector();

        // A cancelled timer can't be scheduled again, so start a fresh one
        this.refreshTimer.cancel();
        this.refreshTimer = new Timer();

        this.refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshCurrentChannel();
            }
        }, 10000, 3000);
    }

    @Override
    public void onStop() {
        // Repeats the onPause cleanup; releasePlayer does nothing once player is null, and
        // cancelling a cancelled timer has no effect.
        super.onStop();
        this.releasePlayer();
        this.refreshTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            this.releasePlayer();

        this.refreshTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key. Returning false without calling super leaves it
        // unconsumed for the rest of the key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SOFT_LEFT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // In the classic selector left and right step through categories and are consumed;
                // with the alternative selector they are left unconsumed.
                if (!useAlternativeSelector)
                    selectPreviousCategory();
                return !useAlternativeSelector;
            case KeyEvent.KEYCODE_SOFT_RIGHT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!useAlternativeSelector)
                    selectNextCategory();
                return !useAlternativeSelector;

            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (!controlsVisible) // Prevent restore selector again
                    restoreChannelSelector();
                return !controlsVisible; // Emit unless it need to show memu, then block
            case KeyEvent.KEYCODE_ESCAPE:
                hideChannelSelector();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN:
                // While the selector is open, down is left unconsumed so it can move through the
                // lists.
                if (controlsVisible)
                    return false;

                // With the selector closed, down toggles the info overlay; showing it restarts the
                // six-second hide countdown and hiding it cancels the countdown.
                if (channelInfoVisible) {
                    // Hide
                    setChannelInfoVisible(false);
                    handler.removeCallbacks(hideControlsRunnable);
                } else { // Make it to show and restart hide countdown
                    setChannelInfoVisible(true);
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 6000);
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The flag is set before any view lookup, so onKeyDown sees the new state even when the
     * lookups fail. INVISIBLE keeps the overlay's layout space, and any error such as a missing
     * view is ignored.
     */
    public void setChannelInfoVisible(boolean value) {
        try {
            channelInfoVisible = value;

            LinearLayout channelInfoView = findViewById(R.id.channel_info);
            View progressView = findViewById(R.id.exo_progress);

            channelInfoView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
            progressView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the selector when a channel is playing behind it; with no channel yet,
        // or with the selector already closed, it finishes the activity.
        if (controlsVisible && currentChannel != null) {
            hideChannelSelector();
        } else {
            finish();
        }
    }

    /**
     * Toggles the selector panels from the on-screen switch button, using controlsVisible to pick
     * the direction.
     */
    public void switchShowChannelSelectorHandle(View v) {
        if (controlsVisible) {
            hideChannelSelector();
        } else {
            restoreChannelSelector();
        }
    }

    /**
     * Closes every selector panel and the left menu, clears controlsVisible, shows the info
     * overlay with a fresh six-second countdown, and moves focus to the switch button.
     */
    public final void hideChannelSelector() {
        controlsVisible = false;

        channelSelector1.setVisibility(View.GONE);
        channelSelector2.setVisibility(View.GONE);
        channelDetails.setVisibility(View.GONE);

        leftMenuBar.setVisibility(View.GONE);

        // Set an empty default category
        if (!useAlternativeSelector) {
            // The classic selector is reset to a placeholder with categoryId 0 and a blank name;
            // showCategory makes it currentCategory and starts a channel load for it unless it
            // reports locked.
            ChannelCategory category = new ChannelCategory();
            category.setCategoryId(0);
            category.setName("");

            showCategory(category);
        }

        // The info overlay appears as the panels close and hides again after six seconds unless
        // the countdown is restarted.
        setChannelInfoVisible(true);

        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 6000);

        Button switchChannelSelectorBtn = findViewById(R.id.switchChannelSelectorButton);
        // Focus moves to the switch button so the D-pad does not stay on a list item that is now
        // hidden.
        switchChannelSelectorBtn.requestFocus();
    }

    /**
     * Steps forward through the loaded categories, jumps to favorites (-1) after the last one and
     * goes to index 0 after favorites; -2 and -3 also go to favorites. Example with three
     * categories: 1 to 2, 2 to -1, -1 to 0, -3 to -1. categories must be loaded and non-empty.
     */
    public final void selectNextCategory() {
        ChannelCategory category;

        // The lower bound lets -1 advance to 0 through this branch, while -2 and -3 fail it and
        // reach the else.
        if (categoryIndex >= -1 && categories.size() > (categoryIndex + 1)) {
            categoryIndex++;
        } else {
            if (categoryIndex != -1) {
                showCategory(likeCategory);
                categoryIndex = -1;
                return;
            } else {
                categoryIndex = 0;
            }
        }

        category = categories.get(categoryIndex);
        showCategory(category);
    }

    /**
     * Moves backward. From 0 it shows favorites (-1), from -1 playback (-2), from -2 A-Z (-3), and
     * from -3 it wraps to the last category.
     */
    public final void selectPreviousCategory() {
        ChannelCategory category;

        if (categoryIndex == -2) {
            showCategory(alphabeticalCategory);
            categoryIndex = -3;
            return;
        }

        if (categoryIndex == -1) {
            showCategory(playbackCategory);
            categoryIndex = -2;
            return;
        }

        if (categoryIndex == 0) {
            showCategory(likeCategory);
            categoryIndex = -1;
            return;
        }

        // By here 0, -1 and -2 have returned, so this catches -3 and below and wraps by starting
        // from size. Example with five categories: -3 becomes 5, then 4, the last one.
        if (categoryIndex <= 0) {
            categoryIndex = categories.size();
        }

        categoryIndex--;

        // For positive indexes this is a plain step back, such as 3 to 2; categories must be
        // non-null.
        category = categories.get(categoryIndex);
        showCategory(category);
    }

    /**
     * Entry point for list clicks and keys; fromKey true keeps the selector open after the channel
     * starts.
     */
    public void selectChannel(Channel channel, boolean fromKey) {
        if (channel == null)
            return;

        // Nothing to do if the selected channel is already the current one
        if (currentChannel != null && channel.getStreamId() == currentChannel.getStreamId())
            return;

        playChannel(channel);

        // If no key, then hide channel selector
        if (!fromKey)
            hideChannelSelector();
    }

    // Play a channel by id
    public final void playChannelById(String id) {
        // Rebuilds the player, then plays the direct URL or hands the id to StartProxyTask on a
        // new thread; a proxyServer that is null, empty or the text "null" counts as no proxy.
        // Exceptions are swallowed, so a failed start leaves no stream and no message.
        try{
            this.releasePlayer();
            this.initPlayer();

            if (this.proxyServer == null || this.proxyServer.isEmpty() || this.proxyServer.equals("null")) {
                // The URL puts the decrypted username and password as path segments after "live/"
                // and ends in the id plus ".m3u8"; serverToken is used as the prefix as is, so it
                // must carry its own trailing separator.
                String url = serverToken + "live/" + username + "/" + password + "/" + id + ".m3u8";
                playStreamUrl(url, false);
            } else {
                Thread thread = new Thread(new StartProxyTask(this, id));
                thread.start();
            }
        }catch (java.lang.Exception ex){
        }
    }

    // Method that receive a url and play it
    public final void playStreamUrl(String url, Boolean proxy) {
        // Request focus to back button to avoid display a "nullness focused" border
        Button switchChannelSelectorBtn = findViewById(R.id.switchChannelSelectorButton);
        // Focus is requested again at the end, after the overlay and selector changes.
        switchChannelSelectorBtn.requestFocus();

        // Get clean url (without credentials)
        String cleanUrl;

        // For a direct URL, the part before "live/" is joined to the last path segment, dropping
        // the user and password. Example: a URL ending in live/u/p/42.m3u8 becomes the same prefix
        // followed by 42.m3u8. Proxy URLs are used unchanged.
        if (proxy)
            cleanUrl = url;
        else
            cleanUrl = url.substring(0, url.indexOf("live/")) + url.substring(url.lastIndexOf("/") + 1);

        // Route through the P2P engine when enabled
        String mediaUrl;

        // Direct streams give the engine the credential-free URL as a second argument; proxy
        // streams do so only when proxyServer is null or empty and otherwise pass the URL alone.
        // With P2P off the URL is played as is.
        if (!disableP2PLive && p2pEnabledForClient) {
            if (proxy) {
                if (this.proxyServer == null || this.proxyServer.isEmpty())
                    mediaUrl = p2pEngine.parseStreamUrl(url, cleanUrl);
                else
                    mediaUrl = p2pEngine.parseStreamUrl(url);
            } else {
                mediaUrl = p2pEngine.parseStreamUrl(url, cleanUrl);
            }
        } else {
            mediaUrl = url;
        }

        // HLS media source that retries failed loads without limit, 3 seconds apart
        MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        // Failed loads are retried with a fixed 3-second gap and a retry floor of
        // Integer.MAX_VALUE, so a dropped connection keeps retrying instead of failing.
        factory.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy() {
            @Override
            public int getMinimumLoadableRetryCount(int dataType) {
                return Integer.MAX_VALUE;
            }

            @Override
            public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                return 3000L;
            }
        });
        HlsMediaSource mediaSource = factory.createMediaSource(mediaItem);

        // player must be non-null here, which holds only when initPlayer succeeded inside
        // playChannelById; playWhenReady is set both before and after prepare.
        player.setMediaSource(mediaSource);
        player.setPlayWhenReady(true);
        player.prepare();
        player.setPlayWhenReady(true);

        // Progress bar background
        ((DefaultTimeBar) findViewById(R.id.exo_progress)).setBackgroundColor(getResources().getColor(R.color.blackSemitransparent1));

        // Subheader title and text
        updateChannelInfo();
        // The overlay is shown and its countdown set here, and hideChannelSelector below restarts
        // the same six-second countdown.
        setChannelInfoVisible(true);

        // Schedule hiding after six seconds
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 6000);

        // Hide panel to display only video to user
        switchChannelSelectorBtn.requestFocus();
        hideChannelSelector();
    }

    /**
     * Records category as currentCategory, then either shows the unlock button for a locked
     * category or starts a background channel load. Locking applies only while categoryLockEnabled
     * is true, and view errors are swallowed in each branch.
     */
    public final void showCategory(ChannelCategory category) {
        // Set currentCategory
        currentCategory = category;

        TextView activeCategoryName = findViewById(R.id.activeCategoryName);

        if (!useAlternativeSelector) {
            try {
                // Only the classic selector shows the category name; a null category throws inside
                // the try and is ignored.
                activeCategoryName.setText(category.getName());
            } catch (java.lang.Exception ex){
            }
        }

        if (category != null && category.isLocked() && categoryLockEnabled) {
            try {
                // Adapters are cleared so a locked category's channels cannot stay visible or
                // focusable; focus moves to the unlock button of the active selector.
                channelsRecyclerView1.setVisibility(View.GONE);
                channelsRecyclerView1.setAdapter(null);
                channelsRecyclerView2.setVisibility(View.GONE);
                channelsRecyclerView2.setAdapter(null);

                if (!useAlternativeSelector) {
                    unlockButton1.setVisibility(View.VISIBLE);
                    unlockButton1.requestFocus();
                } else {
                    unlockButton2.setVisibility(View.VISIBLE);
                    unlockButton2.requestFocus();
                }
            } catch (java.lang.Exception ex){
            }

        } else {
            try {
                channelsRecyclerView1.setVisibility(View.VISIBLE);
                channelsRecyclerView2.setVisibility(View.VISIBLE);

                unlockButton1.setVisibility(View.GONE);
                unlockButton2.setVisibility(View.GONE);
            } catch (java.lang.Exception ex){
            }

            // Load channels in background thread
            Thread thread = new Thread(new CategoryChannelsLoader(TVPlayerActivity.this, category, activeCategoryName));
            // Channel loading runs off the UI thread; the loader gets the name view as well as the
            // category.
            thread.start();
        }
    }

    /**
     * Cancels the pending hide, hides the info overlay and reopens the panels, then shows the
     * category that categoryIndex names. If categories are still null or empty it returns with the
     * panels open and no category shown.
     */
    public final void restoreChannelSelector() {
        handler.removeCallbacks(hideControlsRunnable);
        setChannelInfoVisible(false);
        controlsVisible = true;

        leftMenuBar.setVisibility(View.VISIBLE);
        channelDetails.setVisibility(View.VISIBLE);

        if (!useAlternativeSelector) {
            channelSelector1.setVisibility(View.VISIBLE);

            // Set current category
            ChannelCategory category;

            if (categoryIndex == -1) {
                category = likeCategory;
            } else if (categoryIndex == -2) {
                category = playbackCategory;
            } else if (categoryIndex == -3) {
                category = alphabeticalCategory;
            } else {
                // An index past the end of the list falls back to the first category. Example:
                // index 7 with five categories shows index 0.
                if (categories != null && categories.size() > categoryIndex)
                    category = categories.get(categoryIndex);
                else if (categories != null && categories.size() > 0)
                    category = categories.get(0);
                else // Categories not loaded yet
                    return;
            }

            showCategory(category);
        } else {
            channelSelector2.setVisibility(View.VISIBLE);

            // Set current category
            ChannelCategory category;

            // The alternative selector has no branch for the built-in categories, so categoryIndex
            // is used only as a list index here.
            if (categories != null && categories.size() > categoryIndex)
                category = categories.get(categoryIndex);
            else if (categories != null && categories.size() > 0)
                category = categories.get(0);
            else // Categories not loaded yet
                return;

            showCategory(category);
        }
    }

    /**
     * Asks for the lock password in a dialog, and the OK listener gets the inflated view to read
     * what was typed. Cancel is made unfocusable so D-pad focus cannot land on it.
     */
    public void unlockCategories(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle("Digite a senha para desbloquear");

        View requestPasswordView = getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
        builder.setView(requestPasswordView);

        builder.setPositiveButton(android.R.string.ok, new app.ui.TvUnlockDialogListener(this, requestPasswordView));
        builder.setNegativeButton(android.R.string.cancel, CancelDialogListener.instance);

        builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(false);
    }
}
