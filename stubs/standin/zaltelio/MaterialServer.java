// Stand-in for the mediation server of com.zaltelio (material whitelist and launch; the real server is not in the tree
// and no registry serves it): a small JDK HttpServer on 127.0.0.1.
// Base URL: System property zaltelio.server.url (default http://127.0.0.1:18103). Paths (POST):
//   /mob/mediation/material/wlist, body protobuf {1: appId string, 2: protocol type varint}
//       -> protobuf {1: resultCode varint (0 ok, 1 for an empty appId), 2: repeated {1: key, 2: value}} (two materials)
//   /mob/mediation/launch, form key=value -> 200, empty; kept in LAUNCHES
package standin.zaltelio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInHttp;

public class MaterialServer {

    /** Launch request bodies received. */
    public static final List<String> LAUNCHES = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server once, on the port of zaltelio.server.url. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        server = StandInHttp.start(System.getProperty("zaltelio.server.url", "http://127.0.0.1:18103"), "/mob/mediation/",
                MaterialServer::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] in = StandInHttp.read(ex.getRequestBody());
        byte[] body = new byte[0];
        if (ex.getRequestURI().getPath().endsWith("/launch")) {
            LAUNCHES.add(new String(in, StandardCharsets.UTF_8));
        } else {
            // field 1 of the request is the appId (length-delimited, tag 0x0A)
            boolean hasAppId = in.length > 2 && in[0] == 0x0A && in[1] > 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x08);
            out.write(hasAppId ? 0 : 1);
            if (hasAppId) {
                entry(out, "splash_material_1", "allow");
                entry(out, "reward_material_2", "allow");
            }
            body = out.toByteArray();
        }
        StandInHttp.send(ex, 200, "application/x-protobuf", body);
    }

    private static void entry(ByteArrayOutputStream out, String key, String value) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        out.write(0x12);
        out.write(k.length + v.length + 4);
        out.write(0x0A);
        out.write(k.length);
        out.write(k, 0, k.length);
        out.write(0x12);
        out.write(v.length);
        out.write(v, 0, v.length);
    }
}
