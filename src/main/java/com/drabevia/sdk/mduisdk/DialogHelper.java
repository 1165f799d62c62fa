/*
 * Builds a two-button AlertDialog once in the constructor and sends confirm and cancel to an
 * optional callback; show displays it.
 */
package com.drabevia.sdk.mduisdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认/取消对话框
 */
public class DialogHelper {
    private final AlertDialog dialog;

    public DialogHelper(Context context, String title, String msg, final DialogCallback callback) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null callback is allowed; the button then just dismisses the dialog.
                        if (callback != null) callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
