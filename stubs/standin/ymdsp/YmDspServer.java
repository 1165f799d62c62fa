// Stand-in for the Ym DSP ad server (not in the tree; no registry serves it): a small JDK HttpServer on
// 127.0.0.1, base URL from System property ym.dsp.url (default http://127.0.0.1:18095). Every POST to
// /dspapi/ad/<kind> answers {code: 0, msg, data: [one ad config]}: key = the requested posId, a numeric
// upstream posId, and the source a setting picks (setSource, or System property ym.dsp.source; default
// "ymdsp", the DSP's own creative); source "none" answers no fill (code 1, no data).
// GET /dspapi/ad/creative.png serves the creative, a small PNG.
package standin.ymdsp;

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
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class YmDspServer {

    /** An 8x8 solid blue PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQz7+GFTEMLQkALSRdAfSMmxEAAAAASUVORK5CYII=");

    private static HttpServer server;
    private static String base;
    private static volatile String source = System.getProperty("ym.dsp.source", "ymdsp");

    /** Starts the server once, on the port of ym.dsp.url. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        base = System.getProperty("ym.dsp.url", "http://127.0.0.1:18095").replaceAll("/+$", "");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), URI.create(base).getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/dspapi/ad/", YmDspServer::handle);
        server.start();
    }

    /** The source of the configs served next: ymdsp (own creative), gdtsdk, kssdk, snssdk, baidusdk, none. */
    public static void setSource(String s) {
        source = s;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/creative.png")) {
            reply(ex, "image/png", PNG);
            return;
        }
        Map<String, String> p = form(ex.getRequestBody());
        String s = source;
        String body;
        if ("none".equals(s)) {
            body = "{\"code\":1,\"msg\":\"no ad\"}";
        } else {
            String posId = p.getOrDefault("posId", "");
            body = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"key\":\"" + posId + "\",\"source\":\"" + s
                    + "\",\"appId\":\"" + s + "-app\",\"codeId\":\"" + s + "-code\",\"posId\":\"9" + Math.abs(posId.hashCode())
                    + "\",\"adType\":\"interstitial\",\"imageUrl\":\"" + base + "/dspapi/ad/creative.png\"}]}";
        }
        reply(ex, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        Map<String, String> p = new HashMap<>();
        for (String kv : out.toString("UTF-8").split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void reply(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
