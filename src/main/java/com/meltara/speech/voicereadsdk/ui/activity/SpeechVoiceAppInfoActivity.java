/*
 * Shows an app's download confirmation page with name, version, developer, icon, introduction and
 * links to permissions and privacy. The download button also serves as the progress display.
 * onCreate reads LandingPageDetails from the intent extra written by start, obtains an
 * AdDownloadManager for the ad and registers this activity as its listener. onProgress, onSuccess
 * and onFailure then rewrite the button text. The close control either counts down or shows at
 * once, the back key is ignored, and onDestroy cancels the hand animation and unregisters the
 * listener.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloadManager;
import com.meltara.speech.voicereadsdk.effect.HandAnimator;
import com.meltara.speech.voicereadsdk.listener.AppInfoCloseClickListener;
import com.meltara.speech.voicereadsdk.listener.AppInfoDownloadClickListener;
import com.meltara.speech.voicereadsdk.listener.AppInfoPermissionClickListener;
import com.meltara.speech.voicereadsdk.listener.AppInfoPrivacyClickListener;
import com.meltara.speech.voicereadsdk.loader.ImageLoaderProvider;
import com.meltara.speech.voicereadsdk.style.DownloadButtonStyle;
import com.meltara.speech.voicereadsdk.track.EventTracker;
import com.meltara.speech.voicereadsdk.ui.widget.CloseCountDownTimer;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;

import java.util.Collections;

public class SpeechVoiceAppInfoActivity extends BaseActivity implements AdDownloadManager.DownloadListener {

    public CountDownCloseImg closeImg;
    public ImageView iconView;
    public TextView appNameView;
    public TextView appVersionView;
    public TextView developerView;
    public TextView permissionView;
    public TextView privacyView;
    public TextView progressView;
    public ImageView handAnimView;

    public TextView introduceView;
    /**
     * Download manager for this ad, obtained by ad id, log id and package name. This activity is
     * added as its listener in onCreate and removed in onDestroy.
     */
    public AdDownloadManager downloadManager;

    public LandingPageDetails landingDetails;
    public AdvertDistributeDetails advertDetails;
    public AdvertAppInfo appInfo;

    /**
     * Set only when the download button style is shown; onDestroy cancels it when it is non-null.
     */
    public HandAnimator.AnimationHandle handAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except O (26), where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        StatusBarUtils.setImmersive(this);
        setContentView(R.layout.xlx_voice_activity_app_info);

        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        // The extra is dereferenced at once, so the activity must be launched with it, as start
        // does.
        advertDetails = landingDetails.getAdvertDetails();

        appInfo = landingDetails.getAdvertAppInfo();

        closeImg = findViewById(R.id.xlx_voice_iv_close);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        appNameView = findViewById(R.id.xlx_voice_tv_app_name);
        appVersionView = findViewById(R.id.xlx_voice_tv_app_version);
        developerView = findViewById(R.id.xlx_voice_tv_app_developer);
        permissionView = findViewById(R.id.xlx_voice_tv_app_permission);
        privacyView = findViewById(R.id.xlx_voice_tv_app_privacy);
        progressView = findViewById(R.id.xlx_voice_tv_progress);
        handAnimView = findViewById(R.id.xlx_voice_iv_hand_anim);
        findViewById(R.id.root_layout);
        introduceView = findViewById(R.id.xlx_voice_tv_app_introduce);

        downloadManager = AdDownloadManager.obtain(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());

        progressView.setText(appInfo.downloadButtonText);

        downloadManager.addListener(this);
        progressView.setOnClickListener(new AppInfoDownloadClickListener(this));
        // Logs a page view event whose only parameter is the ad id.
        EventTracker.onEvent("downloadconfirm_page_view", Collections.singletonMap("adId", advertDetails.getAdId()));

        closeImg.setOnClickListener(new AppInfoCloseClickListener(this));
        // 有关闭延迟时先倒计时，否则直接显示关闭按钮
        int delaySecondClose = appInfo.delaySecondClose;
        // With a positive delay, the countdown text replaces the close icon. For example,
        // delaySecondClose 5 gives a 5000 ms timer that ticks every 1000 ms. A timer already on
        // the view is kept rather than replaced.
        if (delaySecondClose > 0) {
            closeImg.timeText.setVisibility(View.VISIBLE);
            closeImg.timeUnitText.setVisibility(View.VISIBLE);
            closeImg.closeImage.setVisibility(View.INVISIBLE);
            if (closeImg.countDownTimer == null) {
                closeImg.countDownTimer = new CloseCountDownTimer(closeImg, delaySecondClose * 1000L, 1000L, true, "S", false);
                closeImg.countDownTimer.start();
            }
        } else {
            // With a delay of zero or less, the close icon shows right away and any countdown
            // listener gets its finish callback directly, as if a countdown had ended.
            closeImg.showClose();
            CountDownCloseImg.OnCountDownListener countDownListener = closeImg.countDownListener;
            if (countDownListener != null) {
                countDownListener.onCountDownFinish();
            }
        }
        appNameView.setText(appInfo.appName);
        // For example, appVersion "2.1.0" is shown as 版本号:V2.1.0, and a null value prints as
        // "null".
        appVersionView.setText(String.format("版本号:V%s", appInfo.appVersion));
        developerView.setText(String.format("开发者:%s", appInfo.developer));
        String appIcon = appInfo.appIcon;
        ImageView iconView = this.iconView;
        ImageLoaderProvider.get().loadImage(this, appIcon, iconView);

        progressView.setText(appInfo.downloadButtonText);

        if (appInfo.showDownloadButtonStyle) {
            handAnimView.setVisibility(View.VISIBLE);
            handAnimation = HandAnimator.start(handAnimView);
        }

        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next line turns it back on. The privacy link repeats the same pair of calls.
        permissionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        permissionView.getPaint().setAntiAlias(true);
        permissionView.setOnClickListener(new AppInfoPermissionClickListener(this));
        privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyView.getPaint().setAntiAlias(true);
        privacyView.setOnClickListener(new AppInfoPrivacyClickListener(this));

        // The introduction comes from the app info first and from the advert type config second;
        // if both are empty or null, the view is hidden.
        if (!TextUtils.isEmpty(appInfo.advertIntroduce)){
            introduceView.setText(appInfo.advertIntroduce);
        }else {
            if (!TextUtils.isEmpty(landingDetails.getAdvertTypeConfig().getAdIntroduce())){
                introduceView.setText(landingDetails.getAdvertTypeConfig().getAdIntroduce());
            }else {
                introduceView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        if (handAnimation != null) {
            handAnimation.cancel();
        }
        // Pairs with the addListener call in onCreate, so this activity is no longer registered
        // with the download manager once it is destroyed.
        downloadManager.removeListener(this);
        super.onDestroy();
    }

    /**
     * Does not call super, so the back key leaves this page open.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Launches the page with the details stored under the same extra key that onCreate reads.
     */
    public static void start(Context context, LandingPageDetails landingPageDetails) {
        Intent intent = new Intent(context, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        context.startActivity(intent);
    }

    @Override
    public void onProgress(int i) {
        // Shows the value as a percentage, so 42 becomes "42%", and passes the same value to
        // DownloadButtonStyle to update the button.
        progressView.setText(i + "%");
        DownloadButtonStyle.updateProgress(progressView, i);
    }

    @Override
    public void onSuccess(String filePath) {
        // On success the button returns to its configured text; unlike onFailure, the button style
        // is not reset here.
        progressView.setText(this.appInfo.downloadButtonText);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure() {
        progressView.setText(this.appInfo.downloadButtonText);
        // Restores both the button text and its style after a failed download.
        DownloadButtonStyle.reset(progressView);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the page closes with no transition animation.
        overridePendingTransition(0, 0);
    }
}
