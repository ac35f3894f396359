/*
 * Runnable that calls startVpn on the fragment held by the TCP VPN switch listener, swallowing any
 * exception so a failed start stays silent.
 */
package app.ui;

import app.ui.VpnSettingsFragment.TcpVpnSwitchListener;

public class DelayedRefreshTask2 implements Runnable {
    public final TcpVpnSwitchListener holder;

    public DelayedRefreshTask2(TcpVpnSwitchListener holder) {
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
