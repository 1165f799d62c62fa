/*
 * Shows a paged list of circle-post review entries for the current user. onCreate sets up the
 * refresh layout and adapter over a shared list, then calls onRefresh for the first load. Refresh
 * empties the list, while load-more turns off isRefesh and fetches again. getListData posts the
 * user id, app id and page number, appends returned entries to the list, and reports each outcome
 * to checkLoadState so the refresh layout can stop its animation.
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
import com.wd.topon.game.adapter.PyqShAdapter;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.PyqGqBean;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PyqGqlistActivity extends MyBaseActivity {

    RecyclerView recyclerView;

    SmartRefreshLayout refreshView;
    private PyqShAdapter adapter;
    /**
     * Backing list the adapter holds; it is mutated in place and the adapter is notified after
     * each change.
     */
    private List<PyqGqBean.DataDTO> list = new ArrayList<>();

    private TextView tv_title;
    TextView tv_tab;

   TextView tvNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_txjl);

        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);

        recyclerView = findViewById(R.id.recyclerView);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("审核列表");

        // 下拉 加载
        refreshView = findViewById(R.id.refreshView);
        // initRefesh is passed true, and onRefresh below triggers the first fetch once the adapter
        // exists.
        initRefesh(refreshView, true);
        adapter = new PyqShAdapter(list, _activity);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));

        onRefresh(refreshView);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());


        initOpen();
    }
    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the base refresh runs, because getListData appends; without
        // this a refresh would duplicate rows. The null check guards calls made before the adapter
        // is created in onCreate.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // isRefesh is set false after the base call, so the next response is handled as an
        // appended page.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        // pageNumber is kept by the base class and sent as a string.
        params.put("page", pageNumber + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/pyq_application_list", this, params, new JsonCallback<PyqGqBean>() {
            @Override
            public void onSuccess(Response<PyqGqBean> response) {
                // A code of 1 means success: the page data is passed to checkLoadState and
                // appended. Any other code ends the load state without data and shows the server's
                // info text.
                if (response.body().getCode() == 1) {
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {

                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<PyqGqBean> response) {
                super.onError(response);
                // Network or parse errors also end the load state so the spinner does not stay
                // visible.
                checkLoadState(refreshView);
            }
        });
    }
}
