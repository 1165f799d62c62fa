package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app that has no launch entry through its market page; a toast names the package when
 * nothing can open it.
 */
public class AppLauncher {

    public static void launch(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(String.format("应用打开失败(%s)", packageName), false);
        }
    }
}
