/*
 * Reuses ShowYqmDialog's input and confirm logic with the dl_wx layout and a different empty-input
 * message.
 */
package com.w.jfbd.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

/**
 * 填写自己的微信号
 */
public class ShowWxDialog extends ShowYqmDialog {

    public ShowWxDialog(@NonNull Context context) {
        super(context, R.layout.dl_wx, "请输入微信号");
    }
}
