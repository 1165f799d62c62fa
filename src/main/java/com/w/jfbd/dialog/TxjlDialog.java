/*
 * Shows a dialog with the dl_txjl layout, which closes when tv_no is tapped.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

/**
 * 提现说明
 */
public class TxjlDialog extends Dialog {

    public TxjlDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_txjl);
        // Only closes the dialog; no callback is reported to the caller.
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
    }
}
