// Stand-in for the task-wall server of the com.drabevia.sdk.mduisdk SDK (the real server is not in the tree and no
// registry serves it): a small JDK HttpServer on 127.0.0.1 with in-memory state.
// Base URL: System property drabevia.sdk.url (default http://127.0.0.1:18101/). Paths:
//   sdk/init (POST form appids, cuid, mid_extra, ...) -> {cpah5_url, yyz_url, news_url, novel_url, feedbackurl, kfenable,
//        mid_fix, enter_urls, enter_x5, data:{mid, allow_proxy, me, isDisDownloadX5, token, log_config}}; log_config is
//        URL-encoded AES of {tags, url} under GetConfig.configKey; an empty appids or cuid answers {code:0, msg} (no data)
//   sdk/adlist?appid&cuid&token (GET) -> {data:[{id, name, description, logo, price, duration, deeplink, scene_code}]};
//        an unknown token answers {code:0, msg}
//   sdk/report/{init,device,event,adevent,adinfo,install,task} (POST form) -> {code:1}; kept in EVENTS
//   sdk/task/finishInfo, sdk/task/check (POST form cuid, id) -> {code:1} once the task's "open" event was reported,
//        else {code:0, msg:"任务未完成"}
//   sdk/page/check (POST form url, title) -> {code:1, url:""} (no redirect)
//   h5/... -> a plain HTML page
package standin.drabevia;

import com.drabevia.sdk.mduisdk.GetConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInHttp;

import static standin.StandInHttp.form;
import static standin.StandInHttp.send;

public class TaskWallServer {

    /** Reports received, as "path id event package" (missing parts empty). */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    /** Decrypted mid_extra of each init request. */
    public static final List<String> MID_EXTRAS = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static String base;

    /** Starts the server once, on the port of drabevia.sdk.url. Returns the base URL (ends with "/"). */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        String url = System.getProperty("drabevia.sdk.url", "http://127.0.0.1:18101/");
        base = url.endsWith("/") ? url : url + "/";
        server = StandInHttp.start(base, URI.create(base).getPath(), TaskWallServer::handle);
        return base;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URI.create(base).getPath().length());
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        p.putAll(form(new String(StandInHttp.read(ex.getRequestBody()), StandardCharsets.UTF_8)));
        JsonObject out = new JsonObject();
        if (path.startsWith("h5/")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>任务</title></head><body><h3>任务列表</h3>"
                    + "<script>function refreshPage(){}function onBackPressed(){return '';}</script></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (path) {
            case "sdk/init":
                if (p.getOrDefault("appids", "").isEmpty() || p.getOrDefault("cuid", "").isEmpty()) {
                    out.addProperty("code", 0);
                    out.addProperty("msg", "appids/cuid 为空");
                    break;
                }
                if (p.containsKey("mid_extra")) {
                    MID_EXTRAS.add(aes(Cipher.DECRYPT_MODE, URLDecoder.decode(p.get("mid_extra"), "UTF-8")));
                }
                out.addProperty("cpah5_url", URLEncoder.encode(base + "h5/cpa", "UTF-8"));
                out.addProperty("yyz_url", URLEncoder.encode(base + "h5/yyz/", "UTF-8"));
                out.addProperty("news_url", URLEncoder.encode(base + "h5/news", "UTF-8"));
                out.addProperty("novel_url", URLEncoder.encode(base + "h5/novel", "UTF-8"));
                out.addProperty("feedbackurl", URLEncoder.encode(base + "h5/feedback", "UTF-8"));
                out.addProperty("kfenable", 1);
                out.addProperty("mid_fix", 0);
                out.add("enter_urls", new JsonObject());
                out.add("enter_x5", new JsonObject());
                JsonObject data = new JsonObject();
                data.addProperty("mid", "");
                data.addProperty("allow_proxy", 0);
                data.addProperty("me", 1);
                data.addProperty("isDisDownloadX5", 1);
                data.addProperty("token", token(p.get("appids"), p.get("cuid")));
                JsonObject log = new JsonObject();
                log.addProperty("tags", "init");
                log.addProperty("url", base + "sdk/report/log");
                data.addProperty("log_config", URLEncoder.encode(aes(Cipher.ENCRYPT_MODE, log.toString()), "UTF-8"));
                out.add("data", data);
                break;
            case "sdk/adlist":
                if (!token(p.get("appid"), p.get("cuid")).equals(p.get("token"))) {
                    out.addProperty("code", 0);
                    out.addProperty("msg", "token 无效");
                    break;
                }
                JsonArray list = new JsonArray();
                list.add(task(101, "体验应用A", "打开体验即可", "1.5元", 0));
                list.add(task(102, "体验应用B", "体验满1分钟", "3元", 60));
                out.add("data", list);
                break;
            case "sdk/task/finishInfo":
            case "sdk/task/check":
                boolean opened = EVENTS.contains("sdk/report/adevent " + p.get("id") + " open ");
                out.addProperty("code", opened ? 1 : 0);
                out.addProperty("msg", opened ? "ok" : "任务未完成");
                break;
            case "sdk/page/check":
                out.addProperty("code", 1);
                out.addProperty("url", "");
                break;
            default:
                if (!path.startsWith("sdk/report/")) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                EVENTS.add(path + " " + p.getOrDefault("id", "") + " " + p.getOrDefault("event", "") + " "
                        + p.getOrDefault("package", ""));
                out.addProperty("code", 1);
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject task(int id, String name, String description, String price, int duration) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("description", description);
        t.addProperty("logo", base + "h5/logo.png");
        t.addProperty("price", price);
        t.addProperty("duration", duration);
        t.addProperty("deeplink", base + "h5/task" + id);
        t.addProperty("scene_code", "cpa");
        return t;
    }

    private static String token(String appId, String userId) {
        return "tk-" + appId + "-" + userId;
    }

    /** AES/ECB/PKCS5Padding under GetConfig.configKey, Base64 text. */
    private static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(GetConfig.configKey.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
