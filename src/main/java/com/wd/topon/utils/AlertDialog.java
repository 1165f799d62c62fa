/*
 * Wraps the platform dialog builder in a fluent API. builder() must run first to create the
 * builder, then the title, message and button setters fill it, and show() builds and displays the
 * dialog. Both buttons route through click(), which picks the stored listener by button and passes
 * it the button view.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示框 with a title, a message and up to two buttons.
 */
public class AlertDialog {
    private final Context context;
    private android.app.AlertDialog.Builder builder;
    private View.OnClickListener positive;
    private View.OnClickListener negative;
    private android.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Not cancelable, so back presses and outside taps leave it open and only a button closes
        // it.
        builder = new android.app.AlertDialog.Builder(context).setCancelable(false);
        return this;
    }

    public AlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive = listener;
        builder.setPositiveButton(text, this::click);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative = listener;
        builder.setNegativeButton(text, this::click);
        return this;
    }

    private void click(DialogInterface d, int which) {
        View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? positive : negative;
        if (listener != null) {
            // dialog is set only in show(), which always runs before a button can be pressed.
            listener.onClick(dialog.getButton(which));
        }
    }

    public void show() {
        dialog = builder.show();
    }
}
