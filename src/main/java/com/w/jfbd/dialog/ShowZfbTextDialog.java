/*
 * Shows a read-only dialog listing a name and an account number, which closes when tv_no is
 * tapped.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.w.jfbd.R;

/**
 * 已绑定的支付宝 只显示
 */
public class ShowZfbTextDialog extends Dialog {

    /**
     * Both views stay null until onCreate has run, which is why setData has to come after show().
     */
    TextView tv_zfb_name;
    TextView tv_zfb_number;

    public ShowZfbTextDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_zfb_text);
        tv_zfb_name = findViewById(R.id.tv_zfb_name);
        tv_zfb_number = findViewById(R.id.tv_zfb_number);
        findViewById(R.id.tv_no).setOnClickListener(v -> dismiss());
    }

    /**
     * show() 之后调用
     */
    public void setData(String name, String number) {
        // Each value gets a fixed label prefix; a null argument is shown as the text "null" after
        // the prefix.
        tv_zfb_name.setText("姓名：" + name);
        tv_zfb_number.setText("账号：" + number);
    }
}
