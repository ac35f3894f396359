/*
 * Runs a channel change in two stages on one Handler. The first stage prepares and shows the
 * selector UI and moves focus to its switch button. After delayMillis, ChannelSwitchTask receives
 * the channel URL. All four fields are fixed at construction and only read in run, so a task can
 * be posted or reused without changing its target.
 */
package app.ui;

import android.os.Handler;
import android.widget.Button;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.zpsty.R;

// ── ChannelSelectorRevealTask ─────────────────────────────────────────────────
// Shows the channel selector, focuses its switch button and posts
// ChannelSwitchTask on the captured Handler after the given delay.

public final class ChannelSelectorRevealTask implements Runnable {
    public final TVPlayerActivity activity;
    public final Handler handler;
    public final String channelUrl;
    public final long delayMillis;

    @Override
    public final void run() {
        TVPlayerActivity activity = this.activity;
        Handler handler = this.handler;
        String channelUrl = this.channelUrl;
        long delayMillis = this.delayMillis;
        // The selector is prepared before it is shown, and focus is requested only after it is
        // visible, because Android gives no focus to a hidden view.
        activity.prepareChannelSelector();
        activity.showChannelSelector(true);
        ((Button) activity.findViewById(R.id.switchChannelSelectorButton)).requestFocus();
        // Even a delayMillis of 0 queues the switch for a later pass of the Handler's looper, so
        // it never runs inside this call.
        handler.postDelayed(new ChannelSwitchTask(activity, channelUrl), delayMillis);
    }

    public ChannelSelectorRevealTask(TVPlayerActivity activity, Handler handler, String channelUrl, long delayMillis) {
        this.activity = activity;
        this.handler = handler;
        this.channelUrl = channelUrl;
        this.delayMillis = delayMillis;
    }
}
