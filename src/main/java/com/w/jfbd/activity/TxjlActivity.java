/*
 * Lists the user's past withdrawals in a RecyclerView, with pull-to-refresh and paging driven by
 * MyBaseActivity's refresh hooks. onRefresh empties the shared list, onLoadMore marks the next
 * fetch as an append, and getListData posts the page request and appends the rows it gets back.
 * The adapter holds the same list object, so every change is followed by notifyDataSetChanged. The
 * header shows the user's level name and id.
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
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.adapter.TxAdapter;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TxBean;
import com.wd.topon.models.TxItemBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxjlActivity extends MyBaseActivity{

    RecyclerView recyclerView;

    SmartRefreshLayout refreshView;

    TextView tvNickname,tv_tab;

    private TxAdapter adapter;

    /**
     * Shared with TxAdapter; rows are always changed in place and the list is never replaced, so
     * the adapter keeps seeing them.
     */
    private List<TxItemBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());

        initRefesh(refreshView,true);
         adapter = new TxAdapter(list,_activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // Runs the first load through the same path as a pull-to-refresh.
        onRefresh(refreshView);

        initOpen();


    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();//打开插全屏

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        // The null check covers refresh calls that arrive before onCreate has created the adapter.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set after the base call so this fetch is treated as an append to the rows already shown.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> stringHashMap1 = new HashMap<>();
        stringHashMap1.put("unionId", userinfo().getUnionId());
        stringHashMap1.put("page", "" + pageNumber);
        // Requests 40 rows per page; pageNumber comes from the base class.
        stringHashMap1.put("limit", "40");

        OkUtil.postRequest(Key.HttpUrl + "api/tj/getwithdrawallist", this, stringHashMap1, new JsonCallback<ResponseBean<TxBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<TxBean>> response) {
                if (response.body().code == 1){
                    // The load state is checked against the new page before its rows are appended.
                    // A failing code or request uses the overload without a list.
                    checkLoadState(refreshView,response.body().data.getList());
                    list.addAll(response.body().data.getList());
                    adapter.notifyDataSetChanged();
                }else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity,response.body().info);
                }

            }

            @Override
            public void onError(Response<ResponseBean<TxBean>> response) {
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }
}
