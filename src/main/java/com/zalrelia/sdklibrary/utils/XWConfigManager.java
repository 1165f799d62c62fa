/*
 * Static holder for the ad wall configuration: init keeps the application context and stores the
 * app id and secret in private SharedPreferences. The getters reread those values and copy them
 * into Constants before returning them, yielding null before init; saveActionMode always updates
 * Constants.DARK_MODE but persists it only after init.
 */
package com.zalrelia.sdklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrelia.sdklibrary.constants.Constants;

/**
 * 保存媒体appId/appSecret和ActionBar模式；读取时同时填入Constants
 */
public class XWConfigManager {
    private static Context context;

    public static void init(Context ctx, String appId, String appSecret) {
        context = ctx.getApplicationContext();
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // values, so an immediate getter sees them.
        sp().edit().putString(Constants.SP_XW_APP_ID, appId).putString(Constants.SP_XW_APP_SECRET, appSecret).apply();
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME_OF_XW, Context.MODE_PRIVATE);
    }

    public static String getXWAppID() {
        Constants.XWAppID = context == null ? null : sp().getString(Constants.SP_XW_APP_ID, null);
        return Constants.XWAppID;
    }

    public static String getXWAppSecret() {
        Constants.XWAppSecret = context == null ? null : sp().getString(Constants.SP_XW_APP_SECRET, null);
        return Constants.XWAppSecret;
    }

    public static void saveActionMode(boolean dark) {
        Constants.DARK_MODE = dark;
        if (context != null) sp().edit().putBoolean(Constants.SP_XW_DARK_ACTION_BAR, dark).apply();
    }
}
