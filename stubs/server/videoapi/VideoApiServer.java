// Stand-in for the hosts that the app calls through Ion and that can't be had here: the video API
// (videoapi.example), the promo config server (promo-config.example) and the thumbnail hosts.
// It answers from its own data file, stubs/server/videoapi.json. Ion's proxy setting points the
// app's calls here, so each request names the app's own URL.
package videoapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Listens on a loopback port picked by the system (see getPort) and answers each request by its
 * host and path from the data file, with a 404 plain-text answer when no route matches or a route
 * finds nothing.
 */
public class VideoApiServer {
    /** The data file as read; a change to it shows in the next answer. */
    public final JsonObject data;
    private final HttpServer server;

    public VideoApiServer(String dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8")).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        JsonArray found = new JsonArray();
        String type = "application/json";
        byte[] body = null;
        if ("videoapi.example".equals(uri.getHost()) && path.startsWith("/apiv1/api/en-playlists/")) {
            for (JsonElement playlist : data.getAsJsonArray("playlists")) {
                if (playlist.getAsJsonObject().get("en_cat_id").getAsString().equals(last)) {
                    found.add(playlist);
                }
            }
        } else if ("videoapi.example".equals(uri.getHost()) && path.startsWith("/apiv1/api/en-videos/")) {
            for (JsonElement video : data.getAsJsonArray("videos")) {
                if (video.getAsJsonObject().getAsJsonArray("playlists").contains(new JsonPrimitive(last))) {
                    JsonObject answer = video.getAsJsonObject().deepCopy();
                    answer.remove("playlists");
                    found.add(answer);
                }
            }
        } else if ("promo-config.example".equals(uri.getHost()) && path.equals("/promote/v1")) {
            String app = uri.getQuery() == null ? "" : uri.getQuery().replaceFirst("^package=", "");
            JsonObject promote = data.getAsJsonObject("promote");
            if (promote.getAsJsonObject("adrate").has(app)) {
                for (JsonElement promoted : promote.getAsJsonArray("apps")) {
                    if (!promoted.getAsJsonObject().get("package").getAsString().equals(app)) {
                        found.add(promoted);
                    }
                }
                JsonObject rate = new JsonObject();
                rate.add("adrate", promote.getAsJsonObject("adrate").get(app));
                found.add(rate);
            }
        } else if (data.toString().contains("\"" + uri + "\"")) {
            // Unlike a real thumbnail host, which serves the video's own picture, any URL that
            // appears quoted in the data file gets a 16 by 12 solid-colour PNG whose colour comes
            // from the URL's hash, so the same URL always gives the same colour.
            body = thumbnail(uri.toString());
            type = "image/png";
        }
        if (body == null && found.size() > 0) {
            body = found.toString().getBytes("UTF-8");
        }
        int code = body == null ? 404 : 200;
        if (body == null) {
            body = ("Not found: " + uri).getBytes("UTF-8");
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A small solid square whose colour follows from the URL. */
    private static byte[] thumbnail(String url) throws IOException {
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 12; y++) {
                image.setRGB(x, y, url.hashCode() & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
