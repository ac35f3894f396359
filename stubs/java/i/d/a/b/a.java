// Stand-in for the OpenVPN library's start call, under the name its callers use (the library is not
// served by any registry, and a VPN tunnel is a device this build does not rebuild): it takes the
// profile, logs it and starts nothing, so OpenVPNService.F stays as it was.
package i.d.a.b;

import android.content.Context;
import android.util.Log;

public class a {
    public static void K(Context context, String config, String profileName, String username, String password, String key) {
        Log.i("OpenVPN", "no VPN tunnel in this build; profile " + profileName + " not started:\n" + config);
    }
}
