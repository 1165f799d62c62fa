/*
 * Fetches the current user's 徒弟 records in pages from the api/tj/getTudiList endpoint and shows
 * them in a RecyclerView inside a SmartRefreshLayout. One ArrayList is shared by the activity and
 * WodeTudiAdapter: onRefresh empties it, and each successful getListData response appends a page
 * to it before notifying the adapter. Paging state such as pageNumber, and the helpers initRefesh
 * and checkLoadState, come from MyBaseActivity. onLoadMore passes control to the base class before
 * it requests the next page.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.WodeTudiAdapter;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.YqmbdBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的徒弟 分页，每页40条
 */
public class WodetudiActivity extends MyBaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private WodeTudiAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing or appending here changes what it
     * shows once notifyDataSetChanged runs.
     */
    private List<YqmbdBean> list = new ArrayList<>();

    /**
     * Setup order matters: the adapter is attached to the RecyclerView before onRefresh is called
     * at the end, so the first refresh and any response after it find an adapter to notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wodetudi);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        // The back arrow just finishes the activity; the title set next appends userinfo()'s team
        // number in parentheses, so a team number of 12 gives 我的徒弟(12).
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的徒弟(" + userinfo().getTeamnumber() + ")");
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new WodeTudiAdapter(list, _activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        recyclerView.setAdapter(adapter);
        onRefresh(refreshView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first makes a refresh start from an empty list instead of stacking new pages
        // onto old ones; the null check covers a call that arrives before onCreate has built the
        // adapter.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base class runs first, so whatever it updates is already in place when getListData
        // reads pageNumber for the request.
        super.onLoadMore(refreshLayout);
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        // pageNumber is sent as a string, and the page size is fixed at "40".
        params.put("page", "" + pageNumber);
        params.put("limit", "40");
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getTudiList", this, params, new JsonCallback<ResponseBean<List<YqmbdBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<YqmbdBean>>> response) {
                // Only code 1 counts as success: the returned page goes to the two-argument
                // checkLoadState and is then appended after the entries already loaded. Any other
                // code calls checkLoadState without data and shows the server's info text in a
                // toast.
                if (response.body().code == 1) {
                    checkLoadState(refreshView, response.body().data);
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<YqmbdBean>>> response) {
                // When the request fails, the list is left unchanged and only the data-less
                // checkLoadState is called.
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }
}
