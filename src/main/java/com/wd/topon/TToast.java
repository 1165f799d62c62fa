/*
 * Forwards straight to TToastNew.show with the same arguments.
 */
package com.wd.topon;

import android.content.Context;

/**
 * 提示
 */
public class TToast {
    public static void show(Context context, String msg) {
        TToastNew.show(context, msg);
    }
}
