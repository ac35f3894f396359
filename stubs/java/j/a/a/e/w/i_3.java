// Stand-in for the OpenVPN library's process thread, under the name its callers use (the library is
// not served by any registry): no OpenVPN process runs here, so there is nothing to stop.
package j.a.a.e.w;

public class i_3 {
    public static void f() {
    }
}
