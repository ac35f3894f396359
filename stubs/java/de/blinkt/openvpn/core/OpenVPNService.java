// Stand-in for the OpenVPN library's VPN service (the library is not served by any registry, and a
// VPN tunnel is a device this build does not rebuild): it holds the connection state only, under
// the member name its callers use.
package de.blinkt.openvpn.core;

public class OpenVPNService {
    /** The last connection state ("CONNECTED", "DISCONNECTED", ...); null before any connection. */
    public static String F;
}
