/*
 * Shows a short toast from any thread by posting to a Handler on the main looper, so code on
 * network-callback threads can call it directly.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The context is read only when the runnable runs, and its application context is
                // used so the toast does not depend on an Activity that may have finished.
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
