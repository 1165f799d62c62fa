/*
 * Shows a dialog with the dl_tx_success layout, which closes when tv_no is tapped.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

/**
 * 提现申请已提交
 */
public class TxSuccessDialog extends Dialog {

    public TxSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_tx_success);
        // The only wired control; no result is reported back to whoever opened the dialog.
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
    }
}
