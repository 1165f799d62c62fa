/*
 * Lists the user's income records page by page, optionally filtered by a sub-user id typed into
 * the search box. onRefresh clears the rows and delegates to the base class. onLoadMore marks the
 * request as a non-refresh and calls getListData. getListData posts the current page number, a
 * limit of 40 and the trimmed search text, then appends the returned rows. Pressing Enter in the
 * search box reruns the refresh with the current text.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.wd.topon.game.adapter.JlAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.JlBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class myjljlActivity extends MyBaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    TextView tv_zj;
    TextView tv_tab;
    TextView tvNickname;
    EditText search;
    private JlAdapter adapter;
    private TextView tv_title;
    /**
     * Shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    private List<JlBean.DataDTO.ListDTO> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_syjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());
        tv_zj=findViewById(R.id.tv_zj);
        // The header total comes from the cached user info, not from the list response.
        tv_zj.setText(userinfo().getSum_balance()+"金币");
        search=findViewById(R.id.search);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收益记录");
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new JlAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        onRefresh(refreshView);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    onRefresh(refreshView);
                    return true;
                } else {
                    return false;
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initOpen();
    }
    private void initOpen(){
        AdUtils.getInstance(_activity).setCqp();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // 加载更多
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        // The text is trimmed, so " 12 " is sent as "12"; an empty box sends an empty son_id.
        map.put("son_id", search.getText().toString().trim());
        map.put("page", pageNumber + "");
        // Each page asks for 40 records.
        map.put("limit", "40");
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getincomelist", this, map, new JsonCallback<JlBean>() {
            @Override
            public void onSuccess(Response<JlBean> response) {
                if (response.body().getCode() == 1) {
                    // The load state sees the page's rows before they are appended to the list.
                    checkLoadState(refreshView, response.body().getData().getList());
                    list.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    // Any code other than 1 ends the loading state and shows the server's info
                    // text as a toast.
                    TToastNew.show(_activity,response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<JlBean> response) {
                super.onError(response);
                // A network error only ends the loading state; rows already loaded stay.
                checkLoadState(refreshView);
            }
        });
    }
}
