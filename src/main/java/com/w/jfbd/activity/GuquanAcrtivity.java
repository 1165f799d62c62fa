/*
 * Shows one of four information pages chosen by an integer type extra, each with a text and an
 * image taken from static fields on XApplication, plus native and banner ads. GO is the entry
 * point that puts the type into the Intent; onCreate reads it, defaulting to 0, and fills the
 * title, text and image. Only type 1, the user's equity page, exposes an exchange button. That
 * button asks for confirmation in a FangchenmiDialog and then posts the exchange request through
 * initData. Any type outside 1 to 4 leaves the layout's own texts in place.
 */
package com.w.jfbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.dialog.FangchenmiDialog;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.HashMap;

public class GuquanAcrtivity extends MyBaseActivity {
    private TextView tv_text;
    private TextView tv_gq;
    private ConstraintLayout cl_ewm;
    private ImageView iv_ewm;
    private TextView tv_title;
    private TextView tv_tixian;
    private LinearLayout ll_gg;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;
    /**
     * Starts this screen with the given type: 1 is "我的股权", 2 "免费POS", 3 "加入微脉圈" and 4 "加入微信群组学习",
     * as set in onCreate.
     */
    public static void GO(Context context, int type) {
        Intent intent = new Intent(context, GuquanAcrtivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guquan);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        int type = getIntent().getIntExtra("type", 0);
        // Both the back icon and the close text simply finish the screen.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_close).setOnClickListener(view -> {
            finish();
        });
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_gq = (TextView) findViewById(R.id.tv_gq);
        ll_gg = (LinearLayout) findViewById(R.id.ll_gg);
        cl_ewm = (ConstraintLayout) findViewById(R.id.cl_ewm);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
        native_ad_view = (ATNativeView) findViewById(R.id.native_ad_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        if (type == 1) {
            tv_text.setText(XApplication.GUQUANJIESHAO);
            // Glide loads the image from the URL held by XApplication and falls back to the
            // placeholder drawable if loading fails.
            Glide.with(this).load(XApplication.GUQUANJIESHAOIMG).error(R.mipmap.zhanweitouxiang).into(iv_ewm);
            tv_title.setText("我的股权");
            // Only the equity page shows the exchange button and the ll_gg section; the other
            // types keep the layout's visibility for them.
            tv_tixian.setVisibility(View.VISIBLE);
            ll_gg.setVisibility(View.VISIBLE);
            tv_tixian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FangchenmiDialog dialog = new FangchenmiDialog(_activity);
                    dialog.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick() {
                            // The exchange request is sent only after the user confirms in the
                            // dialog.
                            initData();
                        }
                    });
                    dialog.show();
                    dialog.setData("确认兑换股权?");
                    dialog.setNextText("确认", "取消");
                }
            });
            // Shows the equity value from the cached user info as of opening the screen; nothing
            // here updates it after an exchange.
            tv_gq.setText(userinfo().getShareholding());
        } else if (type == 2) {
            tv_text.setText(XApplication.POSTEXT);
            Glide.with(this).load(XApplication.POSIMG).error(R.mipmap.zhanweitouxiang).into(iv_ewm);
            tv_title.setText("免费POS");
        } else if (type == 3) {
            tv_text.setText(XApplication.wmqTitle);
            Glide.with(this).load(XApplication.wmqImg).error(R.mipmap.zhanweitouxiang).into(iv_ewm);
            tv_title.setText("加入微脉圈");
        } else if (type == 4) {
            tv_text.setText(XApplication.wxTitle);
            Glide.with(this).load(XApplication.wxImg).error(R.mipmap.zhanweitouxiang).into(iv_ewm);
            tv_title.setText("加入微信群组学习");
        }
        // Ads are set up for every type: a native ad into the ad views, then setCqp, then the
        // banner through initOpen.
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setCqp();
        initOpen();
    }

    private void initData() {
        // The exchange call posts an empty parameter map to guquan_duihuan.
        HashMap<String, String> params = new HashMap<>();
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/guquan_duihuan", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                // The server's info text is shown whatever the result code; onError is not
                // overridden, so failures get JsonCallback's own handling.
                TToastNew.show(_activity, response.body().info);
            }
        });
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }
}
