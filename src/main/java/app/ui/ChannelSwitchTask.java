/*
 * Runnable that asks the given TVPlayerActivity to play the stored stream URL with Boolean.TRUE as
 * the second argument; both values are fixed when it is built.
 */
package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class ChannelSwitchTask implements Runnable {
    public final TVPlayerActivity activity;
    public final String url;

    @Override
    public final void run() {
        TVPlayerActivity tVPlayerActivity = this.activity;
        tVPlayerActivity.playStreamUrl(this.url, Boolean.TRUE);
    }

    public ChannelSwitchTask(TVPlayerActivity tVPlayerActivity, String str) {
        this.activity = tVPlayerActivity;
        this.url = str;
    }
}
