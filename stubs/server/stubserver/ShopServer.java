// Stand-in for the app's shop server and the affiliate product API, which cannot be had here: HTTP plumbing and routing.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every http:// request the app makes once the JVM's proxy properties point at it:
 * /app.php?c=Controller&a=action by a handler from {@link #routes}, /servlet/interface as the affiliate product
 * API, and any other GET with a stored upload, the version download, or a placeholder PNG. The host is ignored.
 */
public final class ShopServer {
    /** A handler for one "Controller/action"; it returns the reply envelope. */
    public interface Handler {
        JsonObject handle(Req r);
    }

    /** A handler that needs a logged-in user; {@link #authed} answers code 104 when the token is missing or unknown. */
    public interface UserHandler {
        JsonObject handle(Req r, Store.User u);
    }

    /** The query and form parameters (form wins) and any uploaded file parts of one request. */
    public static final class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        public String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        public boolean has(String k) {
            return p.containsKey(k);
        }

        public int num(String k, int def) {
            try {
                int v = Integer.parseInt(get(k));
                return v > 0 ? v : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] PLACEHOLDER_PNG = png();

    public final Store store;
    public final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ShopServer(int port) throws IOException {
        store = Store.load();
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ShopServer listening on 127.0.0.1:" + s.port());
    }

    // ---- routing helpers used by Routes ----

    void on(String key, Handler h) {
        routes.put(key, h);
    }

    void authed(String key, UserHandler h) {
        on(key, r -> {
            Store.User u = store.userByToken(r.get("token"));
            return u == null ? fail(104, "请先登录") : h.handle(r, u);
        });
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = fail(0, msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {"list": [...]} for data. */
    static JsonObject listData(List<?> items) {
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(items));
        return o;
    }

    /** An ok envelope with the list at its top level, {"code":0,"msg":"success","list":[...]}, not in data. */
    static JsonObject okList(List<?> items) {
        JsonObject o = ok("success", null);
        o.add("list", GSON.toJsonTree(items));
        return o;
    }

    /** Page p (or page), per items each; a page past the end is empty. */
    static <T> List<T> page(List<T> all, Req r, int defPer) {
        return page(all, r.num("p", r.num("page", 1)), r.num("per", defPer));
    }

    static <T> List<T> page(List<T> all, int page, int per) {
        int from = (int) Math.min((long) (page - 1) * per, all.size());
        return all.subList(from, Math.min(from + per, all.size()));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Req r = new Req();
            parseForm(uri.getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r);

            if (path.equals("/app.php")) {
                String key = r.get("c") + "/" + r.get("a");
                Handler h = routes.get(key);
                JsonObject reply;
                int status = 200;
                if (h == null) {
                    status = 404;
                    reply = fail(1, "no such endpoint: " + key);
                } else {
                    synchronized (store) {
                        reply = h.handle(r);
                    }
                }
                sendJson(ex, status, reply);
            } else if (path.equals("/servlet/interface")) {
                JsonObject reply;
                synchronized (store) {
                    reply = Routes.affiliate(this, r);
                }
                sendJson(ex, 200, reply);
            } else {
                byte[] stored;
                synchronized (store) {
                    stored = store.files.get(path);
                }
                String down = Store.str(store.catalog.getAsJsonObject("version"), "down_url");
                if (stored != null) send(ex, 200, imageType(path), stored);
                else if (down.endsWith(path) && path.endsWith(".apk"))
                    send(ex, 200, "application/vnd.android.package-archive",
                            ("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", PLACEHOLDER_PNG);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail(1, "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String imageType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; parts with a filename become files (any part name). */
    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);   // byte-for-byte, so offsets match
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(headers, "name"), file = attr(headers, "filename");
                if (file != null) {
                    r.files.put(name == null ? "file" : name, content);
                    r.fileNames.put(name == null ? "file" : name, file);
                } else if (name != null) {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, new Color(0xE6, 0x4A, 0x3C).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
