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

import util.strings.crypto.StringDecryptor;
import i.d.a.a.a4.o_2;
import i.d.a.a.a4.u;
import i.d.a.a.a4.z;
import i.d.a.a.b4.a1;
import i.d.a.a.q3.e0;
import i.d.a.a.q3.s0;
import i.d.a.a.r1;
import i.d.a.a.s3.l_2;
import i.d.a.a.w0;
import i.d.a.a.w3.u0;
import i.d.a.a.z2;
import i.d.a.a.z3.m0;
import i.g.a.c;
import i.g.a.d;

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
    public z2 player;
    public o_2.a dataSourceFactory;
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
    public static final String EXTRA_STREAM_ID = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_TITLE = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_CONTENT_TYPE = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_ITEM_ID = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_SEASON_INDEX = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_EPISODE_INDEX = StringDecryptor.decrypt(new byte[]{});
    public static final String EXTRA_START_INDEX = StringDecryptor.decrypt(new byte[]{});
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
        p2pStatusText.setText(StringDecryptor.decrypt(new byte[]{}));
        p2pEngine = P2pEngine.getInstance();
        try {
            p2pEngine.addP2pStatisticsListener(new P2pStatisticsListener() {
                @Override
                public void onPeers(List<String> peerId) {
                }
                @Override
                public void onServerConnected(boolean connected) {
                    if (connected) {
                        p2pStatusText.setText(StringDecryptor.decrypt(new byte[]{}));
                        p2pStatusText.setTextColor(getResources().getColor(R.color.p2pConnectedColor));
                    } else {
                        p2pStatusText.setText(StringDecryptor.decrypt(new byte[]{}));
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
        u bandwidthMeter = new u.a(this).a();
        bandwidthMeter.a(new Handler(), new P2pStatusListener(this));
        String userAgent = a1.A(this, StringDecryptor.decrypt(new byte[]{}));
        dataSourceFactory = new z(userAgent, bandwidthMeter, 8000, 8000, true);
        d keyStoreHelper = new d(getApplicationContext());
        if (!keyStoreHelper.f("IPTVHypersonic")) {
            keyStoreHelper.d(StringDecryptor.decrypt(new byte[]{}), null);
        }
        SecretKey secretKey = keyStoreHelper.e(StringDecryptor.decrypt(new byte[]{}), null);
        int cipherConstant = c.a;
        i.g.a.a aesCipherHelper = new i.g.a.a("AES/CBC/PKCS7Padding");
        SharedPreferences prefs = getSharedPreferences(StringDecryptor.decrypt(new byte[]{}),MODE_PRIVATE);
        username = prefs.getString(StringDecryptor.decrypt(new byte[]{}), null);
        password = prefs.getString(StringDecryptor.decrypt(new byte[]{}), null);
        serverUrl = prefs.getString(StringDecryptor.decrypt(new byte[]{}), null);
        hasPreferredLanguage = prefs.getBoolean(StringDecryptor.decrypt(new byte[]{}), false);
        directPlayback = prefs.getBoolean(StringDecryptor.decrypt(new byte[]{}), false);
        if (username != null && password != null && serverUrl != null) {
            username = aesCipherHelper.c(username, secretKey);
            password = aesCipherHelper.c(password, secretKey);
            serverUrl = aesCipherHelper.c(serverUrl, secretKey);
            if (getIntent().getStringExtra(EXTRA_STREAM_ID) != null && getIntent().getStringExtra(EXTRA_TITLE) != null && getIntent().getStringExtra(EXTRA_CONTENT_TYPE) != null && getIntent().getStringExtra(EXTRA_ITEM_ID) != null) {
                titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
                streamUrl = username + getIntent().getStringExtra(EXTRA_CONTENT_TYPE) + StringDecryptor.decrypt(new byte[]{}) + password + StringDecryptor.decrypt(new byte[]{}) + serverUrl + StringDecryptor.decrypt(new byte[]{}) + getIntent().getStringExtra(EXTRA_STREAM_ID) + StringDecryptor.decrypt(new byte[]{}) + getIntent().getStringExtra(EXTRA_ITEM_ID);
                String originalUrl = username + getIntent().getStringExtra(EXTRA_CONTENT_TYPE) + StringDecryptor.decrypt(new byte[]{}) + getIntent().getStringExtra(EXTRA_STREAM_ID) + StringDecryptor.decrypt(new byte[]{}) + getIntent().getStringExtra(EXTRA_ITEM_ID);
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
                seekHandler = new Handler();
                seekRunnable = new PlaybackProgressUpdater(this);
                seekRunnable.run();
                seekBar.setOnSeekBarChangeListener(new ExoSeekBarListener(this));
                hideHandler = new Handler();
                hideRunnable = new HideControlsTask(this);
                hideHandler.postDelayed(hideRunnable, 5000);
                playerLayout.setOnClickListener(new ShowControlsListener(this));
                final String adjustedUrl = directPlayback ? streamUrl : p2pEngine.parseStreamUrl(streamUrl, originalUrl);
                final w0 renderersFactory = new w0(this);
                renderersFactory.b = 2;
                final i.d.a.a.y3.m_2 trackSelector = new i.d.a.a.y3.m_2(this);
                if (hasPreferredLanguage) {
                    final i.d.a.a.y3.m_2.a parametersBuilder = trackSelector.b().l();
                    final String preferredLanguage = StringDecryptor.decrypt(new byte[]{});
                    if (preferredLanguage == null) {
                        parametersBuilder.a(new String[0]);
                    } else {
                        parametersBuilder.a(new String[]{preferredLanguage});
                    }
                    trackSelector.g(parametersBuilder);
                }
                final z2.a builder = new z2.a(this, renderersFactory);
                m0.g(!builder.s);
                builder.d = trackSelector;
                m0.g(!builder.s);
                builder.s = true;
                player = new z2(builder);
                playerView.setPlayer(player);
                final r1 mediaItem = r1.b(adjustedUrl);
                final o_2.a dataSourceFactory = this.dataSourceFactory;
                final l_2 extractorsFactory = new l_2();
                final i.d.a.a.w3.k_2 mediaSourceFactory = new i.d.a.a.w3.k_2(extractorsFactory);
                final e0 drmSessionManager = new e0();
                final ExoPlayerLoadPolicy loadErrorHandlingPolicy = new ExoPlayerLoadPolicy(this);
                Objects.requireNonNull(mediaItem.b);
                final Object drmConfiguration = mediaItem.b.h;
                final s0 drmSessionManager2 = drmSessionManager.b(mediaItem);
                final u0 videoSource = new u0(mediaItem, dataSourceFactory, mediaSourceFactory, drmSessionManager2, loadErrorHandlingPolicy, 1048576, null);
                player.j0(videoSource);
                player.e(playWhenReady);
                player.k(currentWindow, playbackPosition);
                player.a();
                if (playWhenReady && !p2pStatusText.getText().equals("P2P conectado")) {
                    p2pStatusText.setText(StringDecryptor.decrypt(new byte[]{}));
                    p2pStatusText.setTextColor(getResources().getColor(R.color.pdnConnectedColor));
                }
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
            Toast.makeText(this, StringDecryptor.decrypt(new byte[]{}), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                         | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                         | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                         | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                         | View.SYSTEM_UI_FLAG_FULLSCREEN
                                         | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    public final void releasePlayer() {
        if (player != null) {
            playWhenReady = player.m();
            playbackPosition = player.O();
            currentWindow = player.K();
            player.g0();
            player = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (seekHandler != null && seekRunnable != null) {
            seekHandler.removeCallbacks(seekRunnable);
        }
        if (hideHandler != null && hideRunnable != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 5000);
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        if (a1.a_3 < 24) {
            releasePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (a1.a_3 >= 24) {
            releasePlayer();
        }
    }
}
