// Stand-in for the wallpaper API that ConfigLoader names (https://m1.wallpaper-api.example/V2/CuteWallPaper/...):
// a JDK HTTP server on loopback answering by path from the catalogue beside this file.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * /V2/CuteWallPaper/NAME answers catalogue/NAME.json in the app's envelope
 * {"server_time": s, "data": 5 characters + Base64(json)}, with the placeholder host rewritten to
 * this server; /files/NAME serves catalogue/files/NAME, honouring "Range: bytes=N-[M]" with 206.
 * The request's encrypted "data" field is ignored.
 */
public final class WallpaperApiServer {
    public static final String PLACEHOLDER = "http://m1.wallpaper-api.example";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private final Path root;
    private HttpServer server;
    /** The Range header of the last file request (null when it had none). */
    public volatile String lastRange;

    /** Serves stubs/stubserver/catalogue of the project dir (Maven's basedir, else the working dir). */
    public WallpaperApiServer() {
        this(Paths.get(System.getProperty("basedir", "."), "stubs", "stubserver", "catalogue"));
    }

    public WallpaperApiServer(Path catalogue) {
        root = catalogue.toAbsolutePath().normalize();
    }

    public WallpaperApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The base URL to set as the system property wallpaper.api.base, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/V2/CuteWallPaper/")) {
                Path file = resolve(path.substring(18) + ".json");
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                String json = Files.readString(file).trim().replace(PLACEHOLDER, url());
                String body = "{\"server_time\":" + System.currentTimeMillis() / 1000 + ",\"data\":\"stub:"
                        + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "\"}";
                send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && resolve("files/" + path.substring(7)) != null) {
                sendFile(ex, resolve("files/" + path.substring(7)));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        }
    }

    private Path resolve(String name) {
        Path file = root.resolve(name).normalize();
        return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
    }

    private void sendFile(HttpExchange ex, Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        String type = file.toString().endsWith(".png") ? "image/png"
                : file.toString().endsWith(".mp4") ? "video/mp4" : "text/plain";
        String range = lastRange = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(ex, 200, type, bytes);
            return;
        }
        int from = (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE);
        int to = m.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        if (from >= bytes.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(bytes, from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
