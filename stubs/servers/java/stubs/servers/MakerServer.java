/*
 * Replaces the app maker's server (the StaticLoader addresses; StubServers points the system
 * property "hypersonic.server" here), from maker.json: POST categories/{live|movie|series}/{app_key},
 * GET p2p/{app_key}/{user} and p2p/alt/{app_key}/{user} (the P2P flag), GET ping/{app_key}{user},
 * POST update/{app_key} ({"versionNumber"}: updatedAppLink for an older version) and the file it
 * links (files/). Its login (login/) and licence (licence/) endpoints always refuse.
 */
package stubs.servers;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MakerServer {
    final HttpServer server;
    final String base;
    final JsonObject data;
    /** Last ping time of each client, by what follows the app key in the ping path. */
    final Map<String, Long> pings = new ConcurrentHashMap<>();

    MakerServer() {
        server = StubServers.serve(this::handle);
        base = StubServers.base(server);
        data = StubServers.json("maker.json", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String[] parts = path.split("/");
        String key = data.get("app_key").getAsString();
        JsonObject update = data.getAsJsonObject("update");
        if (parts[0].equals("login") || parts[0].equals("licence")) {
            StubServers.send(exchange, 404, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
        } else if (parts[0].equals("categories") && parts.length == 3 && parts[2].equals(key)
                && data.getAsJsonObject("categories").has(parts[1]) && exchange.getRequestMethod().equals("POST")) {
            // The app's listeners accept the status "" and read the list under a name that stands
            // empty in its sources.
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "");
            reply.add("", data.getAsJsonObject("categories").get(parts[1]));
            StubServers.sendJson(exchange, 200, reply);
        } else if (parts[0].equals("p2p") && (path.startsWith("p2p/" + key + "/") || path.startsWith("p2p/alt/" + key + "/"))) {
            JsonObject users = data.getAsJsonObject("p2p").getAsJsonObject("users");
            String user = parts[parts.length - 1];
            JsonObject reply = new JsonObject();
            reply.add("", users.has(user) ? users.get(user) : data.getAsJsonObject("p2p").get("default"));
            StubServers.sendJson(exchange, 200, reply);
        } else if (path.startsWith("ping/" + key)) {
            pings.put(path.substring(("ping/" + key).length()), System.currentTimeMillis());
            StubServers.send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("update/" + key) && exchange.getRequestMethod().equals("POST")) {
            JsonObject request = StubServers.GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject reply = new JsonObject();
            if (request != null && request.has("versionNumber") && older(request.get("versionNumber").getAsString(), update.get("version").getAsString())) {
                reply.addProperty("updatedAppLink", base + "files/" + update.get("file").getAsString());
            }
            StubServers.sendJson(exchange, 200, reply);
        } else if (path.equals("files/" + update.get("file").getAsString())) {
            StubServers.send(exchange, 200, "application/vnd.android.package-archive", updatePackage(update.get("version").getAsString()));
        } else {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Compares dotted version numbers part by part. */
    static boolean older(String installed, String latest) {
        String[] a = installed.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt("0" + a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? Integer.parseInt("0" + b[i].replaceAll("\\D", "")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    /** A stand-in for the update package: a zip that names its version. */
    private static byte[] updatePackage(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
