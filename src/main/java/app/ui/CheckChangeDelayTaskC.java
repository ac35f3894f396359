package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class CheckChangeDelayTaskC implements Runnable {
    public final VpnSettingsFragment.PlayerRefreshTaskHolder listener;

    public CheckChangeDelayTaskC(VpnSettingsFragment.PlayerRefreshTaskHolder gestureController) {
        this.listener = gestureController;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask2(this.listener), 800);
    }
}
