// Stand-in for the cat ad network's ad server (com.cat.sdk.ad.AdRequest asks it; the real server is not in the tree
// and no registry serves it): a small JDK HttpServer on 127.0.0.1 that answers every slot with one plain ad.
// Base URL: System property cat.ad.url (default http://127.0.0.1:18093/). Paths:
//   ad?type=&app_key=&slot_id=  -> {code:0, msg, data:{price, title, image, show_time, duration, dsp_name, ldp_url,
//                                   monitors, extra, apk (slot ids containing "apk"), interact (containing "shake")}}
//                                   an empty slot_id answers {code:40001, msg}
//   img.png (solid image), app.apk (small download file, honours Range; with ?fail=range every ranged request
//   answers 500, to test a failing download), monitor (pings), landing.html (page).
package standin.catads;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInHttp;

import static standin.StandInHttp.send;

public class CatAdServer {

    /** Size of the download file. */
    public static final int APK_SIZE = 64 * 1024;

    private static HttpServer server;
    private static String base;

    /** Starts the server once, on the port of cat.ad.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        String url = System.getProperty("cat.ad.url", "http://127.0.0.1:18093/");
        base = url.endsWith("/") ? url : url + "/";
        server = StandInHttp.start(base, URI.create(base).getPath(), CatAdServer::handle);
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
        Map<String, String> q = StandInHttp.form(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "ad":
                send(ex, 200, "application/json; charset=utf-8", ad(q).getBytes(StandardCharsets.UTF_8));
                break;
            case "img.png":
                send(ex, 200, "image/png", StandInHttp.png(320, 480, 0x2F, 0x7C, 0xF6));
                break;
            case "app.apk":
                sendFile(ex);
                break;
            case "monitor":
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                break;
            case "landing.html":
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><head><title>Ad page</title></head><body><h1>Ad page</h1></body></html>".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String ad(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        String slot = q.getOrDefault("slot_id", "");
        if (slot.isEmpty()) {
            answer.addProperty("code", 40001);
            answer.addProperty("msg", "slot_id is empty");
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", "150");
        data.addProperty("title", "Stand-in ad " + slot);
        data.addProperty("image", base + "img.png");
        data.addProperty("show_time", 3);
        data.addProperty("duration", 3);
        data.addProperty("dsp_name", "Cat");
        data.addProperty("ldp_url", base + "landing.html");
        JsonArray monitors = new JsonArray();
        monitors.add(base + "monitor?slot=" + slot + "&type=__MTYPE__");
        data.add("monitors", monitors);
        JsonObject extra = new JsonObject();
        extra.addProperty("req_id", Long.toHexString(System.nanoTime()));
        data.add("extra", extra);
        if (slot.contains("apk")) {
            JsonObject apk = new JsonObject();
            apk.addProperty("url", base + "app.apk?slot=" + slot);
            apk.addProperty("package", "standin.catads.app");
            apk.addProperty("icon", base + "img.png");
            apk.addProperty("app_name", "Stand-in app");
            apk.addProperty("version", "1.0");
            apk.addProperty("developer", "Stand-in");
            apk.addProperty("introduction", "A small file served by the stand-in ad server.");
            apk.addProperty("permission", "None");
            apk.addProperty("privacy", base + "landing.html");
            data.add("apk", apk);
        }
        if (slot.contains("shake")) {
            JsonObject interact = new JsonObject();
            interact.addProperty("sensitivity", "15");
            interact.addProperty("two_way", "0");
            data.add("interact", interact);
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer.toString();
    }

    /** Byte i of the download file. */
    public static byte apkByte(int i) {
        return (byte) (i * 31 + 7);
    }

    private static void sendFile(HttpExchange ex) throws IOException {
        int start = 0;
        int end = APK_SIZE - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && String.valueOf(ex.getRequestURI().getQuery()).contains("fail=range")) {
            send(ex, 500, "text/plain", "range refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-");
            start = Integer.parseInt(se[0]);
            if (se.length > 1 && !se[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(se[1]));
            }
            code = 206;
            ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + APK_SIZE);
        }
        byte[] body = new byte[Math.max(0, end - start + 1)];
        for (int i = 0; i < body.length; i++) {
            body[i] = apkByte(start + i);
        }
        send(ex, code, "application/vnd.android.package-archive", body);
    }
}
