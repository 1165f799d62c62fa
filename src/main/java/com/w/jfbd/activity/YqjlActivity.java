/*
 * Shows the user's commission income records for one year and month, with that month's total, the
 * current balance, and ads. The year and month strings start at the current date and are changed
 * through a year-month picker. Each change calls onRefresh, which clears the shown rows before
 * delegating to the base class refresh. getListData posts uid, year, month and appid, sets the
 * total label from the reply and appends the returned rows. The withdraw button opens TxActivity.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.R;
import com.w.jfbd.adapter.TjAdapter;
import com.w.jfbd.bean.FyBean;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class YqjlActivity extends MyBaseActivity {
    RecyclerView recyclerView;
    TextView tv_zj,tvNickname;
    TextView tv_tab,tv_time,tv_yongjin;
    private TjAdapter adapter;
    SmartRefreshLayout refreshView;
    private TextView tv_title;
    /**
     * The adapter holds this same list, so every change is followed by notifyDataSetChanged.
     */
    private List<FyBean.DataDTO> list = new ArrayList<>();
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;
    /**
     * Both are sent as strings exactly as stored. The first value from getMonth has no padding
     * ("3"), while the picker stores two digits ("03").
     */
    private String yue,year;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_yqjl);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        recyclerView = findViewById(R.id.recyclerView);
        tv_zj = findViewById(R.id.tv_zj);
        tvNickname = findViewById(R.id.tv_fyjl_text);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tab.setText(userinfo().getLevel_name());
        tvNickname.setText("我的ID:" + userinfo().getUnionId());
        tv_yongjin = findViewById(R.id.tv_yongjin);
        tv_time = findViewById(R.id.tv_time);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("分佣收益记录");
        refreshView = findViewById(R.id.refreshView);
        initRefesh(refreshView, true,false);
        adapter = new TjAdapter(list, _activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        // In March, getMonth returns 3, so the label reads the year followed by 年3月 and the first
        // request sends month "3".
        year=getYear()+"";
        yue=getMonth()+"";
        tv_time.setText(year+"年"+yue+"月");
        // The first load starts here, before the ad views are looked up.
        onRefresh(refreshView);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        native_ad_view=findViewById(R.id.native_ad_view);
        native_selfrender_view=findViewById(R.id.native_selfrender_view);
        bannerContainer=findViewById(R.id.bannerContainer);
        initOpen();
        // The stored balance string is parsed and divided by 10000 before display; parseDouble
        // throws NumberFormatException if the string is not numeric.
        tv_yongjin.setText("¥"+ DoubleUtil.div(Double.parseDouble(userinfo().getY_balance()),10000.0));
        findViewById(R.id.tv_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxActivity.GOTO(_activity,2);
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows only the year and month columns; a selection reformats both
                // strings, updates the label and reloads.
                TimePickerView pvTime = new TimePickerBuilder(_activity, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // Both formatters use the default locale; "MM" always yields two digits,
                        // so after a pick March is sent as "03".
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                        SimpleDateFormat formatter1 = new SimpleDateFormat("MM");
                        year=formatter.format(date);
                        yue=formatter1.format(date);
                        tv_time.setText(year+"年"+yue+"月");
                        onRefresh(refreshView);

                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                        .setLineSpacingMultiplier(2f)
                        .isAlphaGradient(true)
                        .build();
                pvTime.show();
            }
        });
    }

    /**
     * Reads the year from a fresh default-time-zone Calendar on every call.
     */
    public static int getYear() {
        //获取Calendar对象
        Calendar calendar = Calendar.getInstance();
        //获取当前年
        return calendar.get(Calendar.YEAR);
    }
    /**
     * Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; January returns 1.
     */
    public static int getMonth() {
        //获取Calendar对象
        Calendar calendar = Calendar.getInstance();
        //获取当前月
        return calendar.get(Calendar.MONTH)+1;
    }
    /**
     * Sets up the three ad slots on this screen through the shared AdUtils instance.
     */
    private void initOpen(){
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(bannerContainer);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The rows are cleared before the base refresh so that the new page does not append to
        // stale entries.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("month", yue);
        map.put("year", year);
        map.put("appid", Key.NUM);
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/yongjin_liebiao_list", this, map, new JsonCallback<FyBean>() {
            @Override
            public void onSuccess(Response<FyBean> response) {
                if (response.body().getCode() == 1) {
                    // On success the info field carries the month's total; on failure the same
                    // field carries the error text shown in the toast.
                    tv_zj.setText("累计获得佣金 :"+response.body().getInfo()+"元");
                    // The load state is updated with the new rows before they are appended.
                    checkLoadState(refreshView, response.body().getData());
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    checkLoadState(refreshView);
                    TToastNew.show(_activity,response.body().getInfo());
                }
            }

            @Override
            public void onError(Response<FyBean> response) {
                super.onError(response);
                // A network error only ends the loading state; the list stays as onRefresh left
                // it.
                checkLoadState(refreshView);
            }
        });
    }
}
