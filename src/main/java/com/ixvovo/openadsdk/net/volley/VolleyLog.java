/*
 * Writes debug lines to Android's log under the tag "Volley".
 */
package com.ixvovo.openadsdk.net.volley;

import android.util.Log;

public final class VolleyLog {

    public static void log(String msg) {
        Log.d("Volley", msg);
    }
}
