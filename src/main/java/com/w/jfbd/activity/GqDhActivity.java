/*
 * Shows a paged list of records fetched from the api/tj/get_guquan_duihuan_log endpoint, reusing
 * the ac_txjl layout with its title set in code. A refresh clears the list before the base class
 * starts over, and a load more fetches the next page. Each successful response appends its data to
 * the list shared with GqListAdapter. A banner ad is shown during creation, after the AdUtils
 * setCqp call.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.GqListAdapter;
import com.w.jfbd.bean.GqBean;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**股权兑换记录**/
public class GqDhActivity extends MyBaseActivity {

    TextView tv_title;

    SmartRefreshLayout refreshView;

    RecyclerView recyclerView;

    FrameLayout bannerContainer;


    private GqListAdapter adapter;
    private List<GqBean.InfoDTO> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with another screen, so the title text is set here.
        setContentView(R.layout.ac_txjl);
        StatusBarUtil.transparencyBar(_activity);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("股权兑换记录");
        bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
        initRefesh(refreshView,true);
        // The adapter keeps the same list instance that onRefresh clears and getListData fills.
        adapter = new GqListAdapter(list,_activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // Called after the adapter exists, so the list is cleared and the adapter notified before
        // the first load.
        onRefresh(refreshView);
        AdUtils.getInstance(_activity).setCqp();
        initOpen();
    }

    //展示横幅广告
    private void initOpen() {
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        // Only the page number is sent; no page size is given.
        map.put("page",pageNumber + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/get_guquan_duihuan_log",this,map,new JsonCallback<GqBean>() {
            @Override
            public void onSuccess(Response<GqBean> response) {
                // On code 1 the page's data first goes to checkLoadState, so a short or empty page
                // can end loading, and is then appended.
                if(response.body().getCode() == 1){
                    checkLoadState(refreshView,response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }else{
                    // A non-success code ends loading and shows the server's info text.
                    checkLoadState(refreshView);
                    TToastNew.show(_activity,response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<GqBean> response) {
                // A failed request only ends the loading state; the list keeps its current rows.
                super.onError(response);
                checkLoadState(refreshView);
            }
        });
    }
}
