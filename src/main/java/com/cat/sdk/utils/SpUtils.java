/*
 * Stores and reads one integer under the key rate in the private preferences file admore_data.
 * editSp writes it asynchronously through apply(), and getSp returns 90 until a value is stored.
 */
package com.cat.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static void editSp(Context context, Integer eCPMRate) {
        SharedPreferences preferences = context.getSharedPreferences("admore_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rate", eCPMRate);
        editor.apply();
    }

    public static Integer getSp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("admore_data", Context.MODE_PRIVATE);
        return preferences.getInt("rate", 90);
    }
}
