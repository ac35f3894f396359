// Stand-in for the OpenVPN library's start call (the library is not served by any registry, and a
// VPN tunnel is a device this build does not rebuild): it takes the profile and starts nothing, so
// OpenVPNService.state stays as it was.
package de.blinkt.openvpn;

import android.content.Context;
import android.util.Log;

public class OpenVpnApi {
    public static void startVpn(Context context, String config, String profileName, String username, String password, String key) {
        Log.i("OpenVpnApi", "no VPN tunnel in this build; profile " + profileName + " not started");
    }
}
