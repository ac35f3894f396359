/*
 * Bandwidth-meter listener that, on a bandwidth sample, sets the player's P2P status label to its
 * connected text and colour.
 */
package app.ui;

import i.c.a.a;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.zpsty.R;

public final class P2pStatusListener implements com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener {
    public final ExoPlayerActivity activity;

    public P2pStatusListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        // The update is skipped while the label already reads P2P conectado, so later samples
        // leave the label as it is.
        if (!exoPlayerActivity.p2pStatusText.getText().equals("P2P conectado")) {
            exoPlayerActivity.p2pStatusText.setText(a.a(new byte[]{}));
            exoPlayerActivity.p2pStatusText.setTextColor(exoPlayerActivity.getResources().getColor(R.color.pdnConnectedColor));
        }
    }
}
