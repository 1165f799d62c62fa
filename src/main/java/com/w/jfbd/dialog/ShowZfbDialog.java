/*
 * Shows a dialog with two inputs, account number and name; confirming with both filled passes the
 * trimmed values to the listener and closes the dialog, while either field left blank only shows a
 * message and keeps it open. Cancel just closes the dialog.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.w.jfbd.R;
import com.wd.topon.TToastNew;

/**
 * 绑定支付宝 账号和实名
 */
public class ShowZfbDialog extends Dialog implements View.OnClickListener {
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Both inputs are null until onCreate runs on the first show().
     */
    EditText et_zfb_number;
    EditText et_zfb_name;

    public ShowZfbDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_zfb);
        et_zfb_number = findViewById(R.id.et_zfb_number);
        et_zfb_name = findViewById(R.id.et_zfb_name);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Both values are trimmed once here and the same trimmed strings are checked and then
            // passed on.
            String number = et_zfb_number.getText().toString().trim();
            String name = et_zfb_name.getText().toString().trim();
            // Blank in either field blocks the confirm; nothing reaches the listener until both
            // are filled.
            if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
                TToastNew.show(getContext(), "请输入支付宝账号和姓名");
                return;
            }
            // setItemOnClickInterface must have been called before the confirm tap reaches this
            // line.
            itemOnClickInterface.onZfbItemClick(number, name);
            dismiss();
        } else if (v.getId() == R.id.tv_no) {
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onZfbItemClick(String zfb_number, String zfb_name);
    }
}
