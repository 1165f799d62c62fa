/*
 * Base Activity that treats the user saved in ListDataSave as the login state. userinfo returns it
 * only when both openId and unionId are set. goLogin and login show LoginDialog, then run either a
 * server login or a WeChat login depending on XApplication.isQudao. initLoginData and initInfoData
 * choose an endpoint and share initUser, which posts the saved identity, copies the reply onto the
 * saved user, stores it and signals isCheckUser. outlogin replaces the saved user, and initYzm
 * binds an inviter code and saves the returned user_pid.
 */
package com.w.jfbd.ty;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.YaoqingBean;
import com.w.jfbd.dialog.LoginDialog;
import com.w.jfbd.dialog.ShowYqmDialog;
import com.wd.topon.BaseActivity;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanLogin;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

import java.util.HashMap;

/**
 * Activity基类 登录、用户信息
 */
public class MyBaseActivity extends BaseActivity {

    /**
     * Public and starts empty; nothing in this class reads or writes it.
     */
    public String ecpm = "";

    /**
     * 获取用户信息 本地
     */
    protected UserBean userinfo() {
        // A new ListDataSave is made for each call and reads from storage every time, so the
        // result reflects the latest setDataList.
        ListDataSave listDataSave = new ListDataSave(this);
        UserBean userBean = listDataSave.getDataList();
        // Both openId and unionId must be non-empty; a user missing either one counts as logged
        // out.
        if (userBean != null && !TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
            return userBean;
        }
        return null;
    }

    /**
     * 校验是否是登录 未登录时弹出登录
     */
    protected boolean goLogin(ICallBack<Boolean> ts) {
        // Returns at once when a user is saved; otherwise the dialog is shown, false is returned,
        // and ts is called later only on the server login path.
        if (userinfo() != null) {
            return true;
        }
        login(ts);
        return false;
    }

