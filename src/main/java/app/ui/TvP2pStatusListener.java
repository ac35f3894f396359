/*
 * Bandwidth listener for TVPlayerActivity that updates the P2P status label and a buffer overlay.
 * On every sample it first makes sure the status reads "P2P conectado" in the connected colour,
 * with the traffic info view hidden. After that, a high enough bitrate estimate shows the overlay
 * and rewrites its text.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.zpsty.R;

public final class TvP2pStatusListener implements BandwidthMeter.EventListener {
    public final TVPlayerActivity activity;
    public final TextView bufferText;
    public final LinearLayout bufferOverlay;

    @Override
    public final void onBandwidthSample(int elapsed, long bytes, long bitrate) {
        TVPlayerActivity tVPlayerActivity = this.activity;
        TextView textView = this.bufferText;
        LinearLayout linearLayout = this.bufferOverlay;
        // Comparing the text first means the colour, padding, size and visibility are applied only
        // when the label differs, not on every sample.
        if (!tVPlayerActivity.p2pStatusText.getText().equals("P2P conectado")) {
            tVPlayerActivity.p2pStatusText.setText("P2P conectado");
            tVPlayerActivity.p2pStatusText.setTextColor(tVPlayerActivity.getResources().getColor(R.color.pdnConnectedColor));
            tVPlayerActivity.trafficInfoView.setVisibility(View.GONE);
            tVPlayerActivity.p2pStatusText.setPadding(0, 40, 0, 0);
            tVPlayerActivity.p2pStatusText.setTextSize(20.0f);
        }
        try {
            // Show the overlay once the bitrate estimate is high enough
            if (bitrate > 8000000 || (bitrate > 4000000 && textView.getText().equals(""))) {
                linearLayout.setVisibility(View.VISIBLE);
                // The argument given to format is bitrate / 200000, so 9,000,000 gives 45.
                textView.setText(String.format("", Long.valueOf(bitrate / 200000L)));
            }
        } catch (Exception unused) {
        }
    }

    public TvP2pStatusListener(TVPlayerActivity tVPlayerActivity, TextView textView, LinearLayout linearLayout) {
        this.activity = tVPlayerActivity;
        this.bufferText = textView;
        this.bufferOverlay = linearLayout;
    }
}
