/*
 * Home-screen fragment that shows the signed-in user's profile, balance and progress, a
 * server-driven icon grid, reward entry points and a row of promoted apps, and that finishes a
 * WeChat sign-in. initView binds every view, wires the click handlers, subscribes to BaseApp's
 * isCheckUser flag and loads the grid. Each time the fragment resumes it refreshes user info and
 * calls intifz, which fills the profile and calls initTb. initTb reloads the reward config into
 * jiliId, sousuoId and renwuId, and the click handlers read those ids. Sign-in runs
 * requestDataToken, then initCxPhone, then either UpDataName and initTel or straight to
 * initLoginData, and ends by calling intifz.
 */
package com.w.jfbd.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.dankex.plugin.DankeX;

import com.bumptech.glide.Glide;
import com.bytedance.applog.game.GameReportHelper;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.lzy.okgo.model.Response;
import com.w.jfbd.ClickUtils;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.activity.GqDhActivity;
import com.w.jfbd.activity.GuquanHuodeActivity;
import com.w.jfbd.activity.JiangliActivity;
import com.w.jfbd.activity.LybActivity;
import com.w.jfbd.activity.TikTok2Activity;
import com.w.jfbd.activity.TxActivity;
import com.w.jfbd.activity.myjljlActivity;
import com.w.jfbd.adapter.XxGridAdapter;
import com.w.jfbd.bean.HomeListBean;
import com.w.jfbd.bean.LingquZhuanhuaBean;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.bean.ZhuanhuaBean;
import com.w.jfbd.dialog.LingQuGameDialog;
import com.w.jfbd.dialog.QQEditDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.w.jfbd.dialog.ShowWanfaDialog;
import com.w.jfbd.dialog.ShowYqmDialog;
import com.w.jfbd.ty.MyBaseFragment;
import com.w.jfbd.view.ScrollingTextView;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.MoreBean;
import com.wd.topon.models.PhoneLoginBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.models.WxLoginBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class RoadFragment extends MyBaseFragment {
    CircleImageView authorAvatar;
    TextView tvNickname, tv_nickname_shifu, tvJb, tvTab, tvTx, tv_ym, tv_ptrh, tv_pttx, tv_bfb, tv_ktx_text, tv_time;
    FrameLayout mBannerContainer;
    private TextView tv_bd_1, tv_bd_2, tv_bd_3,tv_bottom_text1, tv_bottom_text2, tv_bottom_text3,tv_bottom_text4;
    GridView GridViewIcon;
    ConstraintLayout ll_bottom;
    TextView iv_bottom_1, iv_bottom_2, iv_bottom_3, iv_bottom_4, iv_qq, iv_qq1, iv_qq2, tv_bd_4;
    private TextView iv_wlq_img_1, iv_wlq_img_2, iv_wlq_img_3;
    ScrollingTextView textview;
    /**
     * Holds the id of the config entry whose type begins with "0". It is 0 until initTb finds such
     * an entry, and initMR clears it on each refresh; while it is 0, tapping tv_bd_1 only shows a
     * toast.
     */
    private int jiliId = 0;
    /**
     * Set by initTb: true when the type-"0" entry has is_status 0, which is the case where its
     * badge is shown.
     */
    private boolean isHaveGuang = false;
    /**
     * initTb fills sousuoId and renwuId from class_id; each is reset to 0 by initMR before a new
     * response is applied.
     */
    private int sousuoId = 0, renwuId = 0, isFirst = 0;

    @Override
    public Object getLayoutId() {
        return R.layout.layout_road;
    }

    @Override
    protected void initView(View view) {
        // Must run first: every listener and call below dereferences the view fields that initCSH
        // assigns, and would throw a NullPointerException on unbound fields.
        initCSH(view);

        // Giving the root a click listener makes it clickable, so it consumes taps that would
        // otherwise pass through to views behind it.
        view.findViewById(R.id.cl_all).setOnClickListener(v -> {
        });
        view.findViewById(R.id.iv_qq3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a one-item playlist of type -1 holding the tutorial mp4 URL, and opens
                // the video screen at index 0 with a zero long argument.
                TiktokBean bean = new TiktokBean();
                bean.setCount_num(1);
                bean.setType(-1);
                bean.setList_type("mp4");
                bean.setList_mulu(XApplication.TUTORIAL_URL);
                TikTok2Activity.start(getActivity(), bean, 0, 0L);
            }
        });
        view.findViewById(R.id.iv_qq4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LybActivity.class));
            }
        });
        view.findViewById(R.id.tv_dali_text).setOnClickListener(v -> {
            new ShowWanfaDialog(getActivity()).show();
        });
        view.findViewById(R.id.tv_tab).setOnClickListener(v -> {
            new ShowWanfaDialog(getActivity()).show();
        });
        BaseApp.initYJ();
        ClickUtils.getDeviceId();
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QQEditDialog dialog = new QQEditDialog(getActivity());
                dialog.setItemOnClickInterface(new QQEditDialog.ItemOnClickInterface() {
                    @Override
                    public void onItemClick(String ali) {
                        // The string returned by the dialog is ignored; confirming always opens
                        // the QQ group for BaseApp.QQ_KEY.
                        Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
                    }
                });
                dialog.show();
            }
        });
        iv_qq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), GqDhActivity.class));
            }
        });
        tv_bd_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), GuquanHuodeActivity.class));
            }
        });
        tv_bd_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // jiliId is non-zero only after initTb has seen a config entry whose type begins
                // with "0".
                if (jiliId != 0) {
                    initJl();
                } else {
                    TToastNew.show("暂未配置奖励");
                }
            }
        });
        tv_bd_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sousuoId comes from an entry of type 4, 8 or 10, and the reward screen is opened
                // for that class id.
                if (sousuoId != 0) {
                    JiangliActivity.GoTo(getActivity(), sousuoId);
                } else {
                    TToastNew.show("暂未配置奖励");
                }
            }
        });
        iv_qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen opens only when goLogin() returns true, as for tvTx below.
                if (goLogin()) {
                    startActivity(new Intent(getActivity(), myjljlActivity.class));
                }
            }
        });
        tvTx.setOnClickListener(v -> {
            if (goLogin()) {
                TxActivity.GOTO(getActivity(), 1);
            }
        });
        // Registered before the grid request, so a sign-in signalled while the view exists
        // refreshes the profile through intifz.
        onCheckUser();
        authorAvatar.setOnClickListener(v -> {
            initMineClick();
        });
        tvNickname.setOnClickListener(v -> {
            initMineClick();
        });
        MokuHelper.requestPermissions(getActivity());
        initData();
        // A view holds one click listener, so these replace the initMineClick handlers set just
        // above; taps on the avatar or nickname now run goLogin.
        authorAvatar.setOnClickListener(v -> {
            goLogin();
        });
        tvNickname.setOnClickListener(v -> {
            goLogin();
        });
        // The marquee text is shown here only if the config has already loaded; intifz sets it
        // again on each refresh.
        if (!TextUtils.isEmpty(XApplication.xingkong_website)) {
            textview.setText(XApplication.xingkong_website);
        }
        tv_nickname_shifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user_pid or "0" means no master is bound yet, and only then does the
                // tap open the invite-code dialog. Once a master is bound, the tap does nothing.
                if (TextUtils.isEmpty(userinfo().getUser_pid()) || userinfo().getUser_pid().equals("0")) {
                    ShowYqmDialog dialog = new ShowYqmDialog(getActivity());
                    dialog.setItemOnClickInterface(new ShowYqmDialog.ItemOnClickInterface() {
                        @Override
                        public void onYqmItemClick(String data) {
                            // The entered code goes to initYzm with mode 1, together with the view
                            // it should update.
                            initYzm(data, 1, tv_nickname_shifu);
                        }
                    });
                    dialog.show();
                }
            }
        });
        tv_bd_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goLogin()) {
                    LingQuGameDialog dialog = new LingQuGameDialog(getActivity());
                    dialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemClick(int age) {
                            // Type 1: initClick claims the coins itself (initJinbi), so the callback
                            // has nothing left to do.
                            initClick(new ICallBack<String>() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            }, 1);
                        }
                    });
                    dialog.show();
                    // The timer value is applied after show(), once the dialog is on screen.
                    dialog.setTime(1);
                }
            }
        });
    }

    /**
     * Loads the promoted-app list for the user's unionId and shows the bottom bar only when it is
     * non-empty. Index 0 drives tv_bd_3 and its label iv_wlq_img_3; indexes 1 to 4 drive the four
     * bottom slots. Entries past index 4 are ignored. An installed package gets a "去打开" label that
     * launches it, and any other package gets a "去下载" label that opens its download link.
     */
    private void initMore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getMoreGameList", this, map, new JsonCallback<ResponseBean<List<MoreBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<MoreBean>>> response) {
                if (response.body().code == 1) {
                    if (response.body().data.size() > 0) {
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Effectively final copy of i, so the click lambdas can capture the index.
                        int i1 = i;
                        if (Utils.isInstalled(getActivity(), response.body().data.get(i).getPackage_name())) {
                            if (i == 0) {
                                iv_wlq_img_3.setText("去打开");
                                iv_wlq_img_3.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tab));
                                // Replaces the reward-dialog listener that initView set on
                                // tv_bd_3, so after this response that button opens or downloads
                                // the first app.
                                tv_bd_3.setOnClickListener(v -> openApp(response.body().data.get(i1).getPackage_name()));
                            } else if (i == 1) {
                                tv_bottom_text1.setText("去打开");
                                tv_bottom_text1.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tab));
                                iv_bottom_1.setOnClickListener(v -> openApp(response.body().data.get(i1).getPackage_name()));
                            } else if (i == 2) {
                                tv_bottom_text2.setText("去打开");
                                tv_bottom_text2.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tab));
                                iv_bottom_2.setOnClickListener(v -> openApp(response.body().data.get(i1).getPackage_name()));
                            } else if (i == 3) {
                                tv_bottom_text3.setText("去打开");
                                tv_bottom_text3.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tab));
                                iv_bottom_3.setOnClickListener(v -> openApp(response.body().data.get(i1).getPackage_name()));
                            } else if (i == 4) {
                                tv_bottom_text4.setText("去打开");
                                tv_bottom_text4.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tab));
                                iv_bottom_4.setOnClickListener(v -> openApp(response.body().data.get(i1).getPackage_name()));
                            }
                        } else {

                            if (i == 0) {
                                iv_wlq_img_3.setText("去下载");
                                iv_wlq_img_3.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tap_lan));
                                tv_bd_3.setOnClickListener(v -> quxiazai(response.body().data.get(i1).getHref(), response.body().data.get(i1).getPackage_name()));
                            } else if (i == 1) {
                                tv_bottom_text1.setText("去下载");
                                tv_bottom_text1.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tap_lan));
                                iv_bottom_1.setOnClickListener(v -> quxiazai(response.body().data.get(i1).getHref(), response.body().data.get(i1).getPackage_name()));
                            } else if (i == 2) {
                                tv_bottom_text2.setText("去下载");
                                tv_bottom_text2.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tap_lan));
                                iv_bottom_2.setOnClickListener(v -> quxiazai(response.body().data.get(i1).getHref(), response.body().data.get(i1).getPackage_name()));
                            } else if (i == 3) {
                                tv_bottom_text3.setText("去下载");
                                tv_bottom_text3.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tap_lan));
                                iv_bottom_3.setOnClickListener(v -> quxiazai(response.body().data.get(i1).getHref(), response.body().data.get(i1).getPackage_name()));
                            } else if (i == 4) {
                                tv_bottom_text4.setText("去下载");
                                tv_bottom_text4.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.home_tap_lan));
                                iv_bottom_4.setOnClickListener(v -> quxiazai(response.body().data.get(i1).getHref(), response.body().data.get(i1).getPackage_name()));
                            }
                        }

                    }
                } else {
                    // A non-1 code hides the whole bar, leaving any earlier labels and listeners
                    // in place.
                    ll_bottom.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The check is on the package name, not on the URL. An entry with an empty package name shows
     * "暂未上架", and any other entry has its href opened with ACTION_VIEW.
     */
    private void quxiazai(String downloadAdress, String appname) {
        if (!TextUtils.isEmpty(appname)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadAdress));
            startActivity(intent);
        } else {
            TToastNew.show("暂未上架");
        }
    }

    public void openApp(String packageNames) {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageNames);
        // NEW_TASK together with RESET_TASK_IF_NEEDED starts the other app in its own task,
        // bringing it to a clean front state if it is already running.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Claims the type-"0" reward. The user confirms in the dialog, initClick runs with mode 2, and
     * its callback claims against jiliId through initLingqu2.
     */
    private void initJl() {
        LingQuGameDialog dialog = new LingQuGameDialog(getActivity());
        dialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(int age) {
                initClick(new ICallBack() {
                    @Override
                    public void onCallBack(Object data) {
                        initLingqu2(jiliId + "");
                    }
                }, 2);
            }
        });
        dialog.show();
        dialog.setTime(1);
    }

    /**
     * Posts the claim using ecpm, ad_id and adType, which are inherited fields read at the moment
     * of the call, so it is called only from initClick's callback. is_motivate is always "1".
     */
    private void initLingqu2(String class_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        map.put("peizhi_id", class_id);
        map.put("coin", ecpm);
        map.put("trans_id", ad_id);
        map.put("is_motivate", "1");
        map.put("type_of", adType);
        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/lingqu_zhuanhua", this, map, new JsonCallback<LingquZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<LingquZhuanhuaBean> response) {
                // Code 1 shows the result dialog with the returned data; any other code shows the
                // server's info text as a toast.
                if (response.body().getCode() == 1) {
                    QiandaoSuccessDialog dialog = new QiandaoSuccessDialog(getActivity());
                    dialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String data) {
                            // Confirming refreshes user info and then the reward config, so
                            // balance and badges reflect the claim.
                            initInfoData("", null);
                            initTb();
                        }
                    });
                    // The dialog cannot be dismissed by back or by tapping outside, so the refresh
                    // above runs only through its button.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setData(response.body().getData());
                } else {
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });

    }

    /**
     * 设置信息
     */
    public void intifz() {
        // The config that carries the marquee text arrives after initView, so it is set here too.
        textview.setText(XApplication.xingkong_website);
        // Logged in: fill the profile and reload the config. Logged out: initWDL hides the account
        // views.
        if (isLogin()) {
            tvTab.setText(userinfo().getLevel_name());
            tvTab.setVisibility(View.VISIBLE);
            tvNickname.setText("我的ID:" + userinfo().getUnionId());
            // Same test as the nickname tap handler: an empty pid or "0" prompts the user to bind
            // a master.
            if (TextUtils.isEmpty(userinfo().getUser_pid()) || userinfo().getUser_pid().equals("0")) {
                tv_nickname_shifu.setText("点击绑定师傅");
            } else {
                tv_nickname_shifu.setText("师傅ID:" + userinfo().getUser_pid());
            }
            Glide.with(getActivity()).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
            tvJb.setVisibility(View.VISIBLE);
            tvTx.setVisibility(View.VISIBLE);
            tv_ktx_text.setVisibility(View.VISIBLE);
            tv_bfb.setVisibility(View.VISIBLE);
            // The raw balance string has trailing zeros removed by subZeroAndDot and is then
            // formatted by numshiWw.
            tvJb.setText(Utils.numshiWw(Utils.subZeroAndDot(userinfo().getBalance())));
            // An empty active_value shows "广告进度:0%"; a value of "35" shows "广告进度:35%".
            tv_bfb.setText(TextUtils.isEmpty(userinfo().getActive_value()) ? "广告进度:0%" : "广告进度:" + userinfo().getActive_value() + "%");
            tv_ptrh.setText(userinfo().getDay_user_count() + "人");
            tv_pttx.setText(userinfo().getDay_sum_withdrawals() + "元");
            // Chained here so every profile refresh also reloads the reward ids and badges.
            initTb();
        } else {
            initWDL();
        }
    }

    /**
     * Loads the reward config for this user and app. Each entry is sorted by the first
     * comma-separated token of its zhuanhua_type, and the result is stored in the id fields that
     * the tv_bd_1 and tv_bd_2 handlers check.
     */
    private void initTb() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);

        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/zhuanhua_peizhi_q_fenlei", this, map, new JsonCallback<ZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<ZhuanhuaBean> response) {
                if (response.body().getCode() == 1) {
                    // Clearing first means an entry missing from this response leaves no stale id
                    // or badge from the previous load.
                    initMR(response);
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        // Only the token before the first comma counts: "8,3" is read as "8" and
                        // lands in the search group. Tokens not listed here are ignored. When
                        // several entries fall in one group, the last one in the list wins.
                        switch (response.body().getData().get(i).getZhuanhua_type().split(",")[0]) {
                            case "4":
                            case "8":
                            case "10":
                                // This group and the task group store class_id, while the type-"0"
                                // case below stores the entry's own id.
                                sousuoId = response.body().getData().get(i).getClass_id();
                                // is_status 0 shows the badge on the search button, and any other
                                // value hides it.
                                if (response.body().getData().get(i).getIs_status() == 0) {
                                    iv_wlq_img_2.setVisibility(View.VISIBLE);
                                } else {
                                    iv_wlq_img_2.setVisibility(View.GONE);
                                }
                                break;
                            case "2":
                            case "9":
                            case "15":
                            case "20":
                                renwuId = response.body().getData().get(i).getClass_id();
                                break;
                            case "0":
                                jiliId = response.body().getData().get(i).getId();
                                if (response.body().getData().get(i).getIs_status() == 0) {
                                    iv_wlq_img_1.setVisibility(View.VISIBLE);
                                    isHaveGuang = true;
                                } else {
                                    iv_wlq_img_1.setVisibility(View.GONE);
                                    isHaveGuang = false;
                                }
                                break;

                        }
                    }

                } else {
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });
    }

    /**
     * Resets the three ids to 0 and hides both badges; the response argument is not read.
     */
    private void initMR(Response<ZhuanhuaBean> response) {
        sousuoId = 0;
        renwuId = 0;
        jiliId = 0;
        iv_wlq_img_2.setVisibility(View.GONE);
        iv_wlq_img_1.setVisibility(View.GONE);
    }

    /**
     * Logged-out state: account views are hidden and the nickname reads "未登录".
     */
    private void initWDL() {
        tvTab.setVisibility(View.GONE);
        tvTx.setVisibility(View.GONE);
        tvNickname.setText("未登录");
        tv_nickname_shifu.setText("");
        // Loading an empty path falls through to the error drawable, which shows the placeholder
        // avatar.
        Glide.with(getActivity()).load("").error(R.mipmap.zhanweitouxiang).into(authorAvatar);
        tv_bfb.setVisibility(View.GONE);
        tvJb.setVisibility(View.GONE);
        tv_ktx_text.setVisibility(View.GONE);
    }

    /**
     * Fetches the home icon list for this app and binds it to the grid; a failed code shows the
     * server's info text instead.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Key.NUM);
        OkUtil.postRequest(Key.HttpUrl + "api/index/home_list", this, map, new JsonCallback<HomeListBean>() {
            @Override
            public void onSuccess(Response<HomeListBean> response) {
                if (response.body().getCode() == 1) {
                    XxGridAdapter adapter = new XxGridAdapter(response.body().getData(), getActivity(), new XxGridAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int pos) {
                            // pos indexes the same list the adapter was built from, so the tapped
                            // item is passed on as-is.
                            initClickShouye(response.body().getData().get(pos));
                        }
                    });
                    GridViewIcon.setAdapter(adapter);
                } else {
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });
    }

    /**
     * Only for logged-in users, ClickUtils.GoNext handles the tapped item. If its callback reports
     * "激励红包", a mode-1 reward flow starts, and initClick itself credits the coins, so the empty
     * callback has nothing to do.
     */
    private void initClickShouye(HomeListBean.DataDTO dataDTO) {
        if (goLogin()) {
            ClickUtils.GoNext(getActivity(), dataDTO, new ICallBack<String>() {
                @Override
                public void onCallBack(String data) {
                    if (data.equals("激励红包")) {
                        initClick(new ICallBack<String>() {
                            @Override
                            public void onCallBack(String data) {
                            }
                        }, 1);
                    }
                }
            });
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before any method here touches
     * those fields.
     */
    private void initCSH(View view) {
        tv_ym = view.findViewById(R.id.tv_ym);
        tv_ktx_text = view.findViewById(R.id.tv_ktx_text);
        tv_ptrh = view.findViewById(R.id.tv_ptrh);
        tv_pttx = view.findViewById(R.id.tv_pttx);
        textview = view.findViewById(R.id.textview);
        tv_bd_2 = view.findViewById(R.id.tv_bd_2);
        tv_bd_3 = view.findViewById(R.id.tv_bd_3);
        tv_bottom_text1 = view.findViewById(R.id.tv_bottom_text1);
        tv_bottom_text2 = view.findViewById(R.id.tv_bottom_text2);
        tv_bottom_text3 = view.findViewById(R.id.tv_bottom_text3);
        tv_bottom_text4 = view.findViewById(R.id.tv_bottom_text4);
        tv_bd_1 = view.findViewById(R.id.tv_bd_1);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        iv_bottom_1 = view.findViewById(R.id.iv_bottom_1);
        iv_bottom_2 = view.findViewById(R.id.iv_bottom_2);
        iv_bottom_3 = view.findViewById(R.id.iv_bottom_3);
        iv_bottom_4 = view.findViewById(R.id.iv_bottom_4);
        iv_wlq_img_1 = view.findViewById(R.id.iv_wlq_img_1);
        iv_wlq_img_2 = view.findViewById(R.id.iv_wlq_img_2);
        iv_wlq_img_3 = view.findViewById(R.id.iv_wlq_img_3);
        tvTx = view.findViewById(R.id.tv_tixian);
        authorAvatar = view.findViewById(R.id.author_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tv_nickname_shifu = view.findViewById(R.id.tv_nickname_shifu);
        tvJb = view.findViewById(R.id.tv_jb);
        tvTab = view.findViewById(R.id.tv_tab);
        mBannerContainer = view.findViewById(R.id.bannerContainer);
        tv_bfb = view.findViewById(R.id.tv_bfb);
        GridViewIcon = view.findViewById(R.id.grid_view_icon);
        tv_time = view.findViewById(R.id.tv_time);
        iv_qq = view.findViewById(R.id.iv_qq);
        iv_qq1 = view.findViewById(R.id.iv_qq1);
        iv_qq2 = view.findViewById(R.id.iv_qq2);
        tv_bd_4 = view.findViewById(R.id.tv_bd_4);
    }

    /**
     * Renders a view off-screen into a 380dp square bitmap. measure and layout are needed because
     * a view that was never laid out has zero size; after layout, getWidth and getHeight equal the
     * measured 380dp in pixels. The canvas is filled white first, so transparent areas come out
     * white.
     */
    private Bitmap createBitmap3(View v) {
        int width = PlatformUtil.dpToPx(380);
        int height = PlatformUtil.dpToPx(380);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }

    private void initMineClick() {
    }

    public void onCheckUser() {
        // Uses the fragment's view as lifecycle owner, so the observer is removed when the view
        // is destroyed and a recreated view registers its own.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value triggers a refresh. Any exception thrown by intifz is caught
                // and dropped, so a failing view update does not crash the observer.
                if (aBoolean) {
                    try {
                        intifz();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Each return to the screen re-reads user info before redrawing. The catch drops any
        // exception from either branch.
        super.onResume();
        try {
            if (isLogin()) {
                initInfoData("", new ICallBack<String>() {
                    @Override
                    public void onCallBack(String data) {
                        intifz();
                    }
                });
            } else {
                initWDL();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 请求网络 获取token
     *
     * @param wxCode
     */

    public void requestDataToken(String wxCode) {
        // An empty code makes no request.
        if (TextUtils.isEmpty(wxCode)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("code", wxCode);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/wx_code", this, map, new JsonCallback<ResponseBean<WxLoginBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<WxLoginBean>> event) {
                // The stored WeChat code is cleared on success and on error, so the same code is
                // not sent a second time.
                BaseApp.WxCode = "";
                if (event.body().code == 1) {
                    // Code 1 moves on to the phone lookup with the returned WeChat identity; any
                    // other code shows the server's message.
                    initCxPhone(event.body().data);
                } else {
                    TToastNew.show(getActivity(), event.body().info);

                }
            }

            @Override
            public void onError(Response<ResponseBean<WxLoginBean>> response) {
                super.onError(response);
                BaseApp.WxCode = "";
            }
        });
    }

    /**
     * Looks up whether this WeChat identity already has a phone bound. is_phone 0 goes through
     * UpDataName to register name and avatar first; any other value saves the identity locally and
     * signs in directly.
     */
    private void initCxPhone(WxLoginBean wxdata) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", wxdata.getOpen_id());
        map.put("union_id", wxdata.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/search_phone", this, map, new JsonCallback<ResponseBean<PhoneLoginBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<PhoneLoginBean>> event) {
                if (event.body().code == 1) {
                    if (event.body().data.getIs_phone() == 0) {//未绑定手机号

                        UpDataName(wxdata.getOpen_id(), wxdata.getAvatar(), wxdata.getName(), wxdata.getUnion_id());
                    } else {//已经绑定手机号

                        ListDataSave listDataSave = new ListDataSave(getActivity());
                        UserBean userBean = new UserBean();
                        userBean.setOpenId(wxdata.getOpen_id());
                        userBean.setName(wxdata.getName());
                        userBean.setAvatar(wxdata.getAvatar());
                        userBean.setUnion_id(wxdata.getUnion_id());
                        // The identity is stored through ListDataSave before initLoginData runs,
                        // and its callback then runs initSW and refreshes the screen.
                        listDataSave.setDataList(userBean);
                        initLoginData(new ICallBack<String>() {
                            @Override
                            public void onCallBack(String data) {
                                XApplication.initSW();
                                initCSJdjLogin(userBean);
                            }
                        });
                    }
                } else {
                    TToastNew.show(getActivity(), event.body().info);

                }
            }
        });
    }
    /**
     * update昵称、、头像
     */

    private void UpDataName(String open_id, String avatar, String name, String union_id) {

        // Runs the install query with the Key.SHARE key. Its result, or an empty string when the
        // result is null or empty, becomes the pid that initTel sends as "code".
        DankeX danke = new DankeX(BaseApp.getInstance().getApplicationContext(), Key.SHARE);
        danke.getInstallQuery(result -> {
            if (result != null && !TextUtils.isEmpty(result)) {
                initTel(union_id, open_id, avatar, name, result);
            } else {
                initTel(union_id, open_id, avatar, name, "");
            }
            // The callback type requires a return value, so null is returned.
            return null;
        });
    }

    /**
     * Registers the WeChat name and avatar with an empty phone number and the pid from the install
     * query. On code 1 it follows the same save-then-sign-in path as a user who already has a
     * phone bound; any other code shows the server's message.
     */
    private void initTel(String union_id, String open_id, String avatar, String name, String pid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", open_id);
        map.put("union_id", union_id);
        map.put("phonenumber", "");
        map.put("name", name);
        map.put("avatar", avatar);
        map.put("code", pid);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/updateName", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> event) {
                if (event.body().code == 1) {
                    ListDataSave listDataSave = new ListDataSave(getActivity());
                    UserBean userBean = new UserBean();
                    userBean.setOpenId(open_id);
                    userBean.setUnion_id(union_id);
                    userBean.setName(name);
                    userBean.setAvatar(avatar);
                    listDataSave.setDataList(userBean);
                    initLoginData(new ICallBack<String>() {
                        @Override
                        public void onCallBack(String data) {
                            XApplication.initSW();
                            initCSJdjLogin(userBean);
                        }
                    });
                    // The registration event is reported right after initLoginData is started,
                    // without waiting for its callback.
                    GameReportHelper.onEventRegister("wechat", true);
                } else {
                    TToastNew.show(getActivity(), event.body().info);
                }
            }
        });
    }

    /**
     * The passed user is not read; the method only redraws the screen from the refreshed login
     * state.
     */
    private void initCSJdjLogin(UserBean userBean) {
        intifz();
    }
}
