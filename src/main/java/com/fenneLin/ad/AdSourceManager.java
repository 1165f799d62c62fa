package com.fenneLin.ad;

import com.fenneLin.utils.AdLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the DSP answer {code (0 ok), msg, data: [config, ...]} into configs, in the DSP's order.
 */
public class AdSourceManager {

    /**
     * keyed: the configs are for ads kept in AdCache, so a config without a key is left out.
     * A body that is not a successful answer gives an empty list.
     */
    public static List<AdConfig> getConfigs(String body, boolean keyed) {
        List<AdConfig> configs = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(body);
            JSONArray data = root.optInt("code", -1) == 0 ? root.optJSONArray("data") : null;
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                AdConfig c = new AdConfig();
                c.key = o.optString("key");
                c.source = o.optString("source");
                c.appId = o.optString("appId");
                c.codeId = o.optString("codeId");
                c.posId = o.optString("posId");
                c.adType = o.optString("adType");
                c.imageUrl = o.optString("imageUrl");
                if (!keyed || !c.key.isEmpty()) {
                    configs.add(c);
                }
            }
        } catch (Throwable t) {
            AdLogger.log("AdSourceManager", "bad answer: " + body, t);
        }
        return configs;
    }
}
