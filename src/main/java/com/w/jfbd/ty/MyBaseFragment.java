/*
 * A base fragment that builds its view from a layout chosen by each subclass and provides shared
 * flows for login, refreshing the user, rewarded ads and coin claims. A stored UserBean, read
 * through ListDataSave, serves as the login state. userinfo, goLogin and isLogin accept it only
 * when both openId and unionId are non-empty, and initLoginData, initInfoData and initYzm update
 * and save it from server replies. Rewarded ads run through initClick, which records the ad's
 * ecpm, ad_id and adType in public fields; when the ad closes with a reward it calls initJinbi,
 * which posts a signed claim and then clears ecpm. A successful claim shows a dialog whose button
 * calls initInfoData, which refreshes the user before the caller's callback runs.
 */
package com.w.jfbd.ty;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.model.Response;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.YaoqingBean;
import com.w.jfbd.dialog.GonggaoDialog;
import com.w.jfbd.dialog.LingQuDialog;
import com.w.jfbd.dialog.LingQuGameDialog;
import com.w.jfbd.dialog.LoginDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.models.BaseBeanLogin;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.SaveUtils;
import com.wd.topon.utils.SystemMsgUtil;
import com.wd.topon.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply the layout through getLayoutId and wire their views in initView; every other
 * member is a shared helper they call.
 */
public abstract class MyBaseFragment extends Fragment {
    /**
     * May return a layout resource id as an Integer or a ready View; any other value, null
     * included, makes onCreateView pass null to initView and return null.
     */
    protected abstract Object getLayoutId();

    /**
     * Called once from onCreateView with the inflated or supplied root view, or null when
     * getLayoutId returned neither kind, before that view is returned.
     */
    protected abstract void initView(View view);

    /**
     * Shared by initClick and initJinbi: set when an ad reports status 7, set to "-1" by the
     * new-user dialog, sent as both coin and part of the sign, and reset to empty after every
     * claim response.
     */
    public String ecpm = "";
    /**
     * Sent as orderNo in the claim; unlike ecpm it is not cleared after a claim, so a later claim
     * with no fresh status 7 sends the last value again.
     */
    public String ad_id = "";
    /**
     * Sent as type_of; like ad_id it is only overwritten by status 7 events.
     */
    public String adType = "";

