/*
 * Shows a dialog whose window matches its parent in both directions and displays one image loaded
 * by URL through GlideUtils. ButterKnife binds the dialog, then iv_show is looked up directly, so
 * setData only works after onCreate has run.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.w.jfbd.R;
import com.zl.mylibrary.utils.GlideUtils;

public class ShowImgDialog extends Dialog {
    ImageView iv_show;
    public ShowImgDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Lets callers supply their own theme instead of R.style.dialog.
     */
    public ShowImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_showimg);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();

            //计算窗口
            @SuppressLint({"datafk", "LocalSuppress"}) Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            display.getMetrics(dm);
            // The window fills its parent rather than taking a pixel size from the display
            // metrics.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            //位置居中
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        iv_show = findViewById(R.id.iv_show);
    }
    public void setData(String url){
        // Passes GlideUtils.REPLACE_PRODUCT_ID as the second argument. iv_show is null until
        // onCreate, so calling this before the dialog is shown fails.
        GlideUtils.loadImage(url, GlideUtils.REPLACE_PRODUCT_ID, iv_show);
    }

}
