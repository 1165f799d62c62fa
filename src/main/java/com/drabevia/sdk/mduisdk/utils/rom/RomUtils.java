/*
 * Tells HarmonyOS apart from plain Android by reflection and gives an OS name and version for it.
 * Both getOsName and getOsVersion check isHarmonyOS first, and the HarmonyOS version comes from a
 * system property.
 */
package com.drabevia.sdk.mduisdk.utils.rom;

import android.os.Build;
import android.text.TextUtils;

/**
 * 系统ROM信息
 */
public class RomUtils {

    private static String getProp(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // Calls the hidden static get(key, default) with an empty default, so a missing
            // property and any reflection failure both give an empty string.
            return (String) c.getMethod("get", String.class, String.class).invoke(null, name, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsName(String brand) {
        if (isHarmonyOS()) return "HarmonyOS";
        return TextUtils.isEmpty(brand) ? "Android" : brand;
    }

    public static String getOsVersion(String brand) {
        return isHarmonyOS() ? getHarmonyVersion() : Build.VERSION.RELEASE;
    }

    public static boolean isHarmonyOS() {
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(c.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version");
    }
}
