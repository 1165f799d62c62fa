/*
 * Runs the cash-out screen for one of two balances, chosen by the "type" extra. It shows the
 * balance and the bound payout account, loads withdrawal tiers into a grid, and chains a
 * withdrawal through several checks. A tap on the withdraw button goes through the payout-method
 * radio buttons, then initTxGo (invitation-code check), then initGoTx (click throttle and an
 * AdUtils callback), then initTx (server real-name check), and finally initTxNext, which submits
 * the request. The selected tier lives in mPosition and dataList; initGridView fills them and
 * initGoTx reads them. The text of tv_zfb doubles as the bound-account flag: onCreate and
 * onZfbItemClick set it, and the click handlers compare it.
 */
package com.w.jfbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.adapter.TxNumAdapter;
import com.w.jfbd.bean.TxMobel;
import com.w.jfbd.dialog.FangchenmiDialog;
import com.w.jfbd.dialog.ShowShiMingDialog;
import com.w.jfbd.dialog.ShowYqmDialog;
import com.w.jfbd.dialog.ShowZfbDialog;
import com.w.jfbd.dialog.ShowZfbTextDialog;
import com.w.jfbd.dialog.TxSuccessDialog;
import com.w.jfbd.dialog.TxjlDialog;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.MyGridView;
import com.wd.topon.game.bean.TxlistBean;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.SystemMsgUtil;
import com.wd.topon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxActivity extends MyBaseActivity implements ShowZfbDialog.ItemOnClickInterface {

    private MyGridView gridView;
    private List<TxlistBean.DataDTO> dataList;
    private TxNumAdapter adapter;
    /**
     * Index of the selected tier in dataList; starts at 0 to match the first item that
     * initGridView preselects.
     */
    private int mPosition = 0;

    /**
     * A value of 1 selects the balance and shouyi figures; any other value selects y_balance,
     * yongjin and the fee label. It is also sent as tixian_type in the real-name check and the
     * withdrawal request.
     */
    int formType = 1;

    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout mBannerContainer;

    ShowZfbDialog showZfbDialog;
    ShowZfbTextDialog showZfbTextDialog;

    TextView tvJb,tv_shouxufei;
    private TextView ivTx;

    TextView tv_gq,tv_zfb,tv_more,tv_zj;
    LinearLayout cl_more;
    RadioButton rb_webchart, rb_alipay;
    RadioGroup radio_group;

    /**
     * Starts the screen with the balance kind; onCreate reads it back into formType and falls back
     * to 1 when the extra is absent.
     */
    public static void GOTO(Context context, int type) {
        Intent intent = new Intent(context, TxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tx);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        formType = getIntent().getIntExtra("type", 1);
        showZfbDialog = new ShowZfbDialog(this);
        showZfbTextDialog = new ShowZfbTextDialog(this);
        // ShowZfbDialog reports an entered account back through onZfbItemClick, which is why this
        // activity is its listener.
        showZfbDialog.setItemOnClickInterface(this);
        StatusBarUtil.StatusBarHeiZi(_activity);

        tvJb = findViewById(R.id.tv_jb);
        tv_shouxufei = findViewById(R.id.tv_shouxufei);
        tv_gq = findViewById(R.id.tv_gq);
        cl_more = findViewById(R.id.cl_more);
        tv_zj = findViewById(R.id.tv_zj);
        tv_zfb = findViewById(R.id.tv_zfb);
        ivTx =  findViewById(R.id.iv_tx);
        rb_alipay = findViewById(R.id.rb_alipay);
        rb_webchart = findViewById(R.id.rb_webchart);
        tv_more = findViewById(R.id.tv_more);
        gridView = findViewById(R.id.gridview);
        radio_group = findViewById(R.id.radio_group);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        mBannerContainer = findViewById(R.id.bannerContainer);

        // The account counts as bound only when both name and number are non-empty. The exact
        // label strings are compared again in the click handlers, so any change to them must be
        // made in all of those places.
        if (!TextUtils.isEmpty(userinfo().getZfb_name()) && !TextUtils.isEmpty(userinfo().getZfb_number())){
            tv_zfb.setText("我的支付宝");
        }else {
            tv_zfb.setText("支付宝未绑定");
        }


        if (formType == 1) {
            //盈利币
            tvJb.setText(DoubleUtil.divs(Double.parseDouble(userinfo().getBalance()), 10000, 2) + "元");
            tv_zj.setText("¥" + userinfo().getShouyi_sum_price());
            tv_shouxufei.setVisibility(View.GONE);
        } else {
            //佣金
            tvJb.setText(DoubleUtil.divs(Double.parseDouble(userinfo().getY_balance()), 10000, 2) + "元");
            tv_zj.setText("¥" + userinfo().getYongjin_sum_price());

            // The fee label appears only for a positive percentage: 5 shows "(5%提现手续费)", while
            // zero hides it.
            if (userinfo().getLevel_tiixian_baifenbi() > 0){
                tv_shouxufei.setVisibility(View.VISIBLE);
                tv_shouxufei.setText("("+ userinfo().getLevel_tiixian_baifenbi()+"%提现手续费)");
            }else {
                tv_shouxufei.setVisibility(View.GONE);
            }
        }




        findViewById(R.id.tv_txjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_more.setVisibility(View.GONE);
                startActivity(new Intent(TxActivity.this, TxjlActivity.class));
            }
        });
        findViewById(R.id.tv_gqdhjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TxActivity.this, GqDhActivity.class));
            }
        });
        findViewById(R.id.tv_gqsyjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TxActivity.this, GqlistActivity.class));
            }
        });

        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unbound account opens the entry dialog; a bound one opens the display dialog,
                // filled from the stored user info. The menu panel is closed either way.
                if (tv_zfb.getText().equals("支付宝未绑定")) {
                    showZfbDialog.show();
                } else {
                    showZfbTextDialog.show();
                    showZfbTextDialog.setData(userinfo().getZfb_name(),userinfo().getZfb_number());
                }
                cl_more.setVisibility(View.GONE);
            }
        });

        // Starts the tier request before the withdraw button is wired. Until the response arrives,
        // dataList is empty and initGoTx returns without acting.
        initGridView();
        ivTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay needs a bound account first; otherwise a notice dialog shows
                // XApplication.ZFBTISHI. The other option goes straight on. Type 1 or 2 is carried
                // through every later step as the server's type field.
                if (rb_alipay.isChecked()) {
                    if (tv_zfb.getText().equals("支付宝未绑定")) {
                        FangchenmiDialog fangchenmiDialog = new FangchenmiDialog(_activity);
                        fangchenmiDialog.show();
                        fangchenmiDialog.setData(XApplication.ZFBTISHI);
                    } else {
                        initTxGo(1);
                    }
                } else if (rb_webchart.isChecked()) {
                    initTxGo(2);
                } else {
                    TToastNew.show("请选择提现方式");
                }
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxjlDialog txjlDialog = new TxjlDialog(TxActivity.this);
                txjlDialog.show();
            }
        });

        initOpen();

        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_more.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_more.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_js).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuquanAcrtivity.GO(_activity,1);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks the server whether the user has passed real-name verification for this payout type and
     * tier. Only is_shiming equal to 1 moves on to the actual withdrawal; any other value opens
     * the verification dialog. A non-1 code only shows the server message. The tvJb parameter is
     * the label that initTxNext updates.
     */
    public void initTx(TextView tvJb, String price, int type, String id) {
        HashMap<String, String> stringHashMap9 = new HashMap<>();
        stringHashMap9.put("uid", userinfo().getUnionId());
        stringHashMap9.put("type", type + "");
        stringHashMap9.put("peizhi_id", id);
        stringHashMap9.put("tixian_type", formType + "");
        OkUtil.postRequest(Key.HttpUrl + "api/HuiFu/get_is_real_authentication", this, stringHashMap9, new JsonCallback<TxMobel>() {
            @Override
            public void onSuccess(Response<TxMobel> response) {
                if (response.body().getCode() == 1) {
                    if (response.body().getData().getIs_shiming() == 1) {
                        initTxNext(tvJb, price, type, id);
                    } else {
                        initShiming(type);
                    }
                } else {
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }
        });
    }

    /**
     * Collects name, ID number and phone in a dialog and posts them with the payout type. The
     * server message is shown whatever the code, and the withdrawal is not resumed afterwards, so
     * the user has to tap withdraw again.
     */
    private void initShiming(int type) {
        ShowShiMingDialog dialog = new ShowShiMingDialog(_activity);
        dialog.show();
        dialog.setItemOnClickInterface((name, idcard, phone) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", userinfo().getUnionId());
            map.put("type", type + "");
            map.put("name", name);
            map.put("idcard", idcard);
            map.put("phone", phone);
            OkUtil.postRequest(Key.HttpUrl + "api/HuiFu/shiming_renzheng", this, map, new JsonCallback<TxMobel>() {
                @Override
                public void onSuccess(Response<TxMobel> response) {
                    response.body().getCode();
                    TToastNew.show(_activity, response.body().getInfo());
                }
            });
        });
    }

    /**
     * Submits the withdrawal with the tier price as coin, plus device details from SystemMsgUtil
     * and the OAID from DeviceIdentifier.
     */
    private void initTxNext(TextView tvJb, String price, int type, String id) {
        HashMap<String, String> stringHashMap9 = new HashMap<>();
        stringHashMap9.put("unionId", userinfo().getUnionId());
        stringHashMap9.put("coin", price);
        stringHashMap9.put("type", type + "");
        stringHashMap9.put("peizhi_id", id);
        stringHashMap9.put("black_box", "");
        stringHashMap9.put("device_type", SystemMsgUtil.getDeviceInfo());
        stringHashMap9.put("device_id", DeviceIdentifier.getOAID(this));
        stringHashMap9.put("tixian_type", formType + "");
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/user_withdrawal", this, stringHashMap9, new JsonCallback<TxMobel>() {
            @Override
            public void onSuccess(Response<TxMobel> response) {
                if (response.body().getCode() == 1) {
                    TxSuccessDialog txSuccessDialog = new TxSuccessDialog(_activity);
                    txSuccessDialog.show();
                    // The new balance is taken from the response rather than computed locally, and
                    // is passed with 10000 to DoubleUtil.div, much as the balances are formatted
                    // in onCreate.
                    tvJb.setText(DoubleUtil.div(Double.parseDouble(response.body().getData().getBalance()), 10000) + "元");
                }

                // Shown on success and failure alike, so a failure reaches the user only through
                // this message.
                TToastNew.show(_activity, response.body().getInfo());
            }
        });
    }

    /**
     * Uses the AdUtils instance for this activity to open a full-screen placement, fill the native
     * slot and show the banner container.
     */
    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();//打开插全屏
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(mBannerContainer);
    }

    private void initTxGo(int type) {
        // Users without a stored recommend code must enter one first. The dialog hands the code to
        // initYzm, and initGoTx is not called on this path.
        if (TextUtils.isEmpty(userinfo().getPrecommend_code())) {
            ShowYqmDialog showYqmDialog = new ShowYqmDialog(_activity);
            showYqmDialog.setItemOnClickInterface(new ShowYqmDialog.ItemOnClickInterface() {
                @Override
                public void onYqmItemClick(String yzm) {
                    initYzm(yzm,1,showYqmDialog);
                }
            });
            showYqmDialog.show();
        }  else {
            initGoTx( type);
        }


    }

    private void initGoTx(int type) {
        // Utils.isFastClick gates the whole step; when it returns false, the user gets a toast
        // instead.
        if (Utils.isFastClick()) {

            if (dataList.isEmpty()) {
                return;
            }
            // The price is captured now, while the tier id is read from mPosition when the
            // callback fires. Both come from the same tier only if the selection has not changed
            // in between.
            String finalStr = dataList.get(mPosition).getPrice();
            // The withdrawal continues only from inside this callback, and only when it reports ad
            // type 2. Any other type or status ends the flow without a message.
            AdUtils.getInstance(_activity).setCsjjhId(102, true, new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean data) {
                    // status 3 and 4 both continue with the withdrawal
                    if (data.getAdType() == 2){
                        if (data.getStatus() == 3){
                            initTx(tvJb, finalStr, type, dataList.get(mPosition).getId());
                        }else if (data.getStatus() == 4){
                            initTx(tvJb, finalStr, type, dataList.get(mPosition).getId());
                        }
                    }

                }
            });

        } else {
            TToastNew.show(_activity, "禁止连续点击");
        }

    }

    private void initGridView() {
        // A new empty list is assigned before the request, so the empty check in initGoTx holds
        // while loading.
        dataList = new ArrayList<>();
        HashMap<String, String> stringHashMap9 = new HashMap<>();
        stringHashMap9.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/user_withdrawal_list", this, stringHashMap9, new JsonCallback<TxlistBean>() {
            @Override
            public void onSuccess(Response<TxlistBean> response) {
                if (response.body().getCode() == 1) {
                    dataList.addAll(response.body().getData());
                    // Marks the first tier as selected so the grid matches the initial mPosition
                    // of 0.
                    dataList.get(0).setC(true);
                    adapter = new TxNumAdapter(_activity, dataList);
                    gridView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPosition = position;

                            // Leaves exactly one item flagged. With three tiers and a tap on index
                            // 2, the flags become false, false, true and mPosition becomes 2.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) {
                                    dataList.get(i).setC(true);
                                } else {
                                    dataList.get(i).setC(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onError(Response<TxlistBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * On success, name and number are written into the logged-in UserBean and saved. Switching the
     * label makes later clicks treat the account as bound.
     */
    @Override
    public void onZfbItemClick(String zfb_number, String zfb_name) {
        HashMap<String, String> stringHashMap9 = new HashMap<>();
        stringHashMap9.put("unionId", userinfo().getUnionId());
        stringHashMap9.put("zfbnumber", zfb_number);
        stringHashMap9.put("zfbname", zfb_name);

        OkUtil.postRequest(Key.HttpUrl + "api/tj/updateZfb", this, stringHashMap9, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    tv_zfb.setText("我的支付宝");
                    ListDataSave save = new ListDataSave(_activity);
                    UserBean userBean = userinfo();
                    userBean.setZfb_name(zfb_name);
                    userBean.setZfb_number(zfb_number);
                    save.setDataList(userBean);

                }
                // The server message is shown whether or not the update succeeded.
                TToastNew.show(_activity, response.body().info);
            }
        });
    }
}
