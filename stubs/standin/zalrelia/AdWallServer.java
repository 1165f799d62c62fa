// Stand-in for the ad-wall page server of the com.zalrelia.sdklibrary SDK (the real server is not in the tree and no
// registry serves it): a small JDK HttpServer on 127.0.0.1.
// Base URL: System property zalrelia.adwall.url (default http://127.0.0.1:18102/). Paths (GET):
//   try/try_list_plus, try/try_cpl_plus, try/try_cpl_strategy.aspx, dailybonus with the query XWADPage.getADLink builds
//   -> a plain HTML page when keycode is the lowercase MD5 signature under a registered appid's secret, else 403.
package standin.zalrelia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInHttp;

public class AdWallServer {

    private static final Map<String, String> APPS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String base;

    /** Registers a media app (appid and its secret). */
    public static void register(String appId, String appSecret) {
        APPS.put(appId, appSecret);
    }

    /** Starts the server once, on the port of zalrelia.adwall.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        String url = System.getProperty("zalrelia.adwall.url", "http://127.0.0.1:18102/");
        base = url.endsWith("/") ? url : url + "/";
        server = StandInHttp.start(base, URI.create(base).getPath(), AdWallServer::handle);
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
        Map<String, String> q = StandInHttp.form(ex.getRequestURI().getRawQuery());
        String secret = APPS.get(q.getOrDefault("appid", ""));
        boolean detail = path.startsWith("try/try_cpl");
        String sign = detail
                ? q.get("ptype") + q.get("androidosv") + q.get("appid") + q.get("appsign") + q.get("adid") + q.get("alldevices") + secret
                : q.get("appid") + q.get("androidosv") + q.get("ptype") + q.get("appsign") + q.get("alldevices") + secret;
        int code = secret != null && StandInHttp.md5(sign).equals(q.get("keycode")) ? 200 : 403;
        byte[] body = (code == 200
                ? "<html><head><title>试玩赚钱</title></head><body><h3>试玩任务</h3><p>" + path + "</p></body></html>"
                : "<html><body>签名错误</body></html>").getBytes(StandardCharsets.UTF_8);
        StandInHttp.send(ex, code, "text/html; charset=utf-8", body);
    }
}
