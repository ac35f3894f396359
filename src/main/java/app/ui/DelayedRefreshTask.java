package app.ui;

import app.ui.VpnSettingsFragment.PlayerTimerTaskHolder;

public class DelayedRefreshTask implements Runnable {
    public final PlayerTimerTaskHolder holder;

    public DelayedRefreshTask(PlayerTimerTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.fragment.startVpn();
        } catch (Exception ignored) {
        }
    }
}
