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

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import standin.StandInHttp;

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
        server = StandInHttp.start(base, URI.create(base).getPath(), DalrilorAdServer::handle);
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
                send(ex, "video/mp4", StandInHttp.mp4());
                break;
            case "img.png":
                send(ex, "image/png", StandInHttp.png(64, 64, 57, 118, 255));
                break;
            case "track":
            case "notice":
                send(ex, "text/plain", new byte[0]);
                break;
            case "landing.html":
                send(ex, "text/html", "<html><body><h1>DalriLor ad</h1></body></html>".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                StandInHttp.send(ex, 404, "text/plain", new byte[0]);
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

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        StandInHttp.send(ex, 200, type, body);
    }
}
