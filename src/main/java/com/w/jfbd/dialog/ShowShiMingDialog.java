/*
 * Shows a bottom sheet two thirds of the screen high with three text fields. On tv_no it passes
 * all three values to onZfbItemClick only when none is empty. Otherwise it keeps the dialog open
 * and shows a toast asking the user to complete the details.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.w.jfbd.R;
import com.wd.topon.TToastNew;

public class ShowShiMingDialog extends Dialog implements View.OnClickListener {
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public ShowShiMingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Filled from et_name, et_name2 and et_name3, which map in that order to the callback's zfb,
     * name and phone arguments.
     */
    EditText tvText;
    EditText tvText2;
    EditText tvText3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_shiming_show);
        tvText = findViewById(R.id.et_name);
        tvText2 = findViewById(R.id.et_name2);
        tvText3 = findViewById(R.id.et_name3);
        findViewById(R.id.tv_no).setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();

            //计算窗口
            @SuppressLint({"datafk", "LocalSuppress"}) Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            display.getMetrics(dm);
            lp.width = dm.widthPixels;
            // E.g. a display 2400 px high gives a 1600 px sheet.
            lp.height = dm.heightPixels * 2 / 3;
            //位置在底部
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // TextUtils.isEmpty rejects only zero-length text, so fields holding only spaces count
            // as filled.
            if (!TextUtils.isEmpty(tvText.getText().toString()) && !TextUtils.isEmpty(tvText2.getText().toString())&& !TextUtils.isEmpty(tvText3.getText().toString())) {
                // Values are passed untrimmed, and the callback runs before dismiss.
                itemOnClickInterface.onZfbItemClick(tvText.getText().toString(), tvText2.getText().toString(), tvText3.getText().toString());
                dismiss();
            } else {
                TToastNew.show(getContext(), "请完善实名信息");
            }
        }
    }

    /**
     * Must be set before tv_no is tapped with all fields filled, since it is not null-checked.
     */
    public interface ItemOnClickInterface {
        void onZfbItemClick(String zfb, String name, String phone);
    }
}
