// Stand-in for the ad-wall page server of the com.zalrelia.sdklibrary SDK (the real server is not in the tree and no
// registry serves it): a small JDK HttpServer on 127.0.0.1.
// Base URL: System property zalrelia.adwall.url (default http://127.0.0.1:18102/). Paths (GET):
//   try/try_list_plus, try/try_cpl_plus, try/try_cpl_strategy.aspx, dailybonus with the query XWADPage.getADLink builds
//   -> a plain HTML page when keycode is the lowercase MD5 signature under a registered appid's secret, else 403.
package standin.zalrelia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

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
        URI uri = URI.create(base);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("ad wall server cannot listen on " + base, e);
        }
        server.createContext(uri.getPath(), AdWallServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        String secret = APPS.get(q.getOrDefault("appid", ""));
        boolean detail = path.startsWith("try/try_cpl");
        String sign = detail
                ? q.get("ptype") + q.get("androidosv") + q.get("appid") + q.get("appsign") + q.get("adid") + q.get("alldevices") + secret
                : q.get("appid") + q.get("androidosv") + q.get("ptype") + q.get("appsign") + q.get("alldevices") + secret;
        int code = secret != null && md5(sign).equals(q.get("keycode")) ? 200 : 403;
        byte[] body = (code == 200
                ? "<html><head><title>试玩赚钱</title></head><body><h3>试玩任务</h3><p>" + path + "</p></body></html>"
                : "<html><body>签名错误</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
