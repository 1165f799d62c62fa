/*
 * Static helpers for ad clicks: a label that says what the click will do, opening a deep link, and
 * opening a landing page in the SDK's web activity.
 */
package com.ixvovo.openadsdk.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.manager.SdkContext;

public final class AdClickHelper {

    /**
     * What a click does, appended to the "click to" prefix.
     */
    public static String getClickTips(UnifyAdInfo adInfo, Context context) {
        // Any ad that carries apk info reads as a download; every other ad, including a null one,
        // reads as a jump to a detail page or another app.
        if (adInfo != null && adInfo.getAdApkInfo() != null) {
            return "下载应用";
        }
        return "跳转详情页或第三方应用";
    }

    /**
     * Starts the app that handles the deep link; false when none does.
     */
    public static boolean openDeepLink(Context context, String dpUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dpUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checked first, so a link that no installed app handles returns false instead of
            // starting; a bad uri or a failed start also returns false.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a landing page in the SDK's web page.
     */
    public static void openUrl(String url) {
        Context context = SdkContext.Holder.INSTANCE.applicationContext;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // The activity is named by a string, so it must be declared in the manifest under exactly
        // this class name; NEW_TASK is needed because an application context starts it.
        intent.setComponent(new ComponentName(context, "com.ixvovo.openadsdk.view.web.WebViewActivity"));
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
