package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class CheckChangeDelayTaskB implements Runnable {
    public final VpnSettingsFragment.PlayerTimerTaskHolder listener;

    public CheckChangeDelayTaskB(VpnSettingsFragment.PlayerTimerTaskHolder fragmentWrapper) {
        this.listener = fragmentWrapper;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefreshTask(this.listener), 800);
    }
}
