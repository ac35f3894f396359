/*
 * Plays one stream full screen. onCreate decrypts stored credentials with a key-store key, joins
 * them with the launch intent's extras into a stream URL, and optionally routes that URL through
 * the peer-to-peer engine. It then calls initializePlayer to build an ExoPlayer progressive
 * source. Overlay controls, the progress updater and the hide timer are separate objects handed
 * this activity, and the views, handlers and playback state they share are public fields.
 * releasePlayer saves play state and position, which initializePlayer seeks back to, so leaving
 * and returning resumes playback; series content also loads its season on a background thread.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cdnbye.core.p2p.P2pStatisticsListener;
import com.cdnbye.sdk.P2pEngine;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import i.c.a.a;

import java.util.List;
import java.util.Objects;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.zpsty.R;

import app.ui.ExoPlayerLoadPolicy;
import app.ui.ExoSeekBarListener;
import app.ui.HideControlsTask;
import app.ui.P2pStatusListener;
import app.ui.PlaybackProgressUpdater;
import app.ui.PlayPauseClickListener;
import app.ui.SeasonLoadTask;
import app.ui.ShowControlsListener;

@SuppressWarnings("deprecation")
public class ExoPlayerActivity extends Activity {
    public PlayerView playerView;
    /**
     * Null before initializePlayer runs and again after releasePlayer; onResume uses that null to
     * decide whether to build a new player.
     */
    public SimpleExoPlayer player;
    /**
     * Built once in onCreate and reused by every player that initializePlayer builds, including
     * rebuilds after a release.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * These three are written by releasePlayer and read by initializePlayer, so the first build
     * starts playing at window 0, position 0.
     */
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0;
    public P2pEngine p2pEngine;
    public boolean hasPreferredLanguage = false;
    public boolean directPlayback = false;
    public boolean released = false;
    public String username;
    public String password;
    public String serverUrl;
    public String streamUrl;
    /**
     * Intent extra keys; onCreate builds nothing unless the stream id, title, content type and
     * item id extras are all non-null.
     */
    public static final String EXTRA_STREAM_ID = a.a(new byte[]{});
    public static final String EXTRA_TITLE = a.a(new byte[]{});
    public static final String EXTRA_CONTENT_TYPE = a.a(new byte[]{});
    public static final String EXTRA_ITEM_ID = a.a(new byte[]{});
    public static final String EXTRA_SEASON_INDEX = a.a(new byte[]{});
    public static final String EXTRA_EPISODE_INDEX = a.a(new byte[]{});
    public static final String EXTRA_START_INDEX = a.a(new byte[]{});
    // the names the movie play click puts its extras under
    public static final String EXTRA_TYPE = EXTRA_CONTENT_TYPE;
    /**
     * These are aliases, so a value put under EXTRA_NAME is read back as EXTRA_TITLE and one under
     * EXTRA_CONTAINER_EXTENSION as EXTRA_ITEM_ID.
     */
    public static final String EXTRA_NAME = EXTRA_TITLE;
    public static final String EXTRA_CONTAINER_EXTENSION = EXTRA_ITEM_ID;
    public int savedWindow;
    public int savedPosition;
    public int savedIndex;
    public SeriesEpisode episode;
    public SeriesSeason season;
    public int startIndex;
    public TextView p2pStatusText;
    public ImageButton playPauseButton;
    public Handler seekHandler;
    public Runnable seekRunnable;
    public SeekBar seekBar;
    public TextView timeText;
    public View overlay;
    public Handler hideHandler;
    public Runnable hideRunnable;
    public View playerLayout;
    /**
     * Stays null unless onCreate found credentials and all four extras; in that case onResume
     * never builds a player.
     */
    public String adjustedUrl;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_exo_player);
        playerLayout = findViewById(R.id.player_layout);
        playerView = (PlayerView) findViewById(R.id.player_view);
        overlay = findViewById(R.id.player_overlay);
        TextView titleText = findViewById(R.id.player_overlay_title);
        playPauseButton = findViewById(R.id.player_button_play_pause);
        seekBar = findViewById(R.id.player_seekbar);
        timeText = findViewById(R.id.player_time);
        p2pStatusText = findViewById(R.id.p2p_status);
        p2pStatusText.setText(a.a(new byte[]{}));
        // The engine is obtained as a shared instance. Only onServerConnected reacts, switching
        // the status text and its colour, and any exception while registering the listener is
        // swallowed so setup continues.
        p2pEngine = P2pEngine.getInstance();
        try {
            p2pEngine.addP2pStatisticsListener(new P2pStatisticsListener() {
                @Override
                public void onPeers(List<String> peerId) {
                }
                @Override
                public void onServerConnected(boolean connected) {
                    if (connected) {
                        p2pStatusText.setText(a.a(new byte[]{}));
                        p2pStatusText.setTextColor(getResources().getColor(R.color.p2pConnectedColor));
                    } else {
                        p2pStatusText.setText(a.a(new byte[]{}));
                        p2pStatusText.setTextColor(getResources().getColor(R.color.pdnConnectedColor));
                    }
                }
                @Override
                public void onHttpDownloaded(long l) {
                }
                @Override
                public void onP2pDownloaded(long l, int i) {
                }
                @Override
                public void onP2pUploaded(long l) {
                }
            });
        } catch (Exception e) {}
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // The meter is set below as the transfer listener of the HTTP data source factory, so this
        // listener gets bandwidth events from the stream's downloads.
        bandwidthMeter.addEventListener(new Handler(), new P2pStatusListener(this));
        String userAgent = Util.getUserAgent(this, a.a(new byte[]{}));
        // Connects and reads time out after 8000 ms, and redirects that switch between http and
        // https are followed.
        dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter).setConnectTimeoutMs(8000).setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(true);
        Store keyStoreHelper = new Store(getApplicationContext());
        // Generates a symmetric key when the store lacks the alias checked here, then loads the
        // key that must decrypt the three stored values below.
        if (!keyStoreHelper.hasKey("IPTVHypersonic")) {
            keyStoreHelper.generateSymmetricKey(a.a(new byte[]{}), null);
        }
        SecretKey secretKey = keyStoreHelper.getSymmetricKey(a.a(new byte[]{}), null);
        int cipherConstant = Options.ENCRYPTION_BLOCK_SIZE;
        Crypto aesCipherHelper = new Crypto("AES/CBC/PKCS7Padding");
        SharedPreferences prefs = getSharedPreferences(a.a(new byte[]{}),MODE_PRIVATE);
        username = prefs.getString(a.a(new byte[]{}), null);
        password = prefs.getString(a.a(new byte[]{}), null);
        serverUrl = prefs.getString(a.a(new byte[]{}), null);
        hasPreferredLanguage = prefs.getBoolean(a.a(new byte[]{}), false);
        directPlayback = prefs.getBoolean(a.a(new byte[]{}), false);
        // All three stored values must be present. Otherwise the user gets a short toast and the
        // login screen, and nothing else below runs.
        if (username != null && password != null && serverUrl != null) {
            username = aesCipherHelper.decrypt(username, secretKey);
            password = aesCipherHelper.decrypt(password, secretKey);
            serverUrl = aesCipherHelper.decrypt(serverUrl, secretKey);
            if (getIntent().getStringExtra(EXTRA_STREAM_ID) != null && getIntent().getStringExtra(EXTRA_TITLE) != null && getIntent().getStringExtra(EXTRA_CONTENT_TYPE) != null && getIntent().getStringExtra(EXTRA_ITEM_ID) != null) {
                titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
                // The full URL carries the password and server; the second form drops both and is
                // passed only to the peer-to-peer engine alongside it.
                streamUrl = username + getIntent().getStringExtra(EXTRA_CONTENT_TYPE) + a.a(new byte[]{}) + password + a.a(new byte[]{}) + serverUrl + a.a(new byte[]{}) + getIntent().getStringExtra(EXTRA_STREAM_ID) + a.a(new byte[]{}) + getIntent().getStringExtra(EXTRA_ITEM_ID);
                String originalUrl = username + getIntent().getStringExtra(EXTRA_CONTENT_TYPE) + a.a(new byte[]{}) + getIntent().getStringExtra(EXTRA_STREAM_ID) + a.a(new byte[]{}) + getIntent().getStringExtra(EXTRA_ITEM_ID);
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                seekHandler = new Handler();
                seekRunnable = new PlaybackProgressUpdater(this);
                // Runs once right away rather than being posted; onDestroy removes any pending run
                // of it from seekHandler.
                seekRunnable.run();
                seekBar.setOnSeekBarChangeListener(new ExoSeekBarListener(this));
                hideHandler = new Handler();
                hideRunnable = new HideControlsTask(this);
                // The overlay hides after 5000 ms unless a handled key press in onKeyDown restarts
                // this timer.
                hideHandler.postDelayed(hideRunnable, 5000);
                playerLayout.setOnClickListener(new ShowControlsListener(this));
                // With direct playback on, the raw stream URL is played; otherwise the engine's
                // parsed URL is. The result is kept in a field so onResume can rebuild the player
                // after a release.
                final String adjustedUrl = directPlayback ? streamUrl : p2pEngine.parseStreamUrl(streamUrl, originalUrl);
                this.adjustedUrl = adjustedUrl;
                initializePlayer();
                // When playback is to start and the status text is not that literal, the status
                // switches to the other text and colour.
                if (playWhenReady && !p2pStatusText.getText().equals("P2P conectado")) {
                    p2pStatusText.setText(a.a(new byte[]{}));
                    p2pStatusText.setTextColor(getResources().getColor(R.color.pdnConnectedColor));
                }
                // The non-null check above guarantees this extra exists. Season and episode
                // indexes default to 0, and the season load runs on its own thread, off the main
                // thread.
                if (getIntent().getStringExtra(EXTRA_CONTENT_TYPE).equals("series")) {
                    final int seasonIndex = getIntent().getIntExtra(EXTRA_SEASON_INDEX, 0);
                    final int episodeIndex = getIntent().getIntExtra(EXTRA_EPISODE_INDEX, 0);
                    startIndex = getIntent().getIntExtra(EXTRA_START_INDEX, 0);
                    final XtreamAPI xc = new XtreamAPI(this.username, this.password, this.serverUrl);
                    Runnable Task = new SeasonLoadTask(this, xc, seasonIndex, episodeIndex);
                    new Thread(Task).start();
                }
            }
        }
        else {
            Toast.makeText(this, a.a(new byte[]{}), Toast.LENGTH_SHORT).show();
            // This activity is not finished here, so it stays under the login screen in the back
            // stack.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    /**
     * Each call builds a new player and attaches it to playerView, so the previous one must
     * already be released; onResume only calls it when player is null.
     */
    public void initializePlayer() {
        final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Mode 2 is the prefer-extension mode, so extension decoders are tried before the platform
        // ones.
        renderersFactory.setExtensionRendererMode(2);
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // The audio language preference is applied only when the stored flag is on; otherwise
        // track selection keeps its defaults.
        if (hasPreferredLanguage) {
            final DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
            final String preferredLanguage = a.a(new byte[]{});
            if (preferredLanguage == null) {
                parametersBuilder.setPreferredAudioLanguages(new String[0]);
            } else {
                parametersBuilder.setPreferredAudioLanguages(new String[]{preferredLanguage});
            }
            trackSelector.setParameters(parametersBuilder);
        }
        final SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this, renderersFactory);
        builder.setTrackSelector(trackSelector);
        player = builder.build();
        playerView.setPlayer(player);
        final MediaItem mediaItem = MediaItem.fromUri(adjustedUrl);
        final DataSource.Factory dataSourceFactory = this.dataSourceFactory;
        final DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A progressive source with the default extractors reads the stream as a single container
        // file rather than as an adaptive manifest.
        final ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        final DefaultDrmSessionManagerProvider drmSessionManager = new DefaultDrmSessionManagerProvider();
        final ExoPlayerLoadPolicy loadErrorHandlingPolicy = new ExoPlayerLoadPolicy(this);
        Objects.requireNonNull(mediaItem.localConfiguration);
        final Object drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        // The DRM session manager is taken once for this item, and the lambda returns it for any
        // item the factory asks about.
        final DrmSessionManager drmSessionManager2 = drmSessionManager.get(mediaItem);
        // The load-error policy receives the activity, and loading is checked for continuation
        // every 1048576 bytes (1 MiB).
        final ProgressiveMediaSource videoSource = mediaSourceFactory.setDrmSessionManagerProvider(item -> drmSessionManager2).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
        player.setMediaSource(videoSource);
        player.setPlayWhenReady(playWhenReady);
        // Restores the state saved by releasePlayer, which is window 0 at position 0 on the first
        // build; prepare then starts loading.
        player.seekTo(currentWindow, playbackPosition);
        player.prepare();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The player is released when the screen leaves; coming back builds it again
        if (player == null && adjustedUrl != null) {
            initializePlayer();
        }
        // Hides the status and navigation bars in sticky immersive mode; this is set again on each
        // resume.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                         | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                         | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                         | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                         | View.SYSTEM_UI_FLAG_FULLSCREEN
                                         | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    public final void releasePlayer() {
        if (player != null) {
            // The state is read before release because the player cannot be queried afterwards.
            // Setting the field to null afterwards lets onResume rebuild it.
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            player = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handlers are null when onCreate returned before setting up playback, hence the
        // checks.
        if (seekHandler != null && seekRunnable != null) {
            seekHandler.removeCallbacks(seekRunnable);
        }
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Centre and Enter show the overlay, while Left and Right also move focus to the seek bar;
        // any other key goes to the default handling without touching the hide timer.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                overlay.setVisibility(View.VISIBLE);
                break;
            case KeyEvent.KEYCODE_ENTER:
                overlay.setVisibility(View.VISIBLE);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                overlay.setVisibility(View.VISIBLE);
                seekBar.requestFocus();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Restarts the 5000 ms hide countdown so the overlay stays up while keys keep arriving;
        // the handler is null when playback was never set up.
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 5000);
        }
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Before API 24 there is no multi-window mode, so the player is freed as soon as the
        // activity pauses.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // From API 24 a paused activity can stay visible in multi-window mode, so the player is
        // freed only once it stops.
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }
}
