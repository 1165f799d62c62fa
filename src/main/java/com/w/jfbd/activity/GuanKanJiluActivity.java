/*
 * Shows the user's short-drama watch history in a two-column grid with pull-to-refresh and paging,
 * 20 entries per page. onRefresh clears the shared list and hands off to the base class, while
 * onLoadMore switches to append mode and calls getListData. Responses arrive encrypted.
 * getListData decrypts the data field with AESCBCUtils, parses it with fastjson into a
 * DuanjuJiluBean and appends its list to the one the adapter holds.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.TikTokJiluListAdapter;
import com.w.jfbd.bean.DuanjuJiluBean;
import com.w.jfbd.ty.MyBaseActivity;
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
 * 短剧观看记录
 */
public class GuanKanJiluActivity extends MyBaseActivity {
    RecyclerView recyclerView;
    private TikTokJiluListAdapter adapter;
    /**
     * Shared by reference with TikTokJiluListAdapter; it is only cleared and appended, so the
     * adapter never needs a new list.
     */
    private List<DuanjuJiluBean.ListDTO> list = new ArrayList<>();
    SmartRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gkjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new TikTokJiluListAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(_activity, 2));
        onRefresh(refreshView);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        list.clear();
        // The null check keeps the clear harmless if a refresh runs before onCreate has assigned
        // the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after the base load-more handling so the next response is appended instead of
        // replacing the grid.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageNumber+"");
        params.put("limit", "20");
        // The user's unionId is sent under the user_id key, with 20 entries per page.
        params.put("user_id", userinfo().getUnionId());

        OkUtil.postRequestJm(Key.HttpUrl + "api/index/new_duanju_guankan_list_log", this, params, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                if (response.body().getCode() == 1) {
                    // The body's data field is a ciphertext string; decrypting it yields the JSON
                    // that the following lines parse.
                    String data = AESCBCUtils.decrypt(response.body().getData());
                    Log.v("****", data);
                    DuanjuJiluBean bean = JSONObject.parseObject(data, DuanjuJiluBean.class);
                    // Here the page is appended before checkLoadState is told about it, the
                    // reverse of the order used on the equity income list.
                    list.addAll(bean.getList());
                    checkLoadState(refreshView, bean.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-1 code reports load state with no data and shows the server's info
                    // text.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<BaseEntry> response) {
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }

}
