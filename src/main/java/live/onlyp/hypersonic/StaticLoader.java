/*
 * The app's static values, whose original lived outside these sources. The maker's server
 * addresses come from the setting "hypersonic.server" (a system property; by default the maker's-
 * server replacement in stubs/ on this machine). The integrity values are not known here: they
 * match no hash, so the integrity checks keep failing as they would for a tampered build.
 */
package live.onlyp.hypersonic;

public final class StaticLoader {
    private StaticLoader() {
    }

    static String server() {
        String url = System.getProperty("hypersonic.server", "http://localhost:8089/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Integrity hashes of XtreamService's first three annotations: unknown, so none. */
    public static String XPA1() {
        return "";
    }

    public static String XPA2() {
        return "";
    }

    public static String XPA3() {
        return "";
    }

    /** Self-test: returns its argument unchanged. */
    public static String SCAV(String s) {
        return s;
    }

    /** The same self-test, for the version text of the account page. */
    public static String SCAVV(String s) {
        return s;
    }

    /** Licence authorisation; app_key follows. */
    public static String SCAD(String hash) {
        return server() + "licence/" + hash + "/";
    }

    /** Login verification; app_key follows. */
    public static String SCAL() {
        return server() + "login/";
    }

    /** P2P flag; app_key + "/" + user follow. */
    public static String SCAF() {
        return server() + "p2p/";
    }

    /** P2P flag for another package key; app_key + "/" + user follow. */
    public static String SCAFA() {
        return server() + "p2p/alt/";
    }

    /** Ping; app_key and the endpoint follow. */
    public static String SCAP() {
        return server() + "ping/";
    }

    /** Update check; app_key follows. */
    public static String SCAU() {
        return server() + "update/";
    }

    /** Channel categories; app_key follows. */
    public static String SCACC() {
        return server() + "categories/live/";
    }

    /** Movie categories; app_key follows. */
    public static String SCAMC() {
        return server() + "categories/movie/";
    }

    /** Series categories; app_key follows. */
    public static String SCASC() {
        return server() + "categories/series/";
    }

    /** P2P tracker. */
    public static String URLTRCK() {
        return server() + "tracker";
    }

    /** Image bases; a path that starts with "/" follows. */
    public static String TMDBW600() {
        return server() + "images/w600";
    }

    public static String TMDBW1920() {
        return server() + "images/w1920";
    }
}
