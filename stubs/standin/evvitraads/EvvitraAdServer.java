// Stand-in for the evvitra ad network's ad server (cn.evvitra.ad.inland asks it; the real server is not in the tree
// and no registry serves it): a small JDK HttpServer on 127.0.0.1 that answers every slot with one plain ad.
// Base URL: System property evvitra.ad.url (default http://127.0.0.1:18097/). Paths (GET, query params):
//   ad?type=&slot_id=&app_id=...  -> {code:0, msg, data:{ecpm, title, duration}}; an empty slot_id answers {code:40001, msg}
//   win?slot_id=&price=&reason=   -> {code:0, msg}
package standin.evvitraads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class EvvitraAdServer {

    private static HttpServer server;

    /** Starts the server once, on the port of evvitra.ad.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        String base = System.getProperty("evvitra.ad.url", "http://127.0.0.1:18097/");
        if (server != null) {
            return base;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(base).getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/ad", EvvitraAdServer::ad);
        server.createContext("/win", exchange -> send(exchange, "{\"code\":0,\"msg\":\"ok\"}"));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    private static void ad(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String slot = q.get("slot_id");
        if (slot == null || slot.isEmpty()) {
            send(exchange, "{\"code\":40001,\"msg\":\"slot_id is empty\"}");
            return;
        }
        String title = "Evvitra " + q.get("type") + " ad (" + slot.replace("\"", "") + ")";
        send(exchange, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ecpm\":12.9,\"title\":\"" + title + "\",\"duration\":3}}");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
