/*
 * App-level helpers used around SDK setup and tasks. checkApp only tests that a secret is present,
 * and getSignatureSha hashes the app's first signing certificate to lowercase hex. Deep links are
 * launched in a new task, and installed package names are collected in a comma-separated
 * preference value. Failures are swallowed or logged rather than thrown.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 应用校验、签名、打开任务
 */
public class AppInfoUtils {

    /**
     * 校验媒体密钥：an empty secret (not decryptable) leaves the app unverified
     */
    public static boolean checkApp(Context context, String secret) {
        // True only when the context is non-null and the secret non-empty; the secret's content is
        // not examined.
        return context != null && !TextUtils.isEmpty(secret);
    }

    /**
     * Form field name of the device id in the init request.
     */
    public static String getDeviceIdKey() {
        return "deviceId";
    }

    public static String getSignatureSha(Context context) {
        try {
            // GET_SIGNATURES; only the first certificate, signatures[0], is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return "";
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits; Java's %x treats a byte as unsigned,
                // so 0xAB gives "ab". A SHA-1 digest yields 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing package or unavailable SHA1 digest gives "".
            return "";
        }
    }

    public static void openDeeplink(Context context, String deeplink) {
        // An empty or null deep link is ignored without logging.
        if (TextUtils.isEmpty(deeplink)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no installed app handles the link.
            Logger.error("AppInfoUtils", "openDeeplink:" + e.getMessage());
        }
    }

    /**
     * 无网络时记下已安装的任务包名，待联网后上报
     */
    public static void handleInstall(Context context, String packageName) {
        PrefsStore prefs = PrefsStore.getInstance(context);
        // Appends the name and a comma to the stored list. Starting from a missing key ("") gives
        // "com.a,", then "com.a,com.b,". Duplicates are not removed.
        prefs.putString("offline_install", prefs.getString("offline_install") + packageName + ",");
    }

    public static boolean isJsBridgeReady() {
        // True from API 19 (KITKAT) upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
