// Stand-in for the evvitra ad network's ad server (cn.evvitra.ad.inland asks it; the real server is not in the tree
// and no registry serves it): a small JDK HttpServer on 127.0.0.1 that answers every slot with one plain ad.
// Base URL: System property evvitra.ad.url (default http://127.0.0.1:18097/). Paths (GET, query params):
//   ad?type=&slot_id=&app_id=...  -> {code:0, msg, data:{ecpm, title, duration}}; an empty slot_id answers {code:40001, msg}
//   win?slot_id=&price=&reason=   -> {code:0, msg}
package standin.evvitraads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInHttp;

public class EvvitraAdServer {

    private static HttpServer server;

    /** Starts the server once, on the port of evvitra.ad.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        String base = System.getProperty("evvitra.ad.url", "http://127.0.0.1:18097/");
        if (server != null) {
            return base;
        }
        server = StandInHttp.start(base, "/ad", EvvitraAdServer::ad);
        server.createContext("/win", exchange -> send(exchange, "{\"code\":0,\"msg\":\"ok\"}"));
        return base;
    }

    private static void ad(HttpExchange exchange) throws IOException {
        Map<String, String> q = StandInHttp.form(exchange.getRequestURI().getRawQuery());
        String slot = q.get("slot_id");
        if (slot == null || slot.isEmpty()) {
            send(exchange, "{\"code\":40001,\"msg\":\"slot_id is empty\"}");
            return;
        }
        String title = "Evvitra " + q.get("type") + " ad (" + slot.replace("\"", "") + ")";
        send(exchange, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ecpm\":12.9,\"title\":\"" + title + "\",\"duration\":3}}");
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        StandInHttp.send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
