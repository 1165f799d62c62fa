/*
 * Loads a rewarded video ad when the screen opens, shows it as soon as it arrives, and after it
 * closes either asks the server for a reading reward or finishes the activity. The loadAding flag
 * stops a second load from starting while one is pending. isSuccess is set only by the
 * reward-verified callback and decides what happens on close. When loading fails or the server
 * rejects the reward, the status text changes and native and banner ads are shown through
 * initOpen. onDestroy destroys the ad object.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeView;
import com.fenneLin.YmLoadManager;
import com.fenneLin.YmRewardAd;
import com.fenneLin.YmScene;
import com.fenneLin.views.YmConfig;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.Key;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.utils.StatusBarUtil;

import java.util.HashMap;

public class XiaoshuoRewardAdActivity extends MyBaseActivity {
    private static final String TAG = "RewardAdActivity";
    TextView tv;
    FrameLayout mBannerContainer;
    ATNativeView native_ad_view;
    View native_selfrender_view;

    //激励广告发放奖励是否成功
    private boolean isSuccess = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_ad);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        tv=findViewById(R.id.tv);
        mBannerContainer=findViewById(R.id.bannerContainer);
        native_ad_view=findViewById(R.id.native_ad_view);
        native_selfrender_view=findViewById(R.id.native_selfrender_view);
        tv.setText("任务加载中...");
        loadAd();
    }
    /**
     * Fills the layout's native ad view and banner container. It is called only on the load-error
     * and reward-rejected paths, so these ads replace the rewarded video rather than appear beside
     * it.
     */
    private void initOpen(){
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBannerShow(mBannerContainer);
    }
    private YmRewardAd rewardAd;
    /**
     * Cleared in both load callbacks, so a later loadAd call can start again once the previous
     * request has answered.
     */
    private boolean loadAding;
    private void loadAd() {
        if (loadAding) {
            return;
        }
        loadAding = true;
        // The scene carries the ad position id, the user's union id and Key.NUM as extra data;
        // initJiangli later sends the same union id and Key.NUM to the reward endpoint.
        YmScene scene = new YmScene.Builder()
                .setPosId(Key.JLYM_POSID)//新建获取的广告位ID“或媒体ID”
                .setThirdUserId(userinfo().getUnionId())//第三方用户id
                .setExtraData(Key.NUM)//第三方扩展参数
                .build();
        YmLoadManager loadManager = YmConfig.getLoadManager();
        loadManager.loadRewardAd(scene, new YmLoadManager.RewardAdListener() {
            @Override
            public void onError(int errorCode, @Nullable String message) {
                // Every load error, whatever its code, shows the daily-limit message and falls
                // back to the native and banner ads.
                tv.setText("今日任务次数已达上限,明天再来哦\n已完成任务金币已发放");
                initOpen();
                loadAding = false;
            }

            @Override
            public void onRewardAdLoad(@Nullable YmRewardAd ad) {
                tv.setText("任务进行中...");
                rewardAd = ad;
                loadAding = false;
                // Shown at once; if the ad is null or not enabled, showAds returns silently and
                // the "in progress" text stays.
                showAds();
            }
        });
    }


    //显示激励视频
    private void showAds() {
        //广告为空，或者广告没准备好
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            // Nothing is shown and no listener is attached, so the page stays open with no further
            // action.
            return;
        }
        rewardAd.setRewardAdInteractionListener(new YmRewardAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // Closing after onRewardVerify requests the reward; closing before it leaves
                // isSuccess false and ends the page without any request.
                if (isSuccess) {
                    //请求接口，给用户发放阅读奖励
                    initJiangli();

                } else {
                    //用户没有看完激励视频，直接关闭页面
                    finish();
                }
            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onRewardVerify() {

                // No other callback sets this flag; skip, complete and error leave it unchanged.
                isSuccess = true;
                Log.e("####","奖励发放");
            }
        });
        // The listener is attached before showing so that close and reward events raised during
        // playback reach it.
        rewardAd.showRewardAd(this);
    }



    private void initJiangli(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        // Posts the union id and appid. A code of 1 opens a dialog that cannot be cancelled by
        // touch or back, and its item click is the one exit shown, which finishes the activity.
        OkUtil.postRequest(Key.HttpUrl + "api/index/orderDayYuDu", this, map, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                if (response.body().code==1){
                    QiandaoSuccessDialog placeOrderDialog = new QiandaoSuccessDialog(_activity);
                    placeOrderDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String id) {
                            finish();
                        }
                    });
                    placeOrderDialog.setCanceledOnTouchOutside(false);
                    placeOrderDialog.setCancelable(false);
                    placeOrderDialog.show();
                    // ecpm is not declared in this class and is passed through as is.
                    placeOrderDialog.setData(response.body().data,ecpm);
                }else {
                    // Any code other than 1 shows the server's info text and falls back to ads;
                    // the page stays open.
                    tv.setText(response.body().info);
                    initOpen();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is null if loading never succeeded, so destroy is called only when one was
        // received.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }
}
