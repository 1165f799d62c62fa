/*
 * Shows a list of home-page entries handed over from another screen, with a native ad and a
 * banner. GoTo serializes the entries to JSON in the "json" extra, and onCreate parses them back
 * and copies them into a second list. initFz then adds one ShouyeListView2 per entry with a
 * non-empty title. initOpen asks AdUtils to load the native ad into the two ad views and a banner
 * into its container.
 */
package com.w.jfbd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.bean.ShouyeBean2;
import com.w.jfbd.ty.MyBaseActivity;
import com.w.jfbd.view.ShouyeListView2;
import com.wd.topon.AdUtils;
import com.wd.topon.ICallBack;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ShouyeListActivity extends MyBaseActivity {

    private TextView tv_title,tv_jl;

    private List<ShouyeBean2> shouyeBeanlist = new ArrayList<>();
    private List<ShouyeBean2> shouyeBeanlist2 = new ArrayList<>();
    private LinearLayout ll_all;

    View  native_selfrender_view;
    ATNativeView native_ad_view;
    FrameLayout mBannerContainer;

    /**
     * Entries travel as a fastjson string rather than as Serializable extras, so ShouyeBean2 must
     * be JSON-round-trippable.
     */
    public static void GoTo(Activity activity, List<ShouyeBean2> data) {
        String infoMessage = JSON.toJSONString(data);
        Intent intent = new Intent(activity, ShouyeListActivity.class);
        intent.putExtra("json",  infoMessage);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shouye_list);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);

        tv_title = findViewById(R.id.tv_title);
        tv_jl = findViewById(R.id.tv_jl);
        native_ad_view =findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        mBannerContainer =findViewById(R.id.bannerContainer);

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        ll_all = findViewById(R.id.ll_all);
        // The result of parseArray replaces the initial empty list, and a copy goes into
        // shouyeBeanlist2, which initFz iterates.
        shouyeBeanlist = JSON.parseArray(getIntent().getStringExtra("json"), ShouyeBean2.class);
        shouyeBeanlist2.addAll(shouyeBeanlist);
        initFz();
        initOpen();
        tv_jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_activity, zhuanhuajlActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Entries with an empty title are skipped, but numbering still uses i+1, so gaps can appear:
     * titled items at positions 0 and 2 get numbers 1 and 3. The page title always comes from the
     * first entry's getTitle2, even when that entry is skipped.
     */
    private void initFz() {
        for (int i =0;i< shouyeBeanlist2.size();i++) {
            if(!TextUtils.isEmpty(shouyeBeanlist2.get(i).getTitle())) {
                tv_title.setText(shouyeBeanlist2.get(0).getTitle2());
                ShouyeListView2 view = new ShouyeListView2(_activity);
                // The callback does nothing, so actions inside each row have no effect on this
                // screen.
                view.setData(shouyeBeanlist2.get(i),i+1, new ICallBack<String>() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                ll_all. addView(view);
            }



        }
    }

    private void initOpen() {
        // The first argument is null; the native ad is drawn into native_ad_view using the
        // self-render layout found in onCreate.
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,
                native_ad_view,native_selfrender_view);

        AdUtils.getInstance(_activity).setBannerShow(mBannerContainer);
    }
}
