/*
 * Runnable that may run on any thread and posts FocusSwitchChannelRunnable to the activity's UI
 * thread, so the focus change happens there.
 */
package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class PostSwitchChannelRunnable implements Runnable {
    public final TVPlayerActivity activity;

    @Override
    public final void run() {
        TVPlayerActivity activity = this.activity;
        activity.runOnUiThread(new FocusSwitchChannelRunnable(activity));
    }

    public PostSwitchChannelRunnable(TVPlayerActivity tvPlayerActivity) {
        this.activity = tvPlayerActivity;
    }
}
