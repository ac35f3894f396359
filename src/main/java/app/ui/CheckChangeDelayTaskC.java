/*
 * When run, schedules a DelayedRefreshTask2 for the TCP VPN switch listener on the main looper,
 * 800 milliseconds later, from any thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class CheckChangeDelayTaskC implements Runnable {
    public final VpnSettingsFragment.TcpVpnSwitchListener listener;

    public CheckChangeDelayTaskC(VpnSettingsFragment.TcpVpnSwitchListener switchListener) {
        this.listener = switchListener;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask2(this.listener), 800);
    }
}
