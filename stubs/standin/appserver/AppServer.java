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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {
    /** AES-CBC key and IV of the Jm protocol: the same two values as com.wd.topon.utils.AESCBCUtils. */
    public static final String KEY = "k7Qm2Vx9Lp4Rt8Zb";
    public static final String IV = "n3Hs6Wd1Yc5Fg0Ja";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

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
                if (answers(url)) {
                    // Already serving on this port, started from another class loader (a Robolectric sandbox).
                    base = url;
                    return;
                }
                if (set) {
                    throw e;
                }
                // Default port taken (another run on this machine): take a free one and publish it as the setting.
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
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("app server stand-in could not start on " + url, e);
        }
    }

    private static boolean answers(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setConnectTimeout(2000);
            c.getResponseCode();
            c.disconnect();
            return true;
        } catch (IOException e) {
            return false;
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
            byte[] body = readAll(ex.getRequestBody());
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
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        String data = p.get("data");
        if (data != null) {
            try {
                JsonElement json = JsonParser.parseString(decrypt(data));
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

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                p.put(k, v);
            } catch (IOException | IllegalArgumentException ignored) {
                // skip a malformed pair
            }
        }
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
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

    // ---------------------------------------------------------------- protocol helpers

    public static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String cipherText) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an AES-CBC payload", e);
        }
    }

    /** Lower-case hex MD5, as Utils.stringToMD5 makes the claim signature. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Placeholder media made at start: a small MP4-typed file and solid-colour PNGs. */
    static final class Media {
        static final byte[] VIDEO = video();
        private static final Map<String, byte[]> PNGS = new HashMap<>();

        /** An ftyp box (isom/mp41) followed by a free box and a small mdat: bytes under the episode URLs. */
        private static byte[] video() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            box(out, "ftyp", concat("isom".getBytes(StandardCharsets.ISO_8859_1), new byte[]{0, 0, 2, 0},
                    "isommp41".getBytes(StandardCharsets.ISO_8859_1)));
            box(out, "free", new byte[8]);
            box(out, "mdat", new byte[2048]);
            return out.toByteArray();
        }

        static synchronized byte[] png(String name) {
            byte[] b = PNGS.get(name);
            if (b == null) {
                int h = name.hashCode();
                b = solidPng(48, 48, 0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f));
                PNGS.put(name, b);
            }
            return b;
        }

        private static byte[] solidPng(int w, int h, int r, int g, int bl) {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(bl);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
            writeInt(out, data.length);
            out.write(t, 0, 4);
            out.write(data, 0, data.length);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void box(ByteArrayOutputStream out, String type, byte[] data) {
            writeInt(out, data.length + 8);
            out.write(type.getBytes(StandardCharsets.ISO_8859_1), 0, 4);
            out.write(data, 0, data.length);
        }

        private static void writeInt(ByteArrayOutputStream out, int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] p : parts) {
                out.write(p, 0, p.length);
            }
            return out.toByteArray();
        }
    }
}
