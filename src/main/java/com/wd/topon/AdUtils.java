/*
 * Entry point for ad requests tied to one activity. Before calling TopOnAdUtils with the stored
 * user's unionId and a numeric ad type, most paths check Utils.isZc, whether the build is debug,
 * and whether user info exists. In a debug build, initCsj and the splash path call back at once
 * with a BackBean of status 4 instead of loading an ad. Types other than 102 first pass through
 * initRandomAd, which makes two chained server POSTs and loads the ad only when both return code
 * 1; otherwise it toasts the server's message. User info comes from ListDataSave and counts only
 * when openId and unionId are both non-empty.
 */
package com.wd.topon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeView;
import com.lzy.okgo.model.Response;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.AdRandomBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/*
 * 广告辅助类
 * */
public class AdUtils {
    /**
     * Set only by getInstance. Every check, storage read, toast and TopOnAdUtils call goes through
     * this activity.
     */
    private Activity activity;

    /**
     * Returns an instance bound to the given activity, so callbacks that finish later use the
     * activity that was passed in for that call.
     */
    public static AdUtils getInstance(Activity activity){
        AdUtils adUtils=new AdUtils();
        adUtils.activity=activity;
        return adUtils;
    }

    public void setCsjjhId(int ad_type, boolean isShow, final ICallBack<BackBean> callBack){
        // When Utils.isZc returns false, nothing happens, not even a callback.
        if (Utils.isZc(activity)){
            initTD(ad_type, isShow, callBack);

        }
    }

    public void initTD(int ad_type, boolean isShow, final ICallBack<BackBean> callBack){
        // Type 102 loads straight away as ad type 2. Any other type must first pass the two server
        // checks in initRandomAd.
        if (ad_type==102){
            initCsj(2, isShow, callBack);

        }else{
            initRandomAd(ad_type, isShow, callBack);

            // These shared static fields are reset as soon as the asynchronous request is sent,
            // before any response arrives.
            BaseApp.mRdidType=1;
            BaseApp.mRdidMsg="";

        }

    }


    public void setCqp(){
        setCqp(false);
    }
    /**
     * With false nothing is loaded. The no-argument setCqp passes false.
     */
    public void setCqp(boolean isShow){
        if (isShow){
            // The callback is empty, so the load result for ad type 6 is ignored.
            setCsjCqp(true, new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean bean) {
                }
            });
        }

    }


    public void setSplash(ICallBack<BackBean> backCall, FrameLayout layout) {
        initTopOnSplash(backCall, layout);
    }

    public void setCsjCqp(boolean isShow, ICallBack<BackBean> callBack){
        initCsj(6, isShow, callBack);
    }

    public void setBanner(final ICallBack<BackBean> callBack){
        if (Utils.isZc(activity)) {
            initCsj(3, false, callBack);

        }
    }

    /**
     * Status 2 adds the ad view and shows the container; status 3 or 4 hides it. In a debug build
     * where isZc holds, initCsj reports status 4, so the container ends up hidden.
     */
    public void setBannerShow(final FrameLayout bannerContainer){
        setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean bean) {

                if (bean.getAdType() == 3) {
                    if (bean.getStatus() == 2) {
                        bannerContainer.addView(bean.getView());
                        bannerContainer.setVisibility(View.VISIBLE);
                    } else if (bean.getStatus() == 3) {
                        bannerContainer.setVisibility(View.GONE);
                    } else if (bean.getStatus() == 4) {
                        bannerContainer.setVisibility(View.GONE);
                    }

                    Log.v("#####banner",bean.getStatus()+"");
                }
            }
        });
    }

    private void initTopOnSplash(final ICallBack<BackBean> backCall, FrameLayout layout) {
        //测试apk不出广告
        if (Utils.isApkInDebug(activity)) {
            gotoSuccess(1,backCall);
            return;
        }

        TopOnAdUtils.getInstance(activity).topOnAdSplaash(backCall,layout);
    }

    public void initTopOnXinXiLiu(final ICallBack<BackBean> backCall, ATNativeView atNativeView, View mBtn_adSelf){

        //测试apk不出广告
        if (!Utils.isApkInDebug(activity)) {
            TopOnAdUtils.getInstance(activity).topOnAdXinxiliu(backCall, atNativeView, mBtn_adSelf);

        }

    }

    public void initHbLoad(final ICallBack<BackBean> backCall) {
        // userinfo() reads storage again on each call. Without a valid user, no load happens and
        // no callback is made.
        if (userinfo()!=null) {
            TopOnAdUtils.getInstance(activity).hbLoad(backCall,userinfo().getUnionId());
        }
    }
    /**
     * 获取穿山甲广告分配
     *
     */

    private void initCsj(final int ad_type,final boolean isShow, final ICallBack<BackBean> callBack){
        //测试apk不出广告
        if (Utils.isApkInDebug(activity)) {
            // The debug shortcut comes before the user check, so a debug build calls back even
            // without stored user info.
            gotoSuccess(ad_type,callBack);
            return;
        }

        // Without a valid user, no ad is requested and the callback is never called.
        if (userinfo()!= null) {
            TopOnAdUtils.getInstance(activity).topOnAd(userinfo().getUnionId(), ad_type, isShow, callBack);

        }
    }

    /**
     * 禁止互刷
     *  1.通过接口判断是否可继续展示广告
     *
     */
    private void initRandomAd(final int type, final boolean isShow, final ICallBack<BackBean> callBack){
        // Returns without a callback when no valid user is stored.
        if (userinfo() == null) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("unionId",userinfo().getUnionId());
        map.put("appid", Key.NUM);

        // The first POST sends unionId and appid; only code 1 lets the chain continue.
        OkUtil.postRequest(Key.HttpUrl+"api/cheat/control_user_ad", this, map, new JsonCallback<ResponseBean<AdRandomBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AdRandomBean>> response) {
                if (response.body().code==1) {
                    //获取随机数规则
                    Map<String, String> map = new HashMap<>();
                    map.put("unionId", userinfo().getUnionId());
                    // The second POST sends only unionId, and it is issued only after the first
                    // succeeds.
                    OkUtil.postRequest(Key.HttpUrl+"api/cheat/get_random", this, map, new JsonCallback<ResponseBean<AdRandomBean>>() {
                        @Override
                        public void onSuccess(Response<ResponseBean<AdRandomBean>> response) {
                            if (response.body().code == 1) {
                                // Only when both requests return code 1 does initCsj run, and it
                                // again checks the debug build and the user.
                                initCsj(type, isShow, callBack);
                            } else {
                                // Any other code shows the server's info text and loads nothing.
                                TToastNew.show(activity, response.body().info);
                            }
                        }
                    });
                }else{
                    TToastNew.show(activity,response.body().info);
                }
            }
        });
    }


    /**
     * Returns null when nothing is stored or when openId or unionId is empty. getDataList is
     * called twice, once for the null check and once for the value.
     */
    protected UserBean userinfo(){
        ListDataSave save=new ListDataSave(activity);
        if (save.getDataList()!=null) {
            UserBean bean = save.getDataList();
            if (TextUtils.isEmpty(bean.getOpenId())||TextUtils.isEmpty(bean.getUnionId())){
                return null;
            }else{
                return bean;
            }

        }
        return null;
    }


    /**
     * 调试apk下直接发出回调
     * @param a_type
     * @param back
     */
    private void gotoSuccess(int a_type,final ICallBack<BackBean> back){
        BackBean backBean = new BackBean();
        // Status 4 is the same value that the banner handler in setBannerShow treats as hide.
        backBean.setStatus(4);
        backBean.setAdType(a_type);
        back.onCallBack(backBean);
    }

}
