/*
 * Activity-side helpers for guarding against repeated clicks, opening a URL in an external viewer,
 * and checking or requesting external storage write access on older Android versions.
 */
package com.drabevia.sdk.mduisdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AppInfoUtils {
    /**
     * One timestamp shared by every caller in the process, so a click on one screen can make a
     * click on another count as fast.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 800 ms window: clicks at 1000 and 1500 make the second fast. The timestamp updates even
        // on a fast click, so steady rapid taps keep returning true.
        boolean fast = now - lastClickTime < 800;
        lastClickTime = now;
        return fast;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.info("AppInfoUtils", "openUrl:" + e.getMessage());
        }
    }

    /**
     * 下载任务应用需要存储权限 (below Android 10)
     */
    public static boolean needsPermission(Activity activity) {
        // Depends only on API level: true below 29. The activity argument is not used.
        return Build.VERSION.SDK_INT < 29;
    }

    public static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        // Request code 100 is what the activity's permission result callback receives.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
