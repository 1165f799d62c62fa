/*
 * Process-wide singleton holding the SDK config and the personalized-ad switch, from which
 * commonParams builds the shared query parameters of each request. Before init, only personalized
 * is sent, since app and oaid values come from the config.
 */
package cn.evvitra.ad.inland.base.util.init;

import android.content.Context;

import cn.evvitra.ad.inland.base.ExceptionLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the init config; EvvitraSDk is its public face.
 */
public class EvvitraSDkManager {

    private static final EvvitraSDkManager INSTANCE = new EvvitraSDkManager();

    /**
     * Null until init; both readers below check for that.
     */
    private EvvitraSdkConfig config;
    private boolean personalizedAdState;

    public static EvvitraSDkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EvvitraSdkConfig config) {
        // Only the config is stored; a later call replaces it.
        this.config = config;
    }

    public void setPersonalizedAdState(boolean personalizedAdState) {
        this.personalizedAdState = personalizedAdState;
    }

    public boolean isEnableLog() {
        return config != null && config.isEnableLog();
    }

    /**
     * 广告服务地址，系统属性 evvitra.ad.url，默认本机
     */
    public String getServerUrl() {
        // Read on every call, so changing the system property redirects later requests.
        return System.getProperty("evvitra.ad.url", "http://127.0.0.1:18097/");
    }

    /**
     * 每次请求都带的参数：应用、个性化开关和媒体允许的 oaid
     */
    public Map<String, String> commonParams() {
        // A fresh map each time, so callers may add their own keys freely.
        Map<String, String> params = new HashMap<>();
        if (config != null) {
            params.put("app_id", config.getAppId());
            params.put("app_key", config.getAppKey());
            EvvitraPrivateController controller = config.getPrivateController();
            if (controller != null) {
                params.put("oaid", controller.getOaid());
            }
        }
        // Always set, sending 0 until setPersonalizedAdState(true) is called.
        params.put("personalized", personalizedAdState ? "1" : "0");
        return params;
    }

    public void upLoadCatchException(Throwable e) {
        ExceptionLogger.log("upLoadCatchException", e);
    }
}
