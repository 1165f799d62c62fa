/*
 * Shows a two-column, paged grid of results for a search text passed in the launching intent. Each
 * load posts the page number, a page size of 20, an empty class_id and the search text. It then
 * decrypts the returned data field, parses it into a DuanjuData and appends its list to the list
 * behind the adapter. A refresh empties that list first, and a load more clears isRefesh before
 * fetching. When the first page comes back empty, a panel with the server's info text is shown
 * along with native and banner ads.
 */
package com.w.jfbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.anythink.nativead.api.ATNativeView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.TikTokListAdapter;
import com.w.jfbd.bean.DuanjuData;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.AESCBCUtils;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 短剧搜索
 */
public class DuanjuSearchActivity extends MyBaseActivity {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshView;
    /**
     * Backing list shared with mAdapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<TiktokBean> data = new ArrayList<>();
    private TikTokListAdapter mAdapter;
    FrameLayout mBannerContainer;
    ATNativeView native_ad_view;
    View native_selfrender_view;

    /**
     * Panel that becomes visible only when the first page has no results.
     */
    private ConstraintLayout ll_gg;
    private TextView tv_xianshiwenzi;

    private String searchStr;

    /**
     * Starts this screen with the text to search for, stored under the same extra key that
     * onCreate reads back.
     */
    public static void GOTO(Context context, String searchStr) {
        Intent intent = new Intent(context, DuanjuSearchActivity.class);
        intent.putExtra("searchStr", searchStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_duanju_search);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarHeiZi(this);
        // Null when the activity is started without the extra; the value is sent as list_name as
        // it is.
        searchStr = getIntent().getStringExtra("searchStr");

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_fanhui).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.recyclerView);
        ll_gg = findViewById(R.id.ll_gg);
        tv_xianshiwenzi = findViewById(R.id.tv_xianshiwenzi);
        refreshView = findViewById(R.id.refreshView);
        // Two result cells per row.
        GridLayoutManager manager = new GridLayoutManager(_activity, 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new TikTokListAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        initRefesh(refreshView, true);
        // Starts the first load; initOpen, which uses the ad views looked up below, runs only from
        // the request callback.
        onRefresh(refreshView);

        mBannerContainer = findViewById(R.id.bannerContainer);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
    }

    //展示信息流和横幅广告
    private void initOpen() {
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(mBannerContainer);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cleared before the base refresh so the first page replaces the old results instead of
        // extending them; the adapter check covers a call made before the adapter exists.
        data.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after super.onLoadMore, overriding whatever the base call left in the flag, and then
        // the next page is fetched.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        // pageNumber is kept by the base class; each request asks for at most 20 items.
        map.put("page", pageNumber + "");
        map.put("limit", "20");
        map.put("class_id", "");
        map.put("list_name", searchStr);
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/duanju_list", this, map, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                // A code of 1 means success; any other code ends the loading state and shows the
                // server's info text.
                if (response.body().getCode() == 1) {
                    // The data field arrives encrypted and is decrypted to JSON before parsing.
                    String encrypt = AESCBCUtils.decrypt(response.body().getData());
                    Log.v("****", encrypt);
                    DuanjuData duanjuData = JSONObject.parseObject(encrypt, DuanjuData.class);
                    data.addAll(duanjuData.getList());
                    // Receives only this page's list, so a short or empty page ends loading.
                    checkLoadState(refreshView, duanjuData.getList());
                    mAdapter.notifyDataSetChanged();

                    // Only an empty first page shows the panel and loads ads. For example, an
                    // empty page 1 shows the panel with the server's info text, while an empty
                    // page 3 hides it and keeps the earlier results.
                    if (duanjuData.getList().size() == 0 && pageNumber == 1) {
                        ll_gg.setVisibility(View.VISIBLE);
                        tv_xianshiwenzi.setText(response.body().getInfo());
                        initOpen();
                    } else {
                        ll_gg.setVisibility(View.GONE);
                    }
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<BaseEntry> response) {
                // A failed request only ends the refresh or load-more state; the list is not
                // changed.
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }

}
