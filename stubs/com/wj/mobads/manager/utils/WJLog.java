// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.utils;

import android.util.Log;

public class WJLog {
    public static void high(String msg) {
        Log.i("WJLog", msg);
    }

    public static void e(String msg) {
        Log.e("WJLog", msg);
    }
}
