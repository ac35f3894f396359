// Stand-in for the OpenVPN library's process thread (the library is not served by any registry):
// no OpenVPN process runs here, so there is nothing to stop.
package de.blinkt.openvpn.core;

public class OpenVPNThread {
    public static void stop() {
    }
}
