// Stand-in for the bytedance applog SDK (com.bytedance.applog, not served by any registry): events are
// only written to the log.
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("GameReportHelper", "register " + method + " " + success);
    }
}
