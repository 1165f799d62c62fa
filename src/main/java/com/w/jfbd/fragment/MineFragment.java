/*
 * Builds the profile screen: avatar, nickname, ID, the tv_shifuid binding, balance, and a set of
 * entries that open other screens, dialogs or web links. initView binds the views, fills the
 * profile from userinfo() through initFz, and routes most taps to onClick. It also observes the
 * app-wide isCheckUser LiveData, so the profile is redrawn when that emits true. Native and banner
 * ads are loaded by initOpen from initView, and again each time onHiddenChanged reports the
 * fragment shown. Binding dialogs hand their input to initYzm or initBdWx; initBdWx writes the new
 * wx_name back into the UserBean saved by ListDataSave.
 */
package com.w.jfbd.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.activity.DuanjuActivity;
import com.w.jfbd.activity.GuquanAcrtivity;
import com.w.jfbd.activity.MoreActivity;
import com.w.jfbd.activity.TxActivity;
import com.w.jfbd.activity.TxjlActivity;
import com.w.jfbd.activity.YqjlActivity;
import com.w.jfbd.activity.YqmActivity;
import com.w.jfbd.dialog.QQEditDialog;
import com.w.jfbd.dialog.ShowWanfaDialog;
import com.w.jfbd.dialog.ShowWxDialog;
import com.w.jfbd.dialog.ShowYqmDialog;
import com.w.jfbd.ty.MyBaseFragment;
import com.wd.topon.AdUtils;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseInfoBean;
import com.wd.topon.models.UpdataBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * These views are bound in initView, and initFz writes into them, so initFz must not run
     * before initView has set them.
     */
    CircleImageView authorAvatar;
    TextView tvNickname;
    TextView tvId;
    TextView tv_shifuid;
    TextView tvPrice;
    TextView tv_zijiweixin;
    TextView tv_guquan;
    TextView tv_setting;
    View native_selfrender_view;

    ATNativeView native_ad_view;
    FrameLayout bannerContainer;
    int code = 0;

    @Override
    protected Object getLayoutId() {
        return R.layout.ac_mine_new;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.StatusBarHeiZi(getActivity());
        view.findViewById(R.id.cl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击，防止穿透到下层
            }
        });
        authorAvatar = view.findViewById(R.id.author_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvId = view.findViewById(R.id.tv_id);
        tv_shifuid = view.findViewById(R.id.tv_shifuid);
        tvPrice = view.findViewById(R.id.tv_jine);
        tv_zijiweixin = view.findViewById(R.id.tv_zijiweixin);
        tv_guquan = view.findViewById(R.id.tv_guquan);
        tv_setting = view.findViewById(R.id.tv_setting);
        native_ad_view = view.findViewById(R.id.native_ad_view);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        native_selfrender_view = view.findViewById(R.id.native_selfrender_view);
        // initFz runs before the observer is attached, so the profile shows at once from the
        // stored user data; the observer covers later changes.
        initFz();
        initOnClick(view);
        // Redraws the profile each time the shared isCheckUser LiveData emits true. The observer
        // is bound to this fragment's view lifecycle.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // False emissions leave the views unchanged. Exceptions from initFz are caught and
                // ignored here, for example a NumberFormatException from parsing the balance;
                // views set before the failing line keep their new values.
                if (aBoolean){
                    try {
                        initFz();
                    }catch (Exception e){

                    }

                }
            }
        });

        // Shows the versionName from getVersion(), or "1.0" if the package lookup threw.
        tv_setting.setText("版本v:" + getVersion());

        // These three views call goLogin() on tap, and its boolean result is ignored here.
        authorAvatar.setOnClickListener(v -> goLogin());
        tvNickname.setOnClickListener(v -> goLogin());
        tvId.setOnClickListener(v -> goLogin());

        initOpen();

        // The dialog opens only when user_pid is empty or "0", the same test initFz uses to show
        // the bind prompt; once a value is bound, a tap does nothing. The code entered in the
        // dialog goes to initYzm together with 1 and this TextView.
        tv_shifuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(userinfo().getUser_pid()) || userinfo().getUser_pid().equals("0")) {
                    ShowYqmDialog mShowYqmDialog = new ShowYqmDialog(getActivity());
                    mShowYqmDialog.setItemOnClickInterface(new ShowYqmDialog.ItemOnClickInterface() {
                        @Override
                        public void onYqmItemClick(String obj) {
                            initYzm(obj, 1, tv_shifuid);
                        }
                    });
                    mShowYqmDialog.show();
                }
            }
        });

    }


    /**
     * Called when a fragment transaction shows or hides this fragment; ads are requested again
     * only on becoming visible, not on hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initOpen();
        }
    }

    /**
     * Hands native_ad_view and native_selfrender_view to the AdUtils singleton's native-feed
     * loader, and bannerContainer to its banner loader.
     */
    private void initOpen() {
        AdUtils.getInstance(getActivity())
                .initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(getActivity()).setBannerShow(bannerContainer);
    }

    /**
     * Reads versionName of this app's own package. On any exception, such as getActivity()
     * returning null after detach, it prints the trace and returns "1.0".
     */
    public String getVersion() {
        try {
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pi.versionName;
            int versionCode = pi.versionCode;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    /*** 获取个人信息*/
    public void initFz() {
        // Does nothing when not logged in, so a logged-out user keeps whatever the layout shows.
        if (isLogin()) {
            Glide.with(this)
                    .load(userinfo().getAvatar())
                    .error(R.mipmap.zhanweitouxiang)
                    .into(authorAvatar);
            tvNickname.setText(userinfo().getName());
            tvId.setText("我的ID：" + userinfo().getUnionId());
            // An empty or "0" user_pid counts as not bound, matching the check in the tv_shifuid
            // click handler.
            if (TextUtils.isEmpty(userinfo().getUser_pid()) || userinfo().getUser_pid().equals("0")) {
                tv_shifuid.setText("点击绑定师傅");
            } else {
                tv_shifuid.setText("师傅ID：" + userinfo().getUser_pid());
            }
            // The balance string is parsed and divided by 10000 through DoubleUtil.div for
            // display. Example: a balance of "125000" gives 12.5. A null or non-numeric balance
            // makes parseDouble throw.
            tvPrice.setText("¥" + DoubleUtil.div(Double.parseDouble(userinfo().getBalance()), 10000.0));
        }

    }


    /**
     * 将 view 按固定 380dp 宽高测量布局后绘制成白底位图
     */
    private Bitmap createBitmap3(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * All these views share onClick below, which dispatches by view id; tv_jine is both the
     * balance label and a button.
     */
    private void initOnClick(View view) {
        view.findViewById(R.id.tv_fenxiang).setOnClickListener(this);
        view.findViewById(R.id.tv_dailizhengce).setOnClickListener(this);
        view.findViewById(R.id.tv_jine).setOnClickListener(this);
        view.findViewById(R.id.tv_wanfajieshao).setOnClickListener(this);
        view.findViewById(R.id.tv_duanju).setOnClickListener(this);
        view.findViewById(R.id.tv_tuichu).setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_guquan).setOnClickListener(this);
        view.findViewById(R.id.tv_zijiweixin).setOnClickListener(this);
        view.findViewById(R.id.tv_shangji).setOnClickListener(this);
        view.findViewById(R.id.tv_fenyong).setOnClickListener(this);

        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_shouzhi).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_qq).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Branches by view id. The branches that open web pages go ahead only when the BaseApp
        // string is non-empty and contains "http"; otherwise the tap does nothing.
        if (v.getId() == R.id.iv_share) {

            startActivity(new Intent(getActivity(), YqmActivity.class));
        } else if (v.getId() == R.id.tv_shouzhi) {

            startActivity(new Intent(getActivity(), TxjlActivity.class));
        } else if (v.getId() == R.id.tv_fenxiang) {
            // tv_fenxiang opens BaseApp.WANFAJIAOCHENG, and tv_wanfajieshao below opens
            // BaseApp.GUANWANG.
            if (!TextUtils.isEmpty(BaseApp.WANFAJIAOCHENG) && BaseApp.WANFAJIAOCHENG.contains("http")) {
                Uri uri = Uri.parse(BaseApp.WANFAJIAOCHENG);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        } else if (v.getId() == R.id.tv_wanfajieshao) {
            if (!TextUtils.isEmpty(BaseApp.GUANWANG) && BaseApp.GUANWANG.contains("http")) {
                Uri uri = Uri.parse(BaseApp.GUANWANG);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

        } else if (v.getId() == R.id.tv_duanju) {
            startActivity(new Intent(getActivity(), DuanjuActivity.class));
        } else if (v.getId() == R.id.tv_jine) {
            TxActivity.GOTO(getActivity(), 1);
        } else if (v.getId() == R.id.tv_tuichu) {
            // Clears the login state first, then ends the process with System.exit(0), so no later
            // code or lifecycle callback of this fragment runs.
            outlogin();
            System.exit(0);   //直接退出
        } else if (v.getId() == R.id.tv_more) {
            startActivity(new Intent(getActivity(), MoreActivity.class));
        } else if (v.getId() == R.id.tv_qq) {
            initQQ();
        } else if (v.getId() == R.id.tv_guquan) {
            GuquanAcrtivity.GO(getActivity(), 1);
        } else if (v.getId() == R.id.tv_dailizhengce) {
            new ShowWanfaDialog(getActivity()).show();
        } else if (v.getId() == R.id.tv_zijiweixin) {
            // If a wx_name is already stored, the tap only shows it in a toast; otherwise the
            // dialog's input is sent to initBdWx.
            if (!TextUtils.isEmpty(userinfo().getWx_name())) {
                TToastNew.show("当前绑定微信:" + userinfo().getWx_name());
            } else {
                ShowWxDialog mShowYqmDialog = new ShowWxDialog(getActivity());
                mShowYqmDialog.setItemOnClickInterface(new ShowWxDialog.ItemOnClickInterface() {
                    @Override
                    public void onYqmItemClick(String obj) {
                        initBdWx(obj);
                    }
                });
                mShowYqmDialog.show();
            }
        } else if (v.getId() == R.id.tv_shangji) {
            // When p_wx_name is set, it is copied to the clipboard through Utils.numCopy before
            // the toast is shown.
            if (!TextUtils.isEmpty(userinfo().getP_wx_name())) {
                Utils.numCopy(userinfo().getP_wx_name(), getActivity());
                TToastNew.show("上级微信:" + userinfo().getP_wx_name() + "已复制,请到微信搜索添加");
            } else {
                TToastNew.show("上级没公开微信账户");
            }
        } else if (v.getId() == R.id.tv_fenyong) {
            startActivity(new Intent(getActivity(), YqjlActivity.class));
        } else if (v.getId() == R.id.tv_mine_qq) {
            // The dialog's callback ignores its string argument and always calls Utils.joinQQGroup
            // with BaseApp.QQ_KEY.
            QQEditDialog mQQEditDialog = new QQEditDialog(getActivity());
            mQQEditDialog.setItemOnClickInterface(new QQEditDialog.ItemOnClickInterface() {
                @Override
                public void onItemClick(String obj) {
                    Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
                }
            });
            mQQEditDialog.show();
        }
    }

    /**
     * 微信绑定
     */
    private void initBdWx(String wx_name) {
        // Posts wx_name to binding_wx. On code 1 it loads the stored UserBean through
        // ListDataSave, sets wx_name and saves it back. The server's info toast is shown for every
        // code.
        Map<String, Object> params = new HashMap<>();
        params.put("wx_name", wx_name);
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/binding_wx", this, params, new JsonCallback<BaseInfoBean>() {
                    @Override
                    public void onSuccess(Response<BaseInfoBean> response) {
                        if (response.body().getCode() == 1) {
                            ListDataSave mListDataSave = new ListDataSave(getActivity());
                            UserBean userBean = mListDataSave.getDataList();
                            userBean.setWx_name(wx_name);
                            mListDataSave.setDataList(userBean);
                        }
                        TToastNew.show(getActivity(), response.body().getInfo());
                    }

                    @Override
                    public void onError(Response<BaseInfoBean> response) {
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * Unlike the other requests here, this uses postRequest rather than postRequestJm and reads
     * code, data and info as fields of ResponseBean without decrypting. On code 1 the value from
     * data.getQq() is copied and shown; otherwise the info text is shown as a toast.
     */
    private void initQQ() {
        Map<String, Object> mParams = new HashMap<>();
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getAppConfig",
                this, mParams, new JsonCallback<ResponseBean<UpdataBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                        if (response.body().code == 1) {
                            Utils.numCopy(response.body().data.getQq(), getActivity());
                            TToastNew.show("QQ群号:" + response.body().data.getQq() + "已复制");
                        } else {
                            TToastNew.show(getActivity(), response.body().info);
                        }
                    }
                });
    }

}
