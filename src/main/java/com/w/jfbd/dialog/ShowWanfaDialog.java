/*
 * Shows a dialog in the R.style.dialog style with the dl_wanfa layout, which closes when tv_no is
 * tapped.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

/**
 * 玩法介绍
 */
public class ShowWanfaDialog extends Dialog {

    public ShowWanfaDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_wanfa);
        // tv_no is the only wired view, so this button is the one control that closes the dialog.
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
    }
}
