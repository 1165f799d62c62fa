/*
 * Fills a team screen from the logged-in user's data and sends its buttons to other screens or to
 * an external link. initView binds the text views and ad containers once and wires the click
 * handlers. onResume calls initfz, so the numbers are re-read from userinfo() each time the
 * fragment resumes. onHiddenChanged reloads the native and banner ads through the AdUtils
 * singleton whenever the fragment becomes visible again. Counts and the balance are written only
 * when isLogin() is true; otherwise the views keep whatever text they already had.
 */
package com.w.jfbd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.activity.TxActivity;
import com.w.jfbd.activity.WodetudiActivity;
import com.w.jfbd.activity.YqmActivity;
import com.w.jfbd.ty.MyBaseFragment;
import com.wd.topon.AdUtils;
import com.wd.topon.BaseApp;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.StatusBarUtil;

public class TuanDuiFragment extends MyBaseFragment {
    TextView tv_tdrs;
    TextView tv_jrfs;
    TextView tv_yongjin;
    TextView tv_tudirenshu;
    TextView tv_ztrs;
    TextView tv_yxzt;
    FrameLayout mBannerContainer;

    View native_selfrender_view;
    ATNativeView native_ad_view;

    @Override
    protected Object getLayoutId() {
        return R.layout.ac_tuandui;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.transparencyBar(getActivity());
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here instead of passing through to views behind the fragment.
        view.findViewById(R.id.cl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_tdrs = view.findViewById(R.id.tv_tdrs);
        tv_jrfs = view.findViewById(R.id.tv_jrfs);
        tv_yongjin = view.findViewById(R.id.tv_yongjin);
        tv_tudirenshu = view.findViewById(R.id.tv_tudirenshu);
        tv_ztrs = view.findViewById(R.id.tv_ztrs);
        tv_yxzt = view.findViewById(R.id.tv_yxzt);
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        native_selfrender_view = view.findViewById(R.id.native_selfrender_view);
        native_ad_view = view.findViewById(R.id.native_ad_view);

        view.findViewById(R.id.tv_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), WodetudiActivity.class));
                }
            }
        });
        view.findViewById(R.id.tv_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    TxActivity.GOTO(getActivity(), 2);

                }
            }
        });
        view.findViewById(R.id.tv_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens only when BaseApp.wxImg is non-empty and contains "http"; any
                // other value makes the tap do nothing.
                if (!TextUtils.isEmpty(BaseApp.wxImg)) {
                    if (BaseApp.wxImg.contains("http")) {
                        Uri uri = Uri.parse(BaseApp.wxImg);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }

            }
        });
        view.findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YqmActivity.class));
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ads are requested on each switch to visible rather than in initView, so they load here
        // only after the fragment has been hidden and shown again.
        if (!hidden) {
            AdUtils.getInstance(getActivity()).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
            AdUtils.getInstance(getActivity()).setBannerShow(mBannerContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initfz();
    }

    public void initfz() {
        if (isLogin()) {
            // Appending "" turns each value into a String, so the CharSequence overload of setText
            // is used.
            tv_tdrs.setText(userinfo().getTeam_all() + "");
            tv_ztrs.setText(userinfo().getTeamnumber() + "");
            tv_yxzt.setText(userinfo().getActive_sum() + "");
            tv_jrfs.setText(userinfo().getJinri_fensi() + "");
            // A non-empty balance must parse as a double, since Double.parseDouble throws
            // otherwise. It is passed with 10000.0 to DoubleUtil.div, so a stored "25000" becomes
            // the call div(25000.0, 10000.0), and the result follows the ¥ sign.
            if (!TextUtils.isEmpty(userinfo().getY_balance())) {
                tv_yongjin.setText("¥" + DoubleUtil.div(Double.parseDouble(userinfo().getY_balance()), 10000.0d));
            }
            tv_tudirenshu.setText("已收徒" + userinfo().getTeamnumber() + "人");
        }
    }
}
