/*
 * Lists the server's other apps. On open it requests the list for the user's union id and inflates
 * one row per app, labelled by package name and by whether that package is installed. A tap
 * launches the installed app. If the app is not installed, or has no launch intent, the tap opens
 * its link instead. With neither, the tap does nothing.
 */
package com.w.jfbd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.MoreBean;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 更多 应用列表：已安装的直接打开，未安装的打开下载地址
 */
public class MoreActivity extends MyBaseActivity {

    LinearLayout ll_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_more);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ll_all = findViewById(R.id.ll_all);
        initData();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMoreGameList", this, params, new JsonCallback<ResponseBean<List<MoreBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<MoreBean>>> response) {
                if (response.body().code == 1) {
                    // Old rows are removed first, so a repeated load does not duplicate them.
                    ll_all.removeAllViews();
                    for (MoreBean bean : response.body().data) {
                        View view = LayoutInflater.from(_activity).inflate(R.layout.item_more, ll_all, false);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_open = view.findViewById(R.id.tv_open);
                        // Install state is read once, when the row is built, and captured by the
                        // click listener. An app installed while the screen is open still shows
                        // and acts as not installed until the list is built again.
                        boolean installed = Utils.isInstalled(_activity, bean.getPackage_name());
                        tv_name.setText(bean.getPackage_name());
                        tv_open.setText(installed ? "打开" : "下载");
                        view.setOnClickListener(v -> openApp(bean, installed));
                        ll_all.addView(view);
                    }
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }

    private void openApp(MoreBean bean, boolean installed) {
        // getLaunchIntentForPackage gives null for a package with no launcher entry. The tap then
        // falls through to the link.
        Intent intent = installed ? getPackageManager().getLaunchIntentForPackage(bean.getPackage_name()) : null;
        if (intent == null && !TextUtils.isEmpty(bean.getHref())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getHref()));
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
