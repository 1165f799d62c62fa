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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class MaterialServer {

    /** Launch request bodies received. */
    public static final List<String> LAUNCHES = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server once, on the port of zaltelio.server.url. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("zaltelio.server.url", "http://127.0.0.1:18103"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("material server cannot listen on " + uri, e);
        }
        server.createContext("/mob/mediation/", MaterialServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] in = read(ex.getRequestBody());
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
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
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

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
