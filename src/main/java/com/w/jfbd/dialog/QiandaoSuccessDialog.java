/*
 * Shows a full-screen result dialog that loads a native ad and a banner on creation, then shows
 * coin values passed in through one of two setData overloads. Both overloads write to views found
 * in onCreate, so they must be called after the dialog has been shown. Tapping tv_no dismisses
 * first and then calls onItemQdClick with an empty string.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.bean.LingquZhuanhuaBean;
import com.wd.topon.AdUtils;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.utils.Utils;

public class QiandaoSuccessDialog extends Dialog implements View.OnClickListener {
    public QiandaoSuccessDialog.ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(QiandaoSuccessDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Row holding the total in tvText2; the first setData hides it when the total is "0".
     */
    LinearLayout ll_zong;
    TextView tvText;
    TextView tvText2;
    View native_selfrender_view;
    ATNativeView native_ad_view;
    FrameLayout mBannerContainer;

    public QiandaoSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao_success);
        tvText = findViewById(R.id.tv_price);
        tvText2 = findViewById(R.id.tv_price2);
        ll_zong = findViewById(R.id.ll_zong);
        mBannerContainer = findViewById(R.id.bannerContainer);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        tvText.setOnClickListener(this);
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
            lp.height = dm.heightPixels;
            //位置居中
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        AdUtils.getInstance(Utils.scanForActivity(getContext())).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setBannerShow(mBannerContainer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // Dismiss runs before the callback, so the listener runs with the dialog already
            // closing.
            dismiss();
            itemOnClickInterface.onItemQdClick("");
        }
    }

    public void setData(BaseBeanJinbi baseBean, String taskId) {
        // Appends the 金币 suffix to the coin value; the DataDTO overload sets the coin text without
        // it.
        tvText.setText(baseBean.getCoin() + "金币");
        // Exact string comparison: only "0" hides the row, so values such as "0.0" or "" show it,
        // and a null count_coin throws.
        if (baseBean.getCount_coin().equals("0")) {
            ll_zong.setVisibility(View.GONE);
        } else {
            // The total passes through Utils.numWw before display.
            tvText2.setText(Utils.numWw(baseBean.getCount_coin()));
            ll_zong.setVisibility(View.VISIBLE);
        }
        // Any taskId other than "-1" triggers AdUtils.setCqp(true); a null taskId throws.
        if (!taskId.equals("-1")) {
            AdUtils.getInstance(Utils.scanForActivity(getContext())).setCqp(true);
        }
    }

    /**
     * Sets both texts without touching ll_zong, so the row keeps whatever visibility the layout or
     * an earlier setData gave it.
     */
    public void setData(LingquZhuanhuaBean.DataDTO baseBean) {
        tvText.setText(baseBean.getCoin());
        tvText2.setText(Utils.numWw(baseBean.getSum_coin()));
    }

    public interface ItemOnClickInterface {
        void onItemQdClick(String id);
    }
}
