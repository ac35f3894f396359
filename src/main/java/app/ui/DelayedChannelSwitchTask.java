/*
 * Captures a TVPlayerActivity and a key so that, whenever this Runnable is run and on whatever
 * thread runs it, it calls the activity's playStreamUrl with that key and the flag set to true.
 */
package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class DelayedChannelSwitchTask
implements Runnable {
    public final TVPlayerActivity activity;
    public final String key;

    public DelayedChannelSwitchTask(TVPlayerActivity tVPlayerActivity, String string) {
        this.activity = tVPlayerActivity;
        this.key = string;
    }

    @Override
    public final void run() {
        Boolean bl;
        TVPlayerActivity tVPlayerActivity = this.activity;
        String string = this.key;
        tVPlayerActivity.playStreamUrl(string, bl = true);
    }
}
