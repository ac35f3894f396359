/*
 * Does the same two stages as ChannelSelectorRevealTask: prepare and show the selector, focus its
 * switch button, then post a follow-up on the captured Handler. The only difference is that the
 * follow-up is DelayedChannelSwitchTask. The fields are set once in the constructor and read when
 * run executes.
 */
package app.ui;

import android.os.Handler;
import android.widget.Button;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.zpsty.R;

// ── DelayedChannelSelectorTask ────────────────────────────────────────────────
// Shows the channel selector, focuses its switch button and posts
// DelayedChannelSwitchTask on the captured Handler after the given delay.

public final class DelayedChannelSelectorTask implements Runnable {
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
        activity.prepareChannelSelector();
        // Focus goes to the switch button only after showChannelSelector(true), because a view
        // that is not visible cannot take focus.
        activity.showChannelSelector(true);
        ((Button) activity.findViewById(R.id.switchChannelSelectorButton)).requestFocus();
        // The follow-up is always queued, never run directly, even when delayMillis is 0.
        handler.postDelayed(new DelayedChannelSwitchTask(activity, channelUrl), delayMillis);
    }

    public DelayedChannelSelectorTask(TVPlayerActivity activity, Handler handler, String channelUrl, long delayMillis) {
        this.activity = activity;
        this.handler = handler;
        this.channelUrl = channelUrl;
        this.delayMillis = delayMillis;
    }
}
