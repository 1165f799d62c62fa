/*
 * Message board screen with server paging. A refresh empties the list and then defers to the base
 * class. A load-more runs the base class first and then getListData, which requests the current
 * pageNumber and appends that page's items. checkLoadState receives the page data on success, or
 * nothing on failure or when no user is logged in. Submitting a question posts it; on success the
 * input is cleared and the list is refreshed.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.LybAdapter;
import com.w.jfbd.bean.LyBean;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 留言板 提问与回复，分页；底部提交新的提问
 */
public class LybActivity extends MyBaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    EditText et_text;
    private LybAdapter adapter;
    /**
     * The adapter is built on this list, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<LyBean.DataDTO> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lyb);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        et_text = findViewById(R.id.et_text);
        findViewById(R.id.tv_next).setOnClickListener(v -> initTiwen());
        // Called before the adapter is created, which is why onRefresh null-checks the adapter.
        initRefesh(refreshView, true);
        adapter = new LybAdapter(list, _activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        recyclerView.setAdapter(adapter);
        // The first load on open goes through the same refresh path as a pull.
        onRefresh(refreshView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Emptied before the base refresh, so items from earlier pages do not stay in the reloaded
        // list.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base class handling runs before getListData reads pageNumber.
        super.onLoadMore(refreshLayout);
        getListData();
    }

    @Override
    protected void getListData() {
        // With no logged-in user, no request is made, but the load state is still settled through
        // checkLoadState.
        if (userinfo() == null) {
            checkLoadState(refreshView);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        params.put("page", "" + pageNumber);
        OkUtil.postRequest(Key.HttpUrl + "api/index/liuyan_list", this, params, new JsonCallback<LyBean>() {
            @Override
            public void onSuccess(Response<LyBean> response) {
                if (response.body().getCode() == 1) {
                    // The page data is handed to checkLoadState before it is appended.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<LyBean> response) {
                super.onError(response);
                // Network errors also settle the load state, and no message is shown.
                checkLoadState(refreshView);
            }
        });
    }

    /**
     * 提交提问
     */
    private void initTiwen() {
        String question = et_text.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            TToastNew.show(_activity, "请输入留言内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // userinfo() is used without a null check, so posting requires a logged-in user.
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        params.put("question", question);
        OkUtil.postRequest(Key.HttpUrl + "api/index/liuyan_add", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                // The server's info text is shown whether or not the post succeeded.
                TToastNew.show(_activity, response.body().info);
                if (response.body().code == 1) {
                    et_text.setText("");
                    // After a successful post, the list reloads so the new question can appear.
                    onRefresh(refreshView);
                }
            }
        });
    }
}
