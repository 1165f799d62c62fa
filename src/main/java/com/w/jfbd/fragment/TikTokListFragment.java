/*
 * Shows one category's short-drama list as a three-column grid with pull-to-refresh and paging.
 * initView reads classid and zongclassid from the arguments, attaches the adapter to the data list
 * and calls onRefresh. onRefresh clears that list before handing off to the base class.
 * getListData posts the page number with a fixed limit of 21, decrypts the response, appends its
 * items and passes them to checkLoadState. pageNumber and isRefesh come from BaseFragment and
 * carry the paging state between calls.
 */
package com.w.jfbd.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.TikTokListAdapter;
import com.w.jfbd.bean.DuanjuData;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.ty.BaseFragment;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.AESCBCUtils;
import com.wd.topon.videoplayer.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikTokListFragment extends BaseFragment {


    private RecyclerView mRecyclerView;
    private TikTokListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<TiktokBean> data = new ArrayList<>();
    private SmartRefreshLayout refreshView;
    String classid;
    String zongclassid;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tiktok_list;
    }


    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        // Both ids need to be supplied, because getListData calls equals on classid and
        // zongclassid.
        if (arguments != null) {
            classid = arguments.getString("classid");
            zongclassid = arguments.getString("zongclassid");
            L.i("&&&&&&" + data);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_tiktok);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
        // With 3 columns and a page limit of 21, a full page fills 7 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new TikTokListAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        initRefesh(refreshView, true);
        onRefresh(refreshView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before super.onRefresh removes stale items at once, so the
        // reloaded first page is not appended after them.
        data.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isRefesh = false;
        getListData();

    }

    /*** 获取短剧列表*/
    @Override
    protected void getListData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber + "");
        params.put("limit", "21");
        // Picks which ids to send. If both are "0", both are sent as "0"; if only classid is "0",
        // only zong_class_id is sent; any other classid sends only class_id. Example: classid "5"
        // with zongclassid "2" sends class_id=5 alone.
        if (classid.equals("0") && zongclassid.equals("0")) {
            params.put("zong_class_id", zongclassid);
            params.put("class_id", classid);
        } else if (classid.equals("0")) {
            params.put("zong_class_id", zongclassid);
        } else {
            params.put("class_id", classid);
        }
        params.put("list_name", "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/duanju_list", this, params, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                if (response.body().getCode() == 1) {
                    String jiexi = AESCBCUtils.decrypt(response.body().getData());
                    Log.v("****", jiexi);
                    DuanjuData mDuanjuData = JSONObject.parseObject(jiexi, DuanjuData.class);
                    // Items are appended, so each page extends the list; a refresh empties it
                    // first in onRefresh. checkLoadState receives this page's items.
                    data.addAll(mDuanjuData.getList());
                    checkLoadState(refreshView, mDuanjuData.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Failure codes, and request errors in onError, call the one-argument
                    // checkLoadState, which gets no items.
                    checkLoadState(refreshView);
                    TToastNew.show(getActivity(), response.body().getInfo());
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
