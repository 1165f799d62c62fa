package standin.appserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Drives the server stand-in's rules over HTTP: the signed claim and its daily limit, the withdrawal checks. */
public class AppserverTest {

    @Test
    public void claimLimitAndWithdrawalChecks() throws Exception {
        AppServer.start();
        JsonObject wx = post("api/tj/wx_code", false, "code", "wxcode-test" + System.nanoTime()).getAsJsonObject("data");
        String id = post("api/tj/login", false, "openId", wx.get("open_id").getAsString(),
                "union_id", wx.get("union_id").getAsString()).getAsJsonObject("data").get("id").getAsString();

        String price = "" + (System.currentTimeMillis() / 1000) / 266.543;
        String bad = AppServer.md5(id + AppState.APPID + "wrong" + "250.0" + price);
        assertEquals(0, post("api/tj/AddOrderIncomeNew", true, "unionId", id, "coin", "250.0", "price", price, "sign", bad).get("code").getAsInt());
        String sign = AppServer.md5(id + AppState.APPID + AppState.SIGN_SALT + "250.0" + price);
        for (int i = 0; i < AppState.DAILY_CLAIMS; i++) {
            JsonObject r = post("api/tj/AddOrderIncomeNew", true, "unionId", id, "coin", "250.0", "price", price, "sign", sign);
            assertEquals(1, r.get("code").getAsInt());
            assertEquals("" + 25 * (i + 1), r.getAsJsonObject("data").get("count_coin").getAsString());
        }
        JsonObject refused = post("api/tj/AddOrderIncomeNew", true, "unionId", id, "coin", "250.0", "price", price, "sign", sign);
        assertEquals("今日领取次数已达上限，请明天再来", refused.get("info").getAsString());

        String[] tx = {"unionId", id, "coin", "1", "type", "2", "peizhi_id", "2", "tixian_type", "1"};
        assertEquals("请先完成实名认证", post("api/tj/user_withdrawal", true, tx).get("info").getAsString());
        post("api/HuiFu/shiming_renzheng", false, "uid", id, "name", "张三", "idcard", "11010519491231002X", "phone", "13800000000");
        assertEquals("余额不足，无法提现", post("api/tj/user_withdrawal", true, tx).get("info").getAsString());
        JsonObject list = post("api/tj/getwithdrawallist", false, "unionId", id, "page", "1", "limit", "40");
        assertEquals(0, list.getAsJsonObject("data").getAsJsonArray("list").size());
    }

    /** Posts a form; a Jm call sends the params as one AES-CBC field "data", as OkUtil.postRequestJm does. */
    private static JsonObject post(String path, boolean jm, String... kv) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        String body;
        if (jm) {
            body = "data=" + URLEncoder.encode(AppServer.encrypt(AppServer.GSON.toJson(params)), "UTF-8");
        } else {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            body = sb.toString();
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppServer.base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
