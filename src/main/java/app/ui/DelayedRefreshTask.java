/*
 * Runnable that asks the settings fragment, reached through the alternative-VPN switch listener,
 * to start the VPN, and drops any exception the start throws.
 */
package app.ui;

import app.ui.VpnSettingsFragment.AlternativeVpnSwitchListener;

public class DelayedRefreshTask implements Runnable {
    public final AlternativeVpnSwitchListener holder;

    public DelayedRefreshTask(AlternativeVpnSwitchListener holder) {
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
