/*
 * Replaces the IPTV panel (an Xtream-style server, base URL stored under "x98fqqwdok") for
 * XtreamAPI and the players, from panel.json and media/: player_api.php actions get_live_streams,
 * get_vod_streams, get_series and get_series_info&series_id=, xmltv.php (the programme lists laid
 * out from the last full hour on), live/{u}/{p}/{id}.m3u8 (a live HLS window whose segments are
 * media/clip.ts), movie/{u}/{p}/{id}.{ext}, series/{u}/{p}/{id}.{ext} and images/. Wrong
 * credentials get {"user_info":{"auth":0}} from player_api.php and 401 elsewhere.
 */
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class PanelServer {
    static final long SEGMENT_MS = 1008; // media/clip.ts: 28 MPEG audio frames of 36 ms

    final HttpServer server;
    final String base;
    final JsonObject data;

    PanelServer() {
        server = StubServers.serve(this::handle);
        base = StubServers.base(server);
        data = StubServers.json("panel.json", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = StubServers.query(exchange.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        if (parts[0].equals("images") && parts.length == 2) {
            StubServers.send(exchange, 200, "image/png", StubServers.resource("media/" + parts[1]));
            return;
        }
        boolean stream = parts.length >= 4 && (parts[0].equals("live") || parts[0].equals("movie") || parts[0].equals("series"));
        boolean known = stream ? known(parts[1], parts[2]) : known(query.get("username"), query.get("password"));
        if (path.equals("player_api.php")) {
            if (!known) {
                JsonObject user = new JsonObject();
                user.addProperty("auth", 0);
                JsonObject reply = new JsonObject();
                reply.add("user_info", user);
                StubServers.sendJson(exchange, 200, reply);
            } else {
                StubServers.sendJson(exchange, 200, api(query.get("action"), query.get("series_id")));
            }
        } else if (!known && (stream || path.equals("xmltv.php"))) {
            StubServers.send(exchange, 401, "text/plain", new byte[0]);
        } else if (path.equals("xmltv.php")) {
            StubServers.send(exchange, 200, "application/xml", xmltv(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        } else if (stream && parts.length == 4 && media(parts[0], parts[3]) != null) {
            if (parts[0].equals("live")) {
                StubServers.send(exchange, 200, "application/vnd.apple.mpegurl", playlist(media(parts[0], parts[3]), System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
            } else {
                // Movies and episodes all get the bytes of media/clip.ts as video/mp2t, whatever
                // their container_extension says, where a real panel sends each title's own file
                // in its own container.
                StubServers.send(exchange, 200, "video/mp2t", StubServers.resource("media/clip.ts"));
            }
        } else if (stream && parts.length == 5 && parts[0].equals("live") && media("live", parts[3] + ".m3u8") != null && parts[4].matches("\\d+\\.ts")) {
            // Every segment number of every channel gets the same media/clip.ts, so the live
            // window moves forward only in sequence numbers; a real live channel sends new media
            // in each segment.
            StubServers.send(exchange, 200, "video/mp2t", StubServers.resource("media/clip.ts"));
        } else {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private boolean known(String username, String password) {
        JsonObject user = data.getAsJsonObject("user");
        return user.get("username").getAsString().equals(username) && user.get("password").getAsString().equals(password);
    }

    private JsonElement api(String action, String seriesId) {
        if ("get_live_streams".equals(action)) {
            return data.get("live");
        } else if ("get_vod_streams".equals(action)) {
            return data.get("vod");
        } else if ("get_series".equals(action)) {
            JsonArray list = new JsonArray();
            for (JsonElement series : data.getAsJsonArray("series")) {
                list.add(withoutSeasons(series.getAsJsonObject()));
            }
            return list;
        } else if ("get_series_info".equals(action)) {
            for (JsonElement element : data.getAsJsonArray("series")) {
                JsonObject series = element.getAsJsonObject();
                if (series.get("series_id").getAsString().equals(seriesId)) {
                    JsonArray seasons = new JsonArray();
                    for (Map.Entry<String, JsonElement> season : series.getAsJsonObject("seasons").entrySet()) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("season_number", Integer.parseInt(season.getKey()));
                        entry.addProperty("episode_count", season.getValue().getAsJsonArray().size());
                        seasons.add(entry);
                    }
                    JsonObject reply = new JsonObject();
                    reply.add("seasons", seasons);
                    reply.add("info", withoutSeasons(series));
                    reply.add("episodes", series.get("seasons"));
                    return reply;
                }
            }
        }
        return new JsonArray();
    }

    private static JsonObject withoutSeasons(JsonObject series) {
        JsonObject copy = series.deepCopy();
        copy.remove("seasons");
        return copy;
    }

    /** The catalogue entry that a stream file name ("{id}.{ext}") names, or null. */
    JsonObject media(String kind, String file) {
        int dot = file.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String id = file.substring(0, dot);
        String ext = file.substring(dot + 1);
        if (kind.equals("live")) {
            for (JsonElement channel : data.getAsJsonArray("live")) {
                if (ext.equals("m3u8") && channel.getAsJsonObject().get("stream_id").getAsString().equals(id)) {
                    return channel.getAsJsonObject();
                }
            }
        } else if (kind.equals("movie")) {
            for (JsonElement movie : data.getAsJsonArray("vod")) {
                if (matches(movie.getAsJsonObject(), "stream_id", id, ext)) {
                    return movie.getAsJsonObject();
                }
            }
        } else {
            for (JsonElement series : data.getAsJsonArray("series")) {
                for (Map.Entry<String, JsonElement> season : series.getAsJsonObject().getAsJsonObject("seasons").entrySet()) {
                    for (JsonElement episode : season.getValue().getAsJsonArray()) {
                        if (matches(episode.getAsJsonObject(), "id", id, ext)) {
                            return episode.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(JsonObject item, String idField, String id, String ext) {
        return item.get(idField).getAsString().equals(id) && item.get("container_extension").getAsString().equals(ext);
    }

    /** A sliding live window of three segments; segment n starts at n * SEGMENT_MS. */
    static String playlist(JsonObject channel, long now) {
        long first = now / SEGMENT_MS - 2;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n");
        sb.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        sb.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first).append('\n');
        for (long n = first; n < first + 3; n++) {
            if (n > first) {
                sb.append("#EXT-X-DISCONTINUITY\n");
            }
            sb.append("#EXTINF:").append(SEGMENT_MS / 1000.0).append(",\n");
            sb.append(channel.get("stream_id").getAsString()).append('/').append(n).append(".ts\n");
        }
        return sb.toString();
    }

    /** XMLTV: each channel's programme list repeated from the last full hour until six hours on. */
    String xmltv(long now) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (JsonElement channel : data.getAsJsonArray("live")) {
            String id = channel.getAsJsonObject().get("epg_channel_id").getAsString();
            if (data.getAsJsonObject("epg").has(id)) {
                sb.append("<channel id=\"").append(escape(id)).append("\"><display-name>")
                        .append(escape(channel.getAsJsonObject().get("name").getAsString())).append("</display-name></channel>\n");
            }
        }
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("epg").entrySet()) {
            JsonArray programmes = channel.getValue().getAsJsonArray();
            // The guide is not a broadcast schedule: each channel's fixed list from panel.json is
            // repeated back to back. It starts at the last full UTC hour and stops at the first
            // entry that starts six hours after now or later.
            long start = now - now % 3600000L;
            for (int i = 0; start < now + 6 * 3600000L; i++) {
                JsonObject programme = programmes.get(i % programmes.size()).getAsJsonObject();
                long stop = start + programme.get("minutes").getAsLong() * 60000L;
                sb.append("<programme start=\"").append(format.format(new Date(start))).append("\" stop=\"")
                        .append(format.format(new Date(stop))).append("\" channel=\"").append(escape(channel.getKey())).append("\">")
                        .append("<title>").append(escape(programme.get("title").getAsString())).append("</title>")
                        .append("<desc>").append(escape(programme.get("desc").getAsString())).append("</desc></programme>\n");
                start = stop;
            }
        }
        return sb.append("</tv>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
