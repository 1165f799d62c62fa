/*
 * Shows a confirm/cancel dialog whose title gives the remaining read count (readNum 3 gives
 * 还需阅读3篇) and whose message is text.
 */
package com.drabevia.sdk.mduisdk.customview;

import android.app.Activity;

import com.drabevia.sdk.mduisdk.DialogHelper;

/**
 * 外链阅读未完成提示：继续阅读 / 放弃
 */
public class ReadMoreDialog {
    private final DialogHelper dialog;

    public ReadMoreDialog(Activity activity, String readNum, String rewardDesc, String text, DialogHelper.DialogCallback callback) {
        dialog = new DialogHelper(activity, "还需阅读" + readNum + "篇", text, callback);
    }

    public void show() {
        dialog.show();
    }
}
