package com.fenneLin.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded ads by key. The DSP sends the requested posId as each config's key, so the loaders find an
 * ad by posId.
 */
public class AdCache {
    private static final Map<String, AdInstance> ADS = new HashMap<>();

    public static synchronized void put(String key, AdInstance ad) {
        ADS.put(key, ad);
    }

    public static synchronized AdInstance get(String key) {
        return ADS.get(key);
    }

    public static synchronized void remove(String key) {
        ADS.remove(key);
    }

    /**
     * The ad of this config has been handed to its user, so it leaves the cache.
     */
    public static void attach(AdConfig config) {
        remove(config.getKey());
    }
}
