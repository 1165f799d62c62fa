/*
 * Shows a paged list of earnings records fetched from the server, with a header total read from
 * the cached user info and ad slots below the list. onCreate binds the views, attaches ZhAdapter
 * to the shared list and starts an initial refresh. Pressing Enter in the search field starts a
 * refresh as well. A refresh clears the list and hands off to the base class, while load-more
 * marks the request as non-refresh and calls getListData. getListData posts the user id, app id
 * and current pageNumber, and on success appends the returned page to the same list the adapter
 * reads.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.ZhAdapter;
import com.w.jfbd.bean.ZHBean;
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

public class zhuanhuajlActivity extends MyBaseActivity {
    RecyclerView recyclerView;
    EditText search;
    private ZhAdapter adapter;
    SmartRefreshLayout refreshView;
    /**
     * Shared by reference with ZhAdapter. A refresh clears it and each successful page is
     * appended, so it holds every page loaded since the last refresh, in order.
     */
    private List<ZHBean.DataDTO> list = new ArrayList<>();
    TextView tv_zj;
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_zhjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_zj = (TextView) findViewById(R.id.tv_zj);
        tv_zj.setText("累积额外收益 :"+userinfo().getSum_zhunhua_price()+"金币");
        search = (EditText) findViewById(R.id.search);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("赚动额外收益记录");
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
        initRefesh(refreshView, true);
        adapter = new ZhAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));

        // The adapter is set before this first load so that onRefresh and the success callback
        // have a non-null adapter to notify.
        onRefresh(refreshView);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up of Enter is handled, and returning true consumes it. Key-down
                // and all other keys return false, so the EditText still processes them normally.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    onRefresh(refreshView);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        native_ad_view = (ATNativeView) findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
        initOpen();
    }

    /**
     * Runs after the ad view fields are assigned in onCreate; calling it earlier would hand null
     * views to the ad helpers.
     */
    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }

    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears old rows and notifies at once so stale items are not shown while the first page
        // loads. The null check covers a call made before the adapter exists.
        list.clear();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Marks this load as an append rather than a replace before fetching the next page.
        isRefesh = false;
        getListData();
    }

    @Override
    protected void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        // pageNumber belongs to the base class and is sent as a string, e.g. page 2 becomes "2".
        params.put("page", "" + pageNumber);

        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/get_zhuanhua_nubmer", this, params, new JsonCallback<ZHBean>() {
            @Override
            public void onSuccess(Response<ZHBean> response) {
                // Any code other than 1 ends the loading state and shows the server's info text as
                // a toast, leaving the list as it was.
                if (response.body().getCode() != 1) {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                    return;
                }
                if (response.body().getCode() == 1) {
                    // The page is passed to checkLoadState before it is appended, e.g. a 10-item
                    // page grows a 20-item list to 30.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }
        });

    }
}
