/*
 * Shows a paged, pull-to-refresh list of the user's equity income records, fetched from the server
 * 40 at a time. onCreate binds the views, hands the shared list to a GqAdapter and starts a
 * refresh. onRefresh empties the list before handing off to the base class, and onLoadMore
 * switches to append mode before fetching. getListData posts the current pageNumber and appends
 * each successful page to the same list the adapter reads.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.wd.topon.game.adapter.GqAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.TjBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 股权记录
 */
public class GqlistActivity extends MyBaseActivity {
    private TextView tv_title;
    RecyclerView recyclerView;
    private GqAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is only cleared on refresh and
     * appended per page, never replaced, so the adapter keeps seeing current data.
     */
    private List<TjBean.DataDTO> list = new ArrayList<>();
    SmartRefreshLayout refreshView;
    private String son_id;
    TextView tvNickname;
    TextView tv_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("朋友圈收益记录");
        refreshView = findViewById(R.id.refreshView);
        son_id = getIntent().getStringExtra("son_id");
        initRefesh(refreshView, true);
        // The adapter is created before the first onRefresh call below, so the clear inside
        // onRefresh has an adapter to notify.
        adapter = new GqAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        onRefresh(refreshView);
        initOpen();
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());
    }


    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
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
        // Marked as not-a-refresh after the base class has handled load-more, so the fetch that
        // follows appends to what is already shown.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();

        params.put("unionId", userinfo().getUnionId());
        params.put("type", "1");
        params.put("page", pageNumber+"");
        // With a fixed limit of 40, the base class's pageNumber selects which block of 40 records
        // comes back.
        params.put("limit", "40");

        OkUtil.postRequest(Key.HttpUrl + "api/tj/getShareholdingListLog", this, params, new JsonCallback<TjBean>() {
            @Override
            public void onSuccess(Response<TjBean> response) {
                if (response.body().getCode() == 1) {

                    // Load state is reported with the page before it is appended; on any code
                    // other than 1 it is reported with no data and the server's info text is shown
                    // as a toast.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<TjBean> response) {
                super.onError(response);
                // Request failures also report load state without data, the same as the non-1
                // branch.
                checkLoadState(refreshView);
            }
        });
    }

}
