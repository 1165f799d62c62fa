// Stand-in for the app's own server (Key.HttpUrl + "api/..."; the real server is not in the tree and no
// registry serves it): a small JDK HttpServer on 127.0.0.1 that keeps its state in memory (AppState) and
// answers every path the app posts to with {code:int (1 ok), info, data}. Jm requests arrive as one form
// field "data" = AES-CBC(JSON of the params); BaseEntry answers carry AES-CBC(JSON) as data. It also serves
// the placeholder images, videos, uploads and pages the config points at, all under the same base URL.
package standin.appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wd.topon.utils.AESCBCUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import standin.StandInHttp;

import static standin.StandInHttp.send;

public class AppServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** JVM-wide mark of the URL this JVM serves (system properties are shared by the Robolectric sandboxes). */
    private static final String SERVED = "standin.appserver.served";

    private static HttpServer server;
    private static String base;
    private static String basePath;
    private static AppState state;

    /** Starts the server once, on the port of System property jfbd.http.url (default http://127.0.0.1:18080/). */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        boolean set = System.getProperty("jfbd.http.url") != null;
        String url = System.getProperty("jfbd.http.url", "http://127.0.0.1:18080/");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        URI uri = URI.create(url);
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        try {
            HttpServer bound;
            try {
                bound = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            } catch (java.net.BindException e) {
                if (url.equals(System.getProperty(SERVED))) {
                    // This JVM already serves it, started from another class loader (a Robolectric sandbox).
                    base = url;
                    return;
                }
                if (set) {
                    throw e;
                }
                // Port taken by another process (another run on this machine): take a free one and publish it as the setting.
                bound = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                url = "http://127.0.0.1:" + bound.getAddress().getPort() + "/";
                uri = URI.create(url);
                System.setProperty("jfbd.http.url", url);
            }
            final HttpServer s = bound;
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "appserver");
                t.setDaemon(true);
                return t;
            }));
            base = url;
            basePath = uri.getPath();
            state = new AppState(base);
            s.createContext("/", AppServer::handle);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so a test JVM can end.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.setProperty(SERVED, url);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("app server stand-in could not start on " + url, e);
        }
    }

    /** The base URL the server answers under (ends with "/"). */
    public static String base() {
        return base;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("app server stand-in on " + base);
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(basePath)) {
                path = path.substring(basePath.length());
            }
            byte[] body = StandInHttp.read(ex.getRequestBody());
            if (path.startsWith("api/")) {
                Map<String, String> params = params(ex, body);
                String token = ex.getRequestHeaders().getFirst("token");
                if (token != null && !params.containsKey("token")) {
                    params.put("token", token);
                }
                Object answer;
                if (path.equals("api/index/upload_image")) {
                    answer = state.upload(params, multipartFile(ex, body));
                } else {
                    answer = state.call(path, params);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("video/")) {
                if (state.hasVideo(path.substring(6))) {
                    sendRange(ex, "video/mp4", Media.VIDEO);
                } else {
                    send(ex, 404, "text/plain", "no such episode".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", Media.png(path));
            } else if (path.startsWith("upload/")) {
                byte[] b = state.uploaded(path.substring(7));
                if (b == null) {
                    send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", b);
                }
            } else if (path.startsWith("page/")) {
                String html = "<html><body><h3>" + path.substring(5) + "</h3><p>app server stand-in page</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            m.put("info", "服务器错误:" + e);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query and form fields; a Jm field "data" is decrypted and its JSON fields join the map. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = StandInHttp.form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            p.putAll(StandInHttp.form(new String(body, StandardCharsets.UTF_8)));
        }
        String data = p.get("data");
        if (data != null) {
            try {
                JsonElement json = JsonParser.parseString(AESCBCUtils.decrypt(data));
                if (json.isJsonObject()) {
                    JsonObject o = json.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        JsonElement v = e.getValue();
                        p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                    p.remove("data");
                }
            } catch (RuntimeException ignored) {
                // not a Jm payload: "data" stays a plain field
            }
        }
        return p;
    }

    /** The bytes of the first part of a multipart body, or the whole body when it is not multipart. */
    private static byte[] multipartFile(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return body;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int from = 0;
        while (true) {
            int start = indexOf(body, mark, from);
            if (start < 0) {
                return body;
            }
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0) {
                return body;
            }
            String headers = new String(body, start, head - start, StandardCharsets.ISO_8859_1);
            int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), head + 4);
            if (end < 0) {
                return body;
            }
            if (headers.contains("filename=") || !headers.contains("name=")) {
                byte[] out = new byte[end - head - 4];
                System.arraycopy(body, head + 4, out, 0, out.length);
                return out;
            }
            from = end + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] m, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - m.length; i++) {
            for (int j = 0; j < m.length; j++) {
                if (a[i + j] != m[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Serves bytes with HTTP Range support, as media players ask for them. */
    private static void sendRange(HttpExchange ex, String type, byte[] b) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, b);
            return;
        }
        String[] se = range.substring(6).split("-", -1);
        int start = se[0].isEmpty() ? 0 : Integer.parseInt(se[0].trim());
        int end = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), b.length - 1) : b.length - 1;
        if (start >= b.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        byte[] part = new byte[end - start + 1];
        System.arraycopy(b, start, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + b.length);
        send(ex, 206, type, part);
    }

    /** Placeholder media made at start: a small MP4-typed file and solid-colour PNGs. */
    static final class Media {
        static final byte[] VIDEO = StandInHttp.mp4();
        private static final Map<String, byte[]> PNGS = new HashMap<>();

        static synchronized byte[] png(String name) {
            byte[] b = PNGS.get(name);
            if (b == null) {
                int h = name.hashCode();
                b = StandInHttp.png(48, 48, 0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f));
                PNGS.put(name, b);
            }
            return b;
        }
    }
}
