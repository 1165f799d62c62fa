/*
 * Shows a dialog four fifths of the screen wide and full height. On creation it loads a native ad,
 * calls AdUtils.setCqp and fills the banner container. Each of its four buttons dismisses the
 * dialog: iv_go reports an empty string to the ItemOnClickInterface, iv_wmq and iv_wx open
 * GuquanAcrtivity with 3 and 4, and close only dismisses. AdUtils is obtained for the Activity
 * that Utils.scanForActivity finds behind the dialog's context.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.activity.GuquanAcrtivity;
import com.wd.topon.AdUtils;
import com.wd.topon.utils.Utils;

public class QQEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Only iv_go uses this callback; if it is unset, that tap throws.
     */
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public QQEditDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    ImageView iv_go;
    ImageView close;
    TextView iv_wmq;
    TextView iv_wx;
    View native_selfrender_view;
    ATNativeView native_ad_view;
    FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qq_edit);
        close = findViewById(R.id.close);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        iv_go = findViewById(R.id.iv_go);
        iv_wmq = findViewById(R.id.iv_wmq);
        mBannerContainer = findViewById(R.id.bannerContainer);
        iv_wx = findViewById(R.id.iv_wx);
        iv_go.setOnClickListener(this);
        iv_wmq.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        close.setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();

            //计算窗口
            @SuppressLint({"datafk", "LocalSuppress"}) Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            display.getMetrics(dm);
            // E.g. a display 1080 px wide gives an 864 px window; the height stays the full
            // display height.
            lp.width = dm.widthPixels * 4 / 5;
            lp.height = dm.heightPixels;
            //位置居中
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }

        // The ad views must already be found, so these calls come after every findViewById. All
        // three calls fetch AdUtils for the same activity.
        AdUtils.getInstance(Utils.scanForActivity(getContext())).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setCqp();
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setBannerShow(mBannerContainer);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_go) {
            // Passes an empty string as the id argument.
            itemOnClickInterface.onItemClick("");
            dismiss();
        } else if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.iv_wmq) {
            // GuquanAcrtivity is started before dismiss, with the value 3 here and 4 for iv_wx.
            GuquanAcrtivity.GO(getContext(), 3);
            dismiss();
        } else if (v.getId() == R.id.iv_wx) {
            GuquanAcrtivity.GO(getContext(), 4);
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick(String id);
    }
}
