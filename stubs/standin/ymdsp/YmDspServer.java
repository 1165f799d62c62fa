// Stand-in for the Ym DSP ad server (not in the tree; no registry serves it): a small JDK HttpServer on
// 127.0.0.1, base URL from System property ym.dsp.url (default http://127.0.0.1:18095). Every POST to
// /dspapi/ad/<kind> answers {code: 0, msg, data: [one ad config]}: key = the requested posId, a numeric
// upstream posId, and the source a setting picks (setSource, or System property ym.dsp.source; default
// "ymdsp", the DSP's own creative); source "none" answers no fill (code 1, no data).
// GET /dspapi/ad/creative.png serves the creative, a small PNG.
package standin.ymdsp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInHttp;

public class YmDspServer {

    private static HttpServer server;
    private static String base;
    private static volatile String source = System.getProperty("ym.dsp.source", "ymdsp");

    /** Starts the server once, on the port of ym.dsp.url. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        base = System.getProperty("ym.dsp.url", "http://127.0.0.1:18095").replaceAll("/+$", "");
        server = StandInHttp.start(base, "/dspapi/ad/", YmDspServer::handle);
    }

    /** The source of the configs served next: ymdsp (own creative), gdtsdk, kssdk, snssdk, baidusdk, none. */
    public static void setSource(String s) {
        source = s;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/creative.png")) {
            StandInHttp.send(ex, 200, "image/png", StandInHttp.png(8, 8, 0x2F, 0x6F, 0xD6));
            return;
        }
        Map<String, String> p = StandInHttp.form(new String(StandInHttp.read(ex.getRequestBody()), StandardCharsets.UTF_8));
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
        StandInHttp.send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
