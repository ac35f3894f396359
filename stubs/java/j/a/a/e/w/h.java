// Stand-in for the OpenVPN library's service teardown, under the name its callers use (the library
// is not served by any registry): the connection ends.
package j.a.a.e.w;

import de.blinkt.openvpn.core.OpenVPNService;

public class h {
    public static void destroy() {
        OpenVPNService.F = "DISCONNECTED";
    }
}
