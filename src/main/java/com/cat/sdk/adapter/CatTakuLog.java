package com.cat.sdk.adapter;

import com.cat.sdk.utils.DeveloperLog;

/**
 * Adapter log lines, tagged like the network's own.
 */
public class CatTakuLog {

    public static void LogE(String tag, String msg) {
        DeveloperLog.LogE(tag, msg);
    }
}
