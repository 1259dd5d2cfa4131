// Replacement for the app's media server (media-host.example and media-server.example), which can't
// be had here. It serves the series, episodes, view counts and posters that the app asks for from
// data.json beside it, and counts views for real. The app's URLs stay as written: the JVM's
// http.proxyHost and http.proxyPort settings point them at this server on this machine.
package media;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads data.json and poster.jpg once in the constructor, then routes each request by method and
 * path in handle, which is synchronized so concurrent view increments don't interleave. View
 * counts live only in the in-memory JsonObject, so they reset on restart. An unknown category,
 * show or episode gives an empty array or a 404 rather than an error.
 */
public class MediaServer {

    private static final Path DIR = Path.of("stubs", "media");

    private final JsonObject data;
    private final byte[] poster;
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public MediaServer(int port) throws IOException {
        data = new Gson().fromJson(Files.readString(DIR.resolve("data.json")), JsonObject.class);
        poster = Files.readAllBytes(DIR.resolve("poster.jpg"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/apps/anime/byCat.php")) {
            sendJson(exchange, listOrEmpty("categories", query.get("cid")));
        } else if (method.equals("GET") && path.equals("/apps/anime/byShow.php")) {
            sendJson(exchange, listOrEmpty("tables", query.get("show")));
        } else if (method.equals("POST") && path.matches("/apps/[^/]+/MoreView\\.php")) {
            JsonObject episode = findEpisode(path.split("/")[2], query.get("eid"));
            if (episode == null) {
                send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            episode.addProperty("Views", episode.get("Views").getAsInt() + 1);
            JsonObject answer = new JsonObject();
            answer.add("Views", episode.get("Views"));
            sendJson(exchange, answer);
        } else if (method.equals("GET") && path.endsWith(".jpg")) {
            send(exchange, 200, "image/jpeg", poster);
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JsonArray listOrEmpty(String group, String key) {
        JsonElement list = key == null ? null : data.getAsJsonObject(group).get(key);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private JsonObject findEpisode(String table, String eid) {
        for (JsonElement episode : listOrEmpty("tables", table)) {
            if (episode.getAsJsonObject().get("EID").getAsString().equals(eid)) {
                return episode.getAsJsonObject();
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