    /**
     * 登录
     */
    protected void login(ICallBack<Boolean> ts) {
        LoginDialog dialog = new LoginDialog(this);
        dialog.setItemOnClickInterface(new LoginDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                // With isQudao equal to 2 the login runs against the server directly; for any
                // other value the WeChat flow takes over and ts is not called from here.
                if (XApplication.isQudao == 2) {
                    initLoginData(new ICallBack<String>() {
                        @Override
                        public void onCallBack(String backBean) {
                            // Runs only after initUser has saved the user, before the caller's
                            // callback.
                            XApplication.initSW();
                            if (ts != null) {
                                ts.onCallBack(true);
                            }
                        }
                    });
                } else {
                    Utils.wxLogin(_activity);
                }
            }
        });
        dialog.show();
    }

    /**
     * 登录
     */
    public void initLoginData(ICallBack<String> ts) {
        // For any isQudao value other than 2 the "api/tj" endpoint is used.
        String path = "api/tj/login";
        if (XApplication.isQudao == 2) {
            path = "api/user/user_login";
        }
        initUser(path, ts);
    }

    /**
     * 查询用户信息
     */
    public void initInfoData(String type, ICallBack<String> ts) {
        // The type argument is not used; only isQudao decides the endpoint.
        String path = "api/tj/app_user_list";
        if (XApplication.isQudao == 2) {
            path = "api/user/user_login_list";
        }
        initUser(path, ts);
    }

    private void initUser(String path, ICallBack<String> ts) {
        final ListDataSave listDataSave = new ListDataSave(this);
        // The saved user must exist here, because its fields are read to build the request.
        final UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", userBean.getOpenId());
        params.put("name", userBean.getName());
        params.put("avatar", userBean.getAvatar());
        params.put("union_id", userBean.getUnion_id());
        // Both login and info queries post the same four fields, so they differ only by path.
        OkUtil.postRequest(Key.HttpUrl + path, this, params, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                // Any code other than 1 logs the user out and shows the server's info text.
                if (response.body().code == 1) {
                    BaseBeanLogin mBean = response.body().data;
                    if (XApplication.isQudao == 2) {
                        // Sets a fixed openId for this isQudao value so that userinfo() passes its
                        // openId check.
                        userBean.setOpenId("11111111");
                    }
                    userBean.setBalance(mBean.getBalance());
                    // The server id becomes unionId, which, together with openId, makes userinfo()
                    // treat the user as logged in.
                    userBean.setUnionId(mBean.getId() + "");
                    userBean.setUser_pid(mBean.getUser_pid() + "");
                    userBean.setShareholding(mBean.getShareholding());
                    userBean.setDay_user_count(mBean.getDay_user_count());
                    userBean.setDay_sum_withdrawals(mBean.getDay_sum_withdrawals());
                    userBean.setJinri_fensi(mBean.getJinri_fensi());
                    userBean.setShouyi_sum_price(mBean.getShouyi_sum_price());
                    userBean.setYongjin_sum_price(mBean.getYongjin_sum_price());
                    userBean.setYunxing_day(mBean.getYunxing_day());
                    userBean.setY_balance(mBean.getY_balance());
                    userBean.setDay_balance(mBean.getDay_balance());
                    userBean.setDay_lingqu_price_baodi(mBean.getDay_lingqu_price_baodi());
                    userBean.setDay_yijng_lingqu_price_baodi(mBean.getDay_yijng_lingqu_price_baodi());
                    userBean.setLevel_tiixian_baifenbi(mBean.getLevel_tiixian_baifenbi());
                    userBean.setRecommend_code(mBean.getRecommend_code());
                    userBean.setPrecommend_code(mBean.getPrecommend_code());
                    userBean.setLevel(mBean.getLevel());
                    userBean.setToken(mBean.getToken());
                    userBean.setActive_value(mBean.getActive_value());
                    userBean.setRecommend_code_link(mBean.getRecommend_code_link());
                    userBean.setTeamnumber(mBean.getTeamnumber());
                    userBean.setTeam_all(mBean.getTeam_all());
                    userBean.setName(mBean.getTap_name());
                    userBean.setAvatar(mBean.getAvatar());
                    userBean.setZfb_name(mBean.getZfb_name());
                    userBean.setLevel_name(mBean.getLevel_name());
                    userBean.setZfb_number(mBean.getZfb_number());
                    userBean.setOrder_time(mBean.getOrder_time());
                    userBean.setSum_price(mBean.getSum_price());
                    userBean.setSum_balance(mBean.getSum_balance());
                    userBean.setSum_zhunhua_price(mBean.getSum_zhunhua_price());
                    userBean.setP_wx_name(mBean.getP_wx_name());
                    userBean.setWx_name(mBean.getWx_name());
                    userBean.setActive_sum(mBean.getActive_sum());
                    // The whole object is written back, so fields the reply does not set keep
                    // their earlier saved values.
                    listDataSave.setDataList(userBean);
                    // postValue delivers the change on the main thread, so observers may run after
                    // ts has already been called.
                    XApplication.getInstance().isCheckUser.postValue(true);
                    if (ts != null) {
                        ts.onCallBack("");
                    }
                } else {
                    // Clears the saved user before the message is shown, so userinfo() turns null
                    // right away.
                    outlogin();
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }

    /**
     * 加载更多 子类自行请求下一页
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only marks the next result as an append; subclasses load the page themselves.
        isRefesh = false;
    }

    protected void outlogin() {
        ListDataSave listDataSave = new ListDataSave(this);
        // Overwrites the saved user with a new UserBean instead of deleting it, so userinfo()
        // judges login by that object's openId and unionId.
        listDataSave.setDataList(new UserBean());
    }

    /**
     * 绑定师傅邀请码
     */
    public void initYzm(String code, int type, ShowYqmDialog dialog) {
        final ListDataSave listDataSave = new ListDataSave(this);
        // The user is loaded once here and updated in the callback, so changes saved in between
        // are overwritten.
        final UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> params = new HashMap<>();
        // Requires a logged-in user, since userinfo() is dereferenced without a check.
        params.put("unionId", userinfo().getUnionId());
        params.put("code", code);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/binding", this, params, new JsonCallback<YaoqingBean>() {
            @Override
            public void onSuccess(Response<YaoqingBean> response) {
                if (response.body().getCode() == 1) {
                    // The bound code and the returned user_pid are saved together, only after the
                    // server replies with code 1.
                    userBean.setPrecommend_code(code);
                    userBean.setUser_pid(response.body().getData().getUser_pid());
                    listDataSave.setDataList(userBean);
                    // The dialog is closed only on success; on failure it stays open and the
                    // server's info text is shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }
        });
    }
}
