/*
 * When run, schedules a DelayedRefreshTask for the alternative-VPN switch listener on the main
 * looper, 800 milliseconds later, from whatever thread it runs on.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class CheckChangeDelayTaskB implements Runnable {
    public final VpnSettingsFragment.AlternativeVpnSwitchListener listener;

    public CheckChangeDelayTaskB(VpnSettingsFragment.AlternativeVpnSwitchListener switchListener) {
        this.listener = switchListener;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this.listener), 800);
    }
}
