// Stand-in for the DalriLor ad network's ad server (com.dalrilor.fusion.RewardedVideoAd asks it; the real server is
// not in the tree and no registry serves it): a small JDK HttpServer on 127.0.0.1 that answers every unit with one
// plain rewarded-video ad.
// Base URL: System property dalrilor.ad.url (default http://127.0.0.1:18099/). Paths:
//   reward?unit_id=&type=  -> {code:0, price, adFlag, ad:{adId, video, videoUrl, videoTime, minTimer, title, ..., trackUrl},
//                              buyer:{spaceId, template, complain, regionalClickView}}; an empty unit_id answers {code:40001, msg}
//   video.mp4 (a small MP4-typed placeholder file), img.png (solid image), track, notice (event pings, answered empty),
//   landing.html (page).
package standin.dalrilorads;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class DalrilorAdServer {

    private static HttpServer server;
    private static String base;

    /** Starts the server once, on the port of dalrilor.ad.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        String url = System.getProperty("dalrilor.ad.url", "http://127.0.0.1:18099/");
        base = url.endsWith("/") ? url : url + "/";
        URI uri = URI.create(base);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("dalrilor ad server cannot listen on " + base, e);
        }
        server.createContext(uri.getPath(), DalrilorAdServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
        String query = ex.getRequestURI().getQuery();
        switch (path) {
            case "reward":
                send(ex, "application/json", ad(query).getBytes(StandardCharsets.UTF_8));
                break;
            case "video.mp4":
                send(ex, "video/mp4", video());
                break;
            case "img.png":
                send(ex, "image/png", png(64, 64, 57, 118, 255));
                break;
            case "track":
            case "notice":
                send(ex, "text/plain", new byte[0]);
                break;
            case "landing.html":
                send(ex, "text/html", "<html><body><h1>DalriLor ad</h1></body></html>".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
        }
    }

    private static String ad(String query) {
        JsonObject o = new JsonObject();
        String unitId = query == null ? "" : query.replaceAll(".*unit_id=([^&]*).*", "$1");
        if (query == null || !query.contains("unit_id=") || unitId.isEmpty()) {
            o.addProperty("code", 40001);
            o.addProperty("msg", "unit_id is empty");
            return o.toString();
        }
        o.addProperty("code", 0);
        o.addProperty("price", 150.0);
        o.addProperty("adFlag", true);
        JsonObject ad = new JsonObject();
        ad.addProperty("adId", "dl-" + unitId);
        ad.addProperty("video", true);
        ad.addProperty("videoUrl", base + "video.mp4");
        ad.addProperty("imageUrl", base + "img.png");
        ad.addProperty("videoTime", 15);
        ad.addProperty("minTimer", 15);
        ad.addProperty("maxTimer", 30);
        ad.addProperty("appIcon", base + "img.png");
        ad.addProperty("launchImageUrl", base + "img.png");
        ad.addProperty("logoUrl", base + "img.png");
        ad.addProperty("adUrl", base + "img.png");
        ad.addProperty("title", "DalriLor 示例应用");
        ad.addProperty("subTitle", "看完视频领取奖励");
        ad.addProperty("muted", false);
        ad.addProperty("interactType", 1);
        ad.addProperty("landingUrl", base + "landing.html");
        ad.addProperty("trackUrl", base + "track");
        o.add("ad", ad);
        JsonObject buyer = new JsonObject();
        buyer.addProperty("spaceId", unitId);
        buyer.addProperty("template", 1);
        JsonObject complain = new JsonObject();
        complain.addProperty("open", 1);
        buyer.add("complain", complain);
        JsonObject regional = new JsonObject();
        regional.addProperty("backgroundAlpha", 1.0);
        regional.addProperty("backgroundColor", "#3976FF");
        regional.addProperty("title", "点击查看详情");
        regional.addProperty("titleColor", "#FFFFFF");
        buyer.add("regionalClickView", regional);
        o.add("buyer", buyer);
        return o.toString();
    }

    /** An ftyp box (isom/mp41) followed by a small mdat: a placeholder under the video URL. */
    private static byte[] video() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 24);
        out.write("ftypisom".getBytes(StandardCharsets.ISO_8859_1), 0, 8);
        writeInt(out, 0x200);
        out.write("isommp41".getBytes(StandardCharsets.ISO_8859_1), 0, 8);
        writeInt(out, 8 + 1024);
        out.write("mdat".getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        out.write(new byte[1024], 0, 1024);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int r, int g, int b) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}, 0, 5);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
