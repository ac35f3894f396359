/*
 * Replaces the live proxy server (stored as "proxyServer"; TVPlayerActivity hands channels to it
 * through StartProxyTask), from proxy.json: GET api/startproxy.php?login={user}{streamId} starts
 * the proxy for a channel of the panel account and answers [{"link": the panel replacement's live
 * stream URL, "tempo": the wait in ms before it plays}]. Any other login gets an empty list, which
 * the app takes as a failure.
 */
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ProxyServer {
    final HttpServer server;
    final String base;
    final JsonObject data;
    final PanelServer panel;
    /** The logins the proxy was started for, in order. */
    final List<String> started = new CopyOnWriteArrayList<>();

    ProxyServer(PanelServer panel) {
        this.panel = panel;
        server = StubServers.serve(this::handle);
        base = StubServers.base(server);
        data = StubServers.json("proxy.json", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/startproxy.php")) {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String login = StubServers.query(exchange.getRequestURI().getRawQuery()).getOrDefault("login", "");
        String user = StubServers.username();
        String streamId = login.startsWith(user) ? login.substring(user.length()) : "";
        JsonArray reply = new JsonArray();
        // No proxy is started here. A known channel only gets a link straight to the panel
        // replacement's own live playlist, with the fixed tempo from proxy.json, and its login is
        // recorded.
        if (!streamId.isEmpty() && panel.media("live", streamId + ".m3u8") != null) {
            JsonObject proxy = new JsonObject();
            proxy.addProperty("link", panel.base + "live/" + user + "/" + StubServers.password() + "/" + streamId + ".m3u8");
            proxy.addProperty("tempo", data.get("tempo").getAsString());
            reply.add(proxy);
            started.add(login);
        }
        StubServers.sendJson(exchange, 200, reply);
    }
}
