// Stand-in for the com.zl.mylibrary helper library (not in the tree, not served by any registry): keeps
// small values in the application's SharedPreferences.
package com.zl.mylibrary.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class SaveManageHandle {
    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("save_manage", Context.MODE_PRIVATE);
    }

    public static void saveObj(String key, Object value) {
        prefs().edit().putString(key, String.valueOf(value)).apply();
    }

    /** The stored value as text, or null when nothing was saved under the key. */
    public static Object getObj(String key) {
        return prefs().getString(key, null);
    }
}
