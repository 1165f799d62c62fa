/*
 * Sends GET requests to the ad server on one shared OkHttpClient. requestAd and notifyWinPrice
 * start from commonParams(), add their own keys and go through get, which stamps a
 * ResponseCallback with the start time; isResponseError classifies a raw body by its code field.
 */
package cn.evvitra.ad.inland.base.network.ok;

import android.os.Handler;
import android.os.Looper;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpRequestUtil {

    /**
     * Shared with the ads, which post their display timers on it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET path on the ad server with params as the query; the answer reaches callback on the main thread
     * through ResponseCallback. timeoutMillis 0 keeps the client's defaults.
     */
    public static void get(String path, Map<String, String> params, long timeoutMillis, EvvitraHttpNetCallBack callback, String tag) {
        // Base URL and path are joined by plain concatenation, so the base must end with a slash;
        // HttpUrl.get throws on a malformed result.
        HttpUrl.Builder url = HttpUrl.get(EvvitraSDkManager.getInstance().getServerUrl() + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values are left out, e.g. an oaid the controller returned as null.
            if (param.getValue() != null) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        // Only a positive timeout derives a client that bounds the whole call; e.g. tolerateTime
        // 1.5 gives 1500 ms.
        OkHttpClient httpClient = timeoutMillis > 0 ? client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build() : client;
        httpClient.newCall(new Request.Builder().url(url.build()).build())
                .enqueue(new ResponseCallback(System.currentTimeMillis(), callback, tag));
    }

    /**
     * 请求一条广告：type 为 splash / interstitial / reward，容忍时间作为整个请求的超时
     */
    public static void requestAd(String type, EvvitraSlotConfig slotConfig, EvvitraHttpNetCallBack callback) {
        Map<String, String> params = EvvitraSDkManager.getInstance().commonParams();
        // Put after the common params, so these keys overwrite any of the same name.
        params.put("type", type);
        params.put("slot_id", slotConfig.getSlotID());
        params.put("width", String.valueOf(slotConfig.getWidth()));
        params.put("height", String.valueOf(slotConfig.getHeight()));
        params.put("image_scale", String.valueOf(slotConfig.getImageScale()));
        get("ad", params, (long) (slotConfig.getTolerateTime() * 1000), callback, type);
    }

    /**
     * 竞价结果上报，不关心应答
     */
    public static void notifyWinPrice(EvvitraSlotConfig slotConfig, int price, EvvitraBidderSource reason) {
        Map<String, String> params = EvvitraSDkManager.getInstance().commonParams();
        params.put("slot_id", slotConfig.getSlotID());
        params.put("price", String.valueOf(price));
        // The constant's name goes on the wire, so renaming it changes what the server receives.
        params.put("reason", reason.name());
        get("win", params, 0, null, "win");
    }

    /**
     * A body is an error unless it is a json object with code 0.
     */
    public static boolean isResponseError(String body) {
        try {
            // A missing code counts as -1, so only an explicit 0 passes; any parse failure below
            // also counts as an error.
            return new JSONObject(body).optInt("code", -1) != 0;
        } catch (Exception e) {
            return true;
        }
    }
}