    private String TAG = "login";
    private boolean isD = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取布局文件
        View mView;
        // getLayoutId is evaluated again for each check and for the cast, so it must return the
        // same value each time; an Integer is inflated with attachToRoot false because the
        // fragment attaches the returned view itself.
        if (getLayoutId() instanceof Integer) {
            mView = inflater.inflate((int) getLayoutId(), container, false);
        } else if (getLayoutId() instanceof View) {
            mView = (View) getLayoutId();
        } else {
            mView = null;
        }
        initView(mView);
        return mView;
    }

    /**
     * 广告点击
     *
     * @param ts
     */
    protected void initSpClick(int type, ICallBack<String> ts) {
        // Type 3 is the value initGG passes for the new-user reward; every other type falls
        // through to the game dialog.
        if (type == 3) {
            LingQuDialog dialog = new LingQuDialog(getActivity());
            dialog.setItemOnClickInterface(new LingQuDialog.ItemOnClickInterface() {
                @Override
                public void onItemClick(int data) {
                    Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
                    // Setting both fields to "-1" makes initJinbi post to AddorderRedIncome
                    // instead of AddOrderIncomeNew, with coin and orderNo sent as "-1".
                    ecpm = "-1";
                    ad_id = "-1";
                    initJinbi(ts);
                }
            });
            dialog.show();
            dialog.setData(type);
        } else {
            LingQuGameDialog dialog = new LingQuGameDialog(getActivity());
            dialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
                @Override
                public void onItemClick(int data) {
                    // Only a true result from Utils.isFastClick starts the ad load, and a false
                    // one shows a toast instead; the BackBean the load returns is ignored, so no
                    // coin claim follows from this branch.
                    if (Utils.isFastClick()) {
                        // 领取
                        AdUtils.getInstance(getActivity()).initHbLoad(new ICallBack<BackBean>() {
                            @Override
                            public void onCallBack(BackBean backBean) {
                            }
                        });
                    } else {
                        TToastNew.show(getActivity(), "禁止连续点击");
                    }
                }
            });
            dialog.show();
            dialog.setTime(1);
        }


    }

    /**
     * 获取用户信息 本地
     */
    protected UserBean userinfo() {
        // Returns the stored bean only when openId and unionId are both non-empty, otherwise null,
        // so callers that use the result directly expect a logged-in user.
        ListDataSave listDataSave = new ListDataSave(getActivity());
        if (listDataSave.getDataList() != null) {
            UserBean userBean = listDataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 校验是否是登录
     */
    protected boolean goLogin() {
        // Makes the same check as userinfo and isLogin, but a failed check also opens the login
        // dialog; false is returned before the user has had a chance to log in.
        ListDataSave listDataSave = new ListDataSave(getActivity());
        if (listDataSave.getDataList() != null) {
            UserBean userBean = listDataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return true;
            } else {
                login();
                return false;
            }

        } else {
            login();
            return false;
        }
    }

    private void taptapLogin() {
        Utils.wxLogin(getActivity());
    }

    /**
     * 登录
     */
    protected void login() {
        // When XApplication.isQudao is 2, the button logs in to the server using the stored bean's
        // fields; any other value goes to Utils.wxLogin.
        LoginDialog dialog = new LoginDialog(getActivity());
        dialog.setItemOnClickInterface(new LoginDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick() {
                if (XApplication.isQudao == 2) {
                    initLoginData(new ICallBack<String>() {
                        @Override
                        public void onCallBack(String backBean) {
                            // initLoginData also calls initSW in its success path when isQudao is
                            // 2, so a successful login here calls it twice.
                            XApplication.initSW();
                        }
                    });
                } else {
                    taptapLogin();
                }

            }
        });
        dialog.show();
    }

    //-------------------------------广告开始---------------

    /**
     * 激励视频
     *
     * @param ts
     */
    protected void initClick(ICallBack<String> ts, int type) {
        // 激励视频
        AdUtils.getInstance(getActivity()).setCsjjhId(2, true, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Only events with adType 2 are handled; events of any other type are ignored.
                if (backBean.getAdType() == 2) {
                    // Status handling: 3 shows a no-ad toast, 7 records the ad's values and 4
                    // grants the reward, while 1, 5 and 6 do nothing.
                    if (backBean.getStatus() == 3) {
                        TToastNew.show(getActivity(), "暂无广告可看/稍后重试");
                    } else if (backBean.getStatus() == 1) {

                    } else if (backBean.getStatus() == 4) { //激励视频广告关闭 需奖励
                        // Type 1 claims coins through initJinbi, and any other type passes control
                        // straight to the caller with an empty string. initJinbi sends whatever
                        // ecpm holds at this moment, so the values recorded at status 7 are sent
                        // only if that event arrived before status 4.
                        if (type == 1) {
                            initJinbi(ts);
                        } else {
                            ts.onCallBack("");
                        }
                    } else if (backBean.getStatus() == 5) {

                    } else if (backBean.getStatus() == 6) {


                    } else if (backBean.getStatus() == 7) {
                        ecpm = backBean.getEcpm();
                        Log.v("金币", ecpm);
                        ad_id = backBean.getAd_id();
                        adType = backBean.getType();
                    }
                }

            }
        });
    }

    /**
     * 领取金币
     */
    private void initJinbi(ICallBack<String> ts) {
        // The "-1" marker set by the new-user dialog selects the red-income endpoint; every other
        // ecpm, empty included, uses the normal one.
        String mUrl = Key.HttpUrl + "api/tj/AddOrderIncomeNew";
        if (ecpm.equals("-1")) {
            mUrl = Key.HttpUrl + "api/tj/AddorderRedIncome";
        }
        String time1 = "" + System.currentTimeMillis();
        Log.v("time1", time1);
        // For a 13-digit millisecond time, the first ten digits are the seconds. For example,
        // "1234567890123" gives "1234567890", which Utils.div divides by 266.543 with argument 20
        // to give about 4631777.6.
        String time2 = time1.substring(0, 10);
        Log.v("time2", time2);
        String time3 = "" + Utils.div(Double.parseDouble(time2), 266.543, 20);
        Log.v("time3", time3);
        // The sign is Utils.stringToMD5 of unionId, Key.NUM, the fixed key, ecpm and time3 joined
        // in that order; the same ecpm and time3 strings are also sent as coin and price, so both
        // must come from identical values.
        StringBuilder sb = new StringBuilder()
                .append(userinfo().getUnionId())
                .append(Key.NUM)
                .append("YOUR_SIGN_KEY")
                .append(ecpm).append(time3);

        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);
        params.put("device_id", "-1");
        params.put("orderNo", ad_id);
        params.put("sign", Utils.stringToMD5(sb.toString()));
        // price carries the derived time3 value, not an amount.
        params.put("price", time3);
        params.put("phone_type", SystemMsgUtil.getDeviceInfo());
        params.put("type_of", adType);
        params.put("black_box", "");
        OkUtil.postRequestJm(mUrl, this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                // Code 1 shows a result dialog that cannot be cancelled; its button calls
                // initInfoData, which refreshes the stored user and then runs ts. Any other code
                // shows the server's info text, and ts never runs.
                if (response.body().code == 1) {
                    QiandaoSuccessDialog dialog = new QiandaoSuccessDialog(getActivity());
                    dialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String data) {
                            initInfoData("", ts);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setData(response.body().data, ecpm);
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
                // Runs for both success and failure codes in the body: it stores the claim time in
                // seconds and clears ecpm, so the next claim needs a new status 7 to carry a
                // value.
                XApplication.getInstance().ADTIMESAVE = System.currentTimeMillis() / 1000;
                ecpm = "";
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);
                // Network errors also clear ecpm but leave ADTIMESAVE unchanged.
                ecpm = "";
            }
        });
    }

    /**
     * Makes the same test as goLogin without opening the login dialog.
     */
    protected boolean isLogin() {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        if (listDataSave.getDataList() != null) {
            UserBean userBean = listDataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Setting mRdidType to 1 makes the mRdidType == 0 checks in initLoginData and initInfoData
     * fail, so initGG is not reached through them again while it stays 1.
     */
    public void initTD() {
        BaseApp.mRdidType = 1;
        BaseApp.mRdidMsg = "";

    }

    /**
     * Returns the SHA-1 of the first signing certificate as upper-case hex joined by colons, or
     * null if the package or the algorithm is not found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                // Masking with 0xFF stops a negative byte from sign-extending: byte -1 gives "FF",
                // and 10 gives "A", which is padded to "0A" below.
                String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString).append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon; the 20 digest bytes give 40 hex digits and 19 colons, 59
            // characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询用户信息
     */
    public void initLoginData(ICallBack<String> ts) {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        // The stored bean supplies the request fields and is then updated in place and saved, so
        // any field not copied from the reply keeps its stored value.
        final UserBean userBean = listDataSave.getDataList();
        String path = "api/tj/login";
        // An isQudao of 2 switches the endpoint and, on success, the stored openId.
        if (XApplication.isQudao == 2) {
            path = "api/user/user_login";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", userBean.getOpenId());
        params.put("name", userBean.getName());
        params.put("avatar", userBean.getAvatar());
        params.put("union_id", userBean.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + path, this, params, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                if (response.body().code == 1) {
                    BaseBeanLogin mBean = response.body().data;
                    userBean.setBalance(mBean.getBalance());
                    if (XApplication.isQudao == 2) {
                        // The fixed non-empty openId keeps the openId check in userinfo, goLogin
                        // and isLogin satisfied for this channel.
                        userBean.setOpenId("11111111");
                        XApplication.initSW();
                    }
                    // The server id becomes unionId, the other field the login checks test.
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
                    // Only this method copies the token; initInfoData copies order_time instead.
                    userBean.setToken(mBean.getToken());
                    userBean.setActive_value(mBean.getActive_value());
                    userBean.setRecommend_code_link(mBean.getRecommend_code_link());
                    userBean.setTeamnumber(mBean.getTeamnumber());
                    userBean.setTeam_all(mBean.getTeam_all());
                    userBean.setName(mBean.getTap_name());
                    userBean.setAvatar(mBean.getAvatar());
                    userBean.setZfb_name(mBean.getZfb_name());
                    userBean.setLevel_name(response.body().data.getLevel_name());
                    userBean.setZfb_number(mBean.getZfb_number());
                    userBean.setSum_price(mBean.getSum_price());
                    userBean.setSum_balance(mBean.getSum_balance());
                    userBean.setSum_zhunhua_price(mBean.getSum_zhunhua_price());
                    userBean.setP_wx_name(mBean.getP_wx_name());
                    userBean.setWx_name(mBean.getWx_name());
                    userBean.setActive_sum(mBean.getActive_sum());

                    listDataSave.setDataList(userBean);
                    // postValue lets observers of isCheckUser learn about the saved user even
                    // though this runs in a network callback.
                    BaseApp.getInstance().isCheckUser.postValue(true);
                    // On the first load, initTD changes mRdidType and isFirst is cleared, so
                    // initGG runs at most once from these paths while nothing resets those flags.
                    if (BaseApp.mRdidType == 0) {
                        if (BaseApp.isFirst) {
                            initTD();
                            BaseApp.isFirst = false;
                            initGG(mBean, ts);
                        }
                    }
                    // ts must be non-null here, whereas initInfoData checks for null.
                    ts.onCallBack("");
                    initYqtd();
                } else {
                    // Any code other than 1 replaces the stored user through outlogin before the
                    // server message is shown.
                    outlogin();
                    TToastNew.show(getActivity(), response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                super.onError(response);
                // Network errors also log the user out; a message is shown only when a raw HTTP
                // response exists.
                outlogin();
                if (response.getRawResponse() != null) {
                    TToastNew.show(getActivity(), response.getRawResponse().message());
                }
            }
        });
    }

    /**
     * 查询用户信息
     */
    public void initInfoData(String type, ICallBack<String> ts) {
        // Sends the same request as initLoginData but to the list endpoints, and copies the reply
        // into the stored bean the same way.
        String path = "api/tj/app_user_list";
        if (XApplication.isQudao == 2) {
            path = "api/user/user_login_list";
        }
        final ListDataSave listDataSave = new ListDataSave(getActivity());
        final UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", userBean.getOpenId());
        params.put("name", userBean.getName());
        params.put("avatar", userBean.getAvatar());
        params.put("union_id", userBean.getUnion_id());
        OkUtil.postRequest(Key.HttpUrl + path, this, params, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                if (response.body().code == 1) {
                    BaseBeanLogin mBean = response.body().data;
                    userBean.setBalance(mBean.getBalance());
                    if (XApplication.isQudao == 2) {
                        // Unlike initLoginData, this method does not call initSW.
                        userBean.setOpenId("11111111");
                    }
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
                    userBean.setActive_value(mBean.getActive_value());
                    userBean.setRecommend_code_link(mBean.getRecommend_code_link());
                    userBean.setTeamnumber(mBean.getTeamnumber());
                    userBean.setTeam_all(mBean.getTeam_all());
                    userBean.setName(mBean.getTap_name());
                    userBean.setAvatar(mBean.getAvatar());
                    userBean.setZfb_name(mBean.getZfb_name());
                    userBean.setLevel_name(response.body().data.getLevel_name());
                    userBean.setZfb_number(mBean.getZfb_number());
                    userBean.setOrder_time(mBean.getOrder_time());
                    userBean.setSum_price(mBean.getSum_price());
                    userBean.setSum_balance(mBean.getSum_balance());
                    userBean.setSum_zhunhua_price(mBean.getSum_zhunhua_price());
                    userBean.setP_wx_name(mBean.getP_wx_name());
                    userBean.setWx_name(mBean.getWx_name());
                    userBean.setActive_sum(mBean.getActive_sum());

                    listDataSave.setDataList(userBean);
                    BaseApp.getInstance().isCheckUser.postValue(true);
                    if (BaseApp.mRdidType == 0) {
                        if (BaseApp.isFirst) {
                            initTD();
                            BaseApp.isFirst = false;
                            initGG(mBean, ts);
                        }
                    }
                    // ts may be null here, for callers that only want the refresh.
                    if (ts != null) {
                        ts.onCallBack("");
                    }
                    initYqtd();
                } else {
                    outlogin();
                    TToastNew.show(getActivity(), response.body().info);
                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                // Network errors keep the stored user, whereas initLoginData logs the user out.
                super.onError(response);
            }
        });
    }

    private void initGG(BaseBeanLogin mBean, ICallBack<String> ts) {
        // The announcement needs a non-empty BaseApp.GG_NOTICE, an isQudao of 1 and a true result
        // from SaveUtils.isGonggaoShow.
        if (!TextUtils.isEmpty(BaseApp.GG_NOTICE) && XApplication.isQudao == 1 && SaveUtils.isGonggaoShow(getActivity())) {
            GonggaoDialog gonggaoDialog = new GonggaoDialog(getActivity());
            gonggaoDialog.show();
            gonggaoDialog.setData(BaseApp.GG_NOTICE);
        }
        // A getXinren() of 0 with an isQudao of 1 opens the type-3 dialog, whose button claims
        // through initJinbi with ecpm set to "-1".
        if (mBean.getXinren() == 0 && XApplication.isQudao == 1) {       //新人送
            initSpClick(3, ts);
        }
    }


    protected void outlogin() {
        ListDataSave listDataSave = new ListDataSave(getActivity());
        // Replaces the stored user with a newly constructed UserBean; the login checks then depend
        // on that bean's openId and unionId.
        listDataSave.setDataList(new UserBean());
    }

    /**
     * Binds code to the current user; unionId comes from userinfo, so a logged-in user is
     * expected.
     */
    public void initYzm(String code, int type, TextView tv_sstd) {
        final ListDataSave listDataSave = new ListDataSave(getActivity());
        final UserBean userBean = listDataSave.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("code", code);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/binding", this, params, new JsonCallback<YaoqingBean>() {
            @Override
            public void onSuccess(Response<YaoqingBean> response) {
                // On code 1 the code and the returned user_pid are saved into the stored bean, and
                // tv_sstd may be null. Other codes only show the server's info, and there is no
                // onError override.
                if (response.body().getCode() == 1) {
                    if (tv_sstd != null) {
                        tv_sstd.setText("师傅ID:" + response.body().getData().getUser_pid());
                    }
                    userBean.setPrecommend_code(code);
                    userBean.setUser_pid(response.body().getData().getUser_pid());
                    listDataSave.setDataList(userBean);
                } else {
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });
    }

    private void initYqtd() {
    }
}
