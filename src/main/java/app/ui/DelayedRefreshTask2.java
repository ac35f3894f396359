package app.ui;

import app.ui.VpnSettingsFragment.PlayerRefreshTaskHolder;

public class DelayedRefreshTask2 implements Runnable {
    public final PlayerRefreshTaskHolder holder;

    public DelayedRefreshTask2(PlayerRefreshTaskHolder holder) {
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
