/*
 * Keeps per-notice seen flags in one preferences file: each isXxxShow returns true until saveFirst
 * has stored true under that notice's key.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提示只显示一次: each notice shows until saveFirst marks its key as seen.
 */
public class SaveUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("save_first", Context.MODE_PRIVATE);
    }

    public static void saveFirst(Context context, String key) {
        // apply updates memory at once and writes to disk later, so the is checks see the change
        // immediately.
        prefs(context).edit().putBoolean(key, true).apply();
    }

    public static boolean isJiliShow(Context context) {
        // Reads the key jili; saveFirst(context, "jili") turns it off.
        return !prefs(context).getBoolean("jili", false);
    }

    public static boolean isYueduShow(Context context) {
        return !prefs(context).getBoolean("yuedu", false);
    }

    public static boolean isSousuoShow(Context context) {
        return !prefs(context).getBoolean("sousuo", false);
    }

    public static boolean isGonggaoShow(Context context) {
        return !prefs(context).getBoolean("gonggao", false);
    }
}
