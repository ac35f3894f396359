/*
 * Runnable, posted to the UI thread by PostSwitchChannelRunnable, that hides the channel info
 * panel and moves focus to the switch-channel selector button.
 */
package app.ui;

import android.widget.Button;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.zpsty.R;

public final class FocusSwitchChannelRunnable implements Runnable {
    public final TVPlayerActivity activity;

    @Override
    public final void run() {
        TVPlayerActivity activity = this.activity;
        activity.setChannelInfoVisible(false);
        ((Button) activity.findViewById(R.id.switchChannelSelectorButton)).requestFocus();
    }

    public FocusSwitchChannelRunnable(TVPlayerActivity tvPlayerActivity) {
        this.activity = tvPlayerActivity;
    }
}
