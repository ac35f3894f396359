/*
 * Click handler for the VPN screen's toggle. It stops the VPN when isVpnActive is true and starts
 * it otherwise, and only reads that flag here.
 */
package app.ui;

import android.view.View;

public final class PlaybackToggleListener implements View.OnClickListener {
    public final VpnSettingsFragment controller;

    public PlaybackToggleListener(VpnSettingsFragment vpnSettingsFragment) {
        this.controller = vpnSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        VpnSettingsFragment vpnSettingsFragment = this.controller;
        if (vpnSettingsFragment.isVpnActive) {
            vpnSettingsFragment.stopVpn();
        } else {
            vpnSettingsFragment.startVpn();
        }
    }
}
