/*
 * Holds a process-wide concurrent map and a JSON file name as static fields.
 */
package com.zaltelio.material;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 素材白名单缓存
 */
public class WlistCache {
    public static Map entries = new ConcurrentHashMap<>();
    public static String fileName = "material_wlist.json";
}
