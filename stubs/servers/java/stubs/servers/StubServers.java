/*
 * Entry point of the replacements for the servers the app talks to (test scope, stubs/):
 * PanelServer stands in for the IPTV panel, MakerServer for the app maker's server, ProxyServer
 * for the live proxy. start() runs them on this machine (loopback, free ports) and sets the system
 * property "hypersonic.server" that StaticLoader reads to the maker's-server replacement. The
 * panel's base URL and its known account (panelUrl(), username(), password()) and the proxy's
 * address (proxyUrl()) are for the caller to store as login would.
 */
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServers {
    static final Gson GSON = new Gson();
    private static PanelServer panel;
    private static MakerServer maker;
    private static ProxyServer proxy;

    private StubServers() {
    }

    /** Starts the servers once and points the app's maker-server URLs at the replacement. */
    public static synchronized void start() {
        if (panel == null) {
            panel = new PanelServer();
            maker = new MakerServer();
            proxy = new ProxyServer(panel);
        }
        System.setProperty("hypersonic.server", maker.base);
    }

    public static synchronized void stop() {
        if (panel != null) {
            panel.server.stop(0);
            maker.server.stop(0);
            proxy.server.stop(0);
            panel = null;
            maker = null;
            proxy = null;
        }
    }

    /** The panel's base URL, ending in "/" (what login stores under "x98fqqwdok"). */
    public static String panelUrl() {
        return panel.base;
    }

    public static String makerUrl() {
        return maker.base;
    }

    /** The proxy replacement's address without the final "/" (what a try stores as "proxyServer"). */
    public static String proxyUrl() {
        return proxy.base.substring(0, proxy.base.length() - 1);
    }

    /** The logins the proxy replacement was started for. */
    public static List<String> proxyLogins() {
        return proxy.started;
    }

    /** When the maker's-server replacement last had a presence ping from this user, or null. */
    public static Long lastPing(String user) {
        return maker.pings.get(user);
    }

    public static String username() {
        return panel.data.getAsJsonObject("user").get("username").getAsString();
    }

    public static String password() {
        return panel.data.getAsJsonObject("user").get("password").getAsString();
    }

    static HttpServer serve(HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                try {
                    handler.handle(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static byte[] resource(String name) {
        try (InputStream in = StubServers.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing stub data " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A JSON data file, with "{base}" standing for the serving server's base URL. */
    static JsonObject json(String name, String base) {
        String text = new String(resource(name), StandardCharsets.UTF_8).replace("{base}", base);
        return GSON.fromJson(text, JsonObject.class);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
