/*
 * Plays a rewarded video ad full screen, counts down toward the reward, and reports show,
 * progress, click, reward, complaint and close events through the shared RewardVideoAdManager and
 * its ServerResponse. onCreate reads all ad data from that manager, builds the views and starts
 * the video; the first onPrepared then adds the logo badges, sets up click, shake and tilt
 * interactions, reports the show and starts a one-second tick on the main-thread handler. Each
 * tick updates the progress bar, the reward countdown, the privilege dialog countdown and the
 * quartile reports. The reward comes from watching long enough, or from staying in another app
 * after a click, timed from onStop to the next onResume; the end screen then replaces the video.
 * Many boolean fields are shared across these paths, so the order in which they are set matters.
 */
package com.dalrilor.ad.internal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalrilor.ad.R;
import com.dalrilor.ad.internal.AdClickListener;
import com.dalrilor.ad.internal.RewardAdCallback;
import com.dalrilor.ad.internal.network.ServerResponse;
import com.dalrilor.ad.internal.reward.RewardVideoAdManager;
import com.dalrilor.ad.internal.utilities.ImageManager;
import com.dalrilor.ad.internal.utilities.ImageUtil;
import com.dalrilor.ad.internal.utilities.ShapeUtil;
import com.dalrilor.ad.internal.utilities.ViewUtil;
import com.dalrilor.ad.internal.view.CustomRoundImageView;
import com.dalrilor.ad.internal.view.complaint.ComplaintDialog;
import com.dalrilor.ad.lance.util.LogUtil;
import com.dalrilor.ad.lance.util.ScreenUtil;
import com.dalrilor.ad.model.ClickInfo;
import com.dalrilor.ad.model.bean.RewardedVideoModel;
import com.dalrilor.ad.widget.interaction.EulerAngleViewManager;
import com.dalrilor.ad.widget.interaction.FullScreenClickManager;
import com.dalrilor.ad.widget.interaction.InteractionViewHelper;
import com.dalrilor.ad.widget.interaction.RegionalClickViewManager;
import com.dalrilor.ad.widget.interaction.ShakeViewManager;
import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * Takes no intent extras; all input comes from RewardVideoAdManager.instance, which must already
 * hold the buyer configuration and server response when this activity is created.
 */
public class DalriLorRewardVideoActivity extends Activity {

    private FrameLayout logoContainer, detainmentLogoContainer;
    private RelativeLayout adContainer;
    private VideoView videoView;
    private ProgressBar progressBar;
    private TextView complaintTextView;
    private ImageView voiceImageView;
    private View voiceOutlineView;
    private LinearLayout rewardsContainer,
            appInteractionContainer,
            privilegeContentContainer,
            privilegeAppInfoContainer,
            privilegeInteractionContainer;
    private LinearLayout interactionContainer, detainmentInteractionContainer, privilegeDialogContainer;
    private RelativeLayout detainmentContainer,
            quitDialogContainer;
    private ImageView giftImageView, interactionImageView, detainmentImageView, detainmentInteractionImageView,
            privilegeInteractionImageView;
    private TextView rewardCountdownTextView,
            rewardCloseTextView, appTitleTextView,
            appSubtitleTextView, interactionTitleTextView,
            detainmentAppTitleTextView, detainmentAppSubtitleTextView,
            detainmentInteractionTitleTextView,
            privilegeTipSubTitleTextView, privilegeBackgroundTimeTextView,
            privilegeAppTitleTextView, privilegeAppSubtitleTextView,
            privilegeInteractionTitleTextView, privilegeCountdownTextView, cancelPrivilegeTextView,
            appDownloadInfoTextView;
    private CustomRoundImageView appIconImageView, detainmentAppIconImageView, privilegeAppIconImageView;
    private LinearLayout quitDialogContentContainer;
    private TextView quitGetRewardTextView, quitContinuePlayTextView, quitCloseAdTextView;
    private RewardVideoAdManager adManager;
    /**
     * Current sound state; it starts as the opposite of the server's muted flag and is flipped by
     * the volume button, which also sets the player volume to 0 or 1.
     */
    private boolean voiceOn;
    private boolean isTemplateOne;
    private boolean isVideo;
    private AdSpacesBean.BuyerBean buyerBean;
    private ServerResponse serverResponse;
    private String adId;
    private String mediaUrl;
    /**
     * Video length from the server, used only to cap minPlayTime before the real duration is known
     * in onPrepared.
     */
    private int videoDuration;
    /**
     * Seconds of playback needed for the reward in the watch path; 30 unless the server gives a
     * positive value, and never above the video length once the video is prepared.
     */
    private int minPlayTime = 30;
    private String appIconUrl;
    private String title;
    private String subTitle;
    private RegionalClickViewManager regionalClickViewManager;
    private ShakeViewManager shakeViewManager;
    private EulerAngleViewManager eulerAngleViewManager;
    private FullScreenClickManager fullScreenClickManager;
    private InteractionViewHelper auxiliaryHelper;
    private boolean autoClose;
    private int maxTimer;
    private String interactionIconUrl;
    private boolean adFlag;
    private String interactionType;  // 交互类型
    private String launchImageUrl;  // 激励视频蒙层图片地址
    private String regionalClickTitle;  // 区域点击区域标题
    private boolean hasClicked = false;  // 是否已点击
    /**
     * Zero means no background session is being timed; checkReward ignores the stamp then, and
     * onResume clears it after each check.
     */
    private long stopTimeMillis;  // 进入后台的时间点
    /**
     * Playback position in milliseconds saved by pauseAll; startVideo seeks back to it on API 26
     * and above, and completion resets it to 0 so no seek happens.
     */
    private int savedPosition;
    private MediaPlayer mediaPlayer;
    /**
     * checkReward skips the first resume, which follows onCreate rather than a return from another
     * app.
     */
    private boolean isFirstResume = true;  // 是否是第一次onResume
    /**
     * Guards one-time setup in onPrepared, which runs again whenever playCachedVideo sets a new
     * path.
     */
    private boolean isFirstPrepared = true;  // 是否是第一次视频准备完成
    /**
     * True between onResume and onPause; the privilege dialog only counts down, and only restarts
     * playback, while this is set.
     */
    private boolean isResumed = false;
    /**
     * Recomputed each tick from minPlayTime: with minPlayTime 30 and position 3200 ms it becomes
     * (30000 - 3200) / 1000 = 26, integer division rounding down. It is shown in the quit dialog,
     * and reaching 0 grants the reward.
     */
    private int remainingSeconds; // 距离领奖的剩余秒数
    /**
     * Each quartile flag lets its report fire at most once for this activity.
     */
    private boolean isPercent25Reported;
    private boolean isPercent50Reported;
    private boolean isPercent75Reported;
    private boolean videoCached; // 视频是否缓存
    private boolean isVideoCompleted;
    /**
     * Set only inside grantReward, after a callback has been found, so the reward callback is
     * called at most once.
     */
    private boolean isRewardGranted;  // 是否触发领取奖励
    /**
     * 1 is a fixed countdown after which a click plus time spent in the opened content earns the
     * reward; 2 is a watch countdown with a privilege dialog after fixedSeconds. Any other value,
     * including 0 when the server sends no reward model, follows the watch countdown with no
     * dialog. Every type is also granted once remainingSeconds reaches 0.
     */
    private int rewardType;  // 领取奖励方式
    /**
     * Constants compared against rewardType; the server's reward model supplies the actual value.
     */
    private int rewardTypeOne = 1;
    private int rewardTypeTwo = 2;
    /**
     * For type 1, the countdown length before the reward can be claimed; for type 2, the playback
     * point after which the privilege dialog appears.
     */
    private int fixedSeconds = 5;  // 固定秒数
    /**
     * When this is 0 or less, a type 1 click opens no privilege dialog and checkReward no longer
     * needs the dialog to be visible.
     */
    private int requiredSeconds = 15;   // 浏览满xx秒，默认15秒
    /**
     * Seconds still required away from the ad; checkReward lowers it after a short absence, and
     * cancelling the privilege dialog restores the full requiredSeconds.
     */
    private int remainingRequiredSeconds = 15;
    private int privilegeSeconds = 10;
    /**
     * Countdown of the type 2 privilege dialog, lowered once per tick; checkReward sets it to -999
     * to freeze the countdown after an absence that was too short.
     */
    private int remainingPrivilegeSeconds;
    private boolean isCountdownFinished;   // 判断倒计时是否结束，若不结束，点击icon不弹窗
    private boolean isPrivilegeDialogShown;  // 白名单弹窗是否出现过
    private boolean isPrivilegeDialogVisible;  // 白名单弹窗是否正在显示
    private boolean isQuitDialogShown;  // 是否显示退出弹窗
    /**
     * Once set, startVideo and onResume no longer restart playback.
     */
    private boolean isRewardFinished;  // 奖励是否已领取完毕即视为结束
    // 定时消息
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // Only message code 10010 is used. It drives the one-second tick that starts in
                // the first onPrepared and is removed by closeAd and clearHandler.
                switch (message.what) {
                    case 10010:
                        // Schedules the next tick before doing any work, so an exception caught
                        // below does not end the loop; only removing the messages stops it.
                        handler.sendEmptyMessageDelayed(10010, 1000);
                        // Runs even while the video is paused, because the privilege dialog pauses
                        // the video but must keep counting.
                        updatePrivilegeCountdown();
                        // Progress, countdown and quartile updates run only while the video is
                        // actually playing.
                        if (videoView != null && videoView.isPlaying()) {
                            int duration = videoView.getDuration();
                            int current = videoView.getCurrentPosition();
                            updateProgress(current);
                            int surplus = 0;
                            // Example with fixedSeconds 5 and position 3200 ms: type 1 gets (5000
                            // - 3200) / 1000 = 1 second left. Other types count against
                            // minPlayTime, so with 30 they get 26.
                            if (rewardType == rewardTypeOne){
                                surplus = (fixedSeconds * 1000 - current)/ 1000;
                            } else{
                                surplus = (minPlayTime * 1000 - current) / 1000;
                            }
                            remainingSeconds = (minPlayTime * 1000 - current) / 1000;
                            updateRewardCountdown(surplus);
                            // Once playback passes fixedSeconds, a type 2 ad shows the privilege
                            // dialog, and only once, since the dialog sets isPrivilegeDialogShown.
                            if (fixedSeconds * 1000 - current < 0
                                    && rewardType == rewardTypeTwo
                                    && !isPrivilegeDialogShown) {
                                showPrivilegeDialog();
                            }
                            reportVideoProgress(duration, current);
                        }
                        break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Views are looked up first and data read second, because every later step reads both
            // the view fields and the data fields.
            setContentView(R.layout.activity_dalrilor_reward_video);
            initViews();
            initData();
            initViewSizes();
            initComplaint();
            loadAppIcon(appIconImageView, 55);
            setAppTitle(appTitleTextView, appSubtitleTextView);
            initVideo();
            initListeners();
            initDownloadAppInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view from the layout once; later methods check these fields for null before
     * use.
     */
    private void initViews() {
        // 广告外层布局
        adContainer = (RelativeLayout) findViewById(R.id.dalrilor_reward_video_ad_container_rl);
        videoView = (VideoView) findViewById(R.id.dalrilor_reward_video_ad_video_vv);
        progressBar = (ProgressBar) findViewById(R.id.dalrilor_reward_video_progress_bar);
        complaintTextView = (TextView) findViewById(R.id.dalrilor_reward_video_complaint_tv);
        voiceImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_ad_voice_iv);
        voiceOutlineView = findViewById(R.id.dalrilor_reward_video_ad_voice_outline_view);
        rewardsContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_ad_get_rewards_container_ll);
        giftImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_ad_gift_iv);
        rewardCountdownTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_get_rewards_countdown_tv);
        rewardCloseTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_get_rewards_close_tv);
        // 应用交互模块
        appInteractionContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_ad_app_interaction_container_ll);
        appIconImageView = (CustomRoundImageView) findViewById(R.id.dalrilor_reward_video_ad_app_icon_iv);
        appTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_app_title_tv);
        appSubtitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_app_subtitle_tv);
        logoContainer = (FrameLayout) findViewById(R.id.dalrilor_reward_video_ad_logo_container_fl);
        // 区域点击区域、摇一摇或欧拉角交互区域
        interactionContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_ad_interaction_container_ll);
        interactionImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_ad_interaction_iv);
        interactionTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_interaction_title_tv);
        // 应用下载信息
        appDownloadInfoTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_app_download_info_tv);
        // 激励视频蒙层
        detainmentContainer = (RelativeLayout) findViewById(R.id.dalrilor_reward_video_ad_detainment_container_rl);
        // 蒙层图片
        detainmentImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_ad_detainment_image_iv);
        // 应用交互模块（蒙层）
        detainmentAppIconImageView = (CustomRoundImageView) findViewById(R.id.dalrilor_reward_video_ad_detainment_app_icon_iv);
        detainmentAppTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_detainment_app_title_tv);
        detainmentAppSubtitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_detainment_app_subtitle_tv);
        // 区域点击区域、摇一摇或欧拉角交互区域
        detainmentInteractionContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_ad_detainment_interaction_container_ll);
        detainmentInteractionImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_ad_detainment_interaction_iv);
        detainmentInteractionTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_ad_detainment_interaction_title_tv);
        // 蒙层logo容器
        detainmentLogoContainer = (FrameLayout) findViewById(R.id.dalrilor_reward_video_ad_detainment_logo_container_fl);
        privilegeDialogContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_privilege_dialog_container_ll);
        privilegeContentContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_privilege_dialog_content_container_ll);
        privilegeTipSubTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_tip_sub_title_tv);
        privilegeBackgroundTimeTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_in_background_time_tv);
        privilegeAppInfoContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_privilege_dialog_app_info_ll);
        privilegeAppIconImageView = (CustomRoundImageView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_app_icon_iv);
        privilegeAppTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_app_title_tv);
        privilegeAppSubtitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_app_subtitle_tv);
        privilegeInteractionContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_privilege_dialog_interaction_container_ll);
        privilegeInteractionTitleTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_interaction_title_tv);
        privilegeInteractionImageView = (ImageView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_interaction_iv);
        privilegeCountdownTextView = (TextView) findViewById(R.id.dalrilor_reward_video_privilege_dialog_countdown_tv);
        cancelPrivilegeTextView = (TextView) findViewById(R.id.dalrilor_reward_video_cancel_privilege_dialog_tv);
        quitDialogContainer = (RelativeLayout) findViewById(R.id.dalrilor_reward_video_quit_dialog_container_rl);
        quitDialogContentContainer = (LinearLayout) findViewById(R.id.dalrilor_reward_video_quit_dialog_content_container_ll);
        quitGetRewardTextView = (TextView) findViewById(R.id.dalrilor_reward_video_quit_dialog_get_reward_tv);
        quitContinuePlayTextView = (TextView) findViewById(R.id.dalrilor_reward_video_quit_dialog_continue_play_tv);
        quitCloseAdTextView = (TextView) findViewById(R.id.dalrilor_reward_video_quit_dialog_close_ad_tv);
    }

    /**
     * 数据
     */
    private void initData() {
        // Returns early when there is no buyer bean or server response, leaving fields at their
        // defaults such as minPlayTime 30 and rewardType 0; later methods check these for null.
        try {
            adManager = RewardVideoAdManager.instance;
            buyerBean = adManager.getBuyerBean();
            // adFlag and the cache state are read before the null checks, so they are set even
            // when the rest of the data is missing.
            adFlag = adManager.getAdFlag();
            videoCached = adManager.isVideoCacheSuccess();
            if (buyerBean == null) {
                return;
            }
            int template = buyerBean.getTemplate();
            if (template == 1) {
                isTemplateOne = true;
            } else {
                isTemplateOne = false;
            }
            serverResponse = adManager.serverResponse;
            if (serverResponse == null) {
                return;
            }
            adId = serverResponse.getAdId();
            isVideo = serverResponse.isVideo();
            // For non-video ads the image URL goes into mediaUrl, but initVideo returns at once
            // when isVideo is false.
            if (isVideo) {
                mediaUrl = serverResponse.getVideoUrl();
            } else {
                mediaUrl = serverResponse.getImageUrl();
            }
            videoDuration = serverResponse.getVideoTime();
            appIconUrl = serverResponse.getAppIcon();
            autoClose = serverResponse.isAutoClose();
            maxTimer = serverResponse.getMaxTimer();
            title = serverResponse.getTitle();
            subTitle = serverResponse.getSubTitle();
            // 非静音时开启声音
            voiceOn = !serverResponse.isMuted();
            // Example: a server minimum of 0 becomes 30, and a video time of 20 then caps it to
            // 20. A video time of 0 caps it to 0, so remainingSeconds also starts at 0.
            minPlayTime = serverResponse.getMinTimer();
            minPlayTime = minPlayTime > 0 ? minPlayTime : 30;
            if (minPlayTime > videoDuration) {
                minPlayTime = videoDuration;
            }
            // 视频蒙层图片地址
            launchImageUrl = serverResponse.getLaunchImageUrl();
            RewardedVideoModel rewardedVideoModel = serverResponse.getRewardedVideoModel();
            // Without a reward model the defaults stay: rewardType 0, fixedSeconds 5,
            // requiredSeconds 15 and remainingPrivilegeSeconds 0.
            if (rewardedVideoModel != null) {
                rewardType = rewardedVideoModel.getRewardType();
                fixedSeconds = rewardedVideoModel.getFixedSeconds();
                privilegeSeconds = rewardedVideoModel.getPrivilegeSeconds();
                remainingPrivilegeSeconds = privilegeSeconds;
                requiredSeconds = rewardedVideoModel.getRequiredSeconds();
                remainingRequiredSeconds = requiredSeconds;
            }
            // Starts the quit-dialog count at minPlayTime; the first onPrepared resets it after
            // capping to the real duration.
            remainingSeconds = minPlayTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置尺寸
     */
    private void initViewSizes() {
        // All sizes are converted from dp. The 30 dp value is used as the volume button size and,
        // halved, as the corner radius of its outline.
        try {
            int cornerRadius = ViewUtil.dip2px(this, 15);
            int margin = ViewUtil.dip2px(this, 30);
            // 音量键
            if (voiceImageView != null && isVideo) {
                // 视频时设置音量键尺寸
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceImageView.getLayoutParams();
                layoutParams.width = margin;
                layoutParams.height = margin;
                voiceImageView.setLayoutParams(layoutParams);
            }
            // 音量键外描边
            if (voiceOutlineView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceOutlineView.getLayoutParams();
                layoutParams.width = margin;
                layoutParams.height = margin;
                voiceOutlineView.setLayoutParams(layoutParams);
                ShapeUtil.setViewBackGround(voiceOutlineView, null, 1, "#66FFFFFF", margin / 2);
            }
            if (rewardsContainer != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rewardsContainer.getLayoutParams();
                // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT values, so this container wraps
                // its text at a fixed 30 dp height.
                layoutParams.width = -2;
                layoutParams.height = margin;
                rewardsContainer.setLayoutParams(layoutParams);
                ShapeUtil.setViewBackGround(rewardsContainer, "#66000000", 1, "#66FFFFFF", cornerRadius);
            }
            // 区域点击区域高度为44dp
            if (interactionContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) interactionContainer.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = ViewUtil.dip2px(this, 44);
                interactionContainer.setLayoutParams(layoutParams);
            }
            // 蒙层铺满屏幕
            if (detainmentContainer != null) {
                // Sized to the screen in pixels, so the end screen covers the whole window area.
                int screenWidth = ScreenUtil.getScreenWidth(this);
                int screenHeight = ScreenUtil.getScreenHeight(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detainmentContainer.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
                detainmentContainer.setLayoutParams(layoutParams);
            }
            // 高度为50dp
            if (detainmentInteractionContainer != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detainmentInteractionContainer.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = ViewUtil.dip2px(this, 50);
                detainmentInteractionContainer.setLayoutParams(layoutParams);
            }
            if (privilegeContentContainer != null) {
                ShapeUtil.setViewBackGround(privilegeContentContainer, "#FFFFFF", 0, null, cornerRadius);
            }
            if (privilegeAppInfoContainer != null) {
                ShapeUtil.setViewBackGround(privilegeAppInfoContainer, "#EBF1FF", 0, null, margin / 3);
            }
            if (privilegeInteractionContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) privilegeInteractionContainer.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = ViewUtil.dip2px(this, 50);
                privilegeInteractionContainer.setLayoutParams(layoutParams);
            }
            // 宽度为120dp
            if (cancelPrivilegeTextView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cancelPrivilegeTextView.getLayoutParams();
                int width = ViewUtil.dip2px(this, 120);
                int height = ViewUtil.dip2px(this, 35);
                layoutParams.width = width;
                layoutParams.height = height;
                cancelPrivilegeTextView.setLayoutParams(layoutParams);
                ShapeUtil.setViewBackGround(cancelPrivilegeTextView, "#4DFFFFFF", 0, null, height / 2);
            }
            if (quitDialogContentContainer != null) {
                ShapeUtil.setViewBackGround(quitDialogContentContainer, "#FFFFFF", 0, null, cornerRadius);
            }
            // The button background radius is half of its 44 dp height.
            if (quitContinuePlayTextView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) quitContinuePlayTextView.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = ViewUtil.dip2px(this, 44);
                ShapeUtil.setViewBackGround(quitContinuePlayTextView, "#3976FF", 0, null, layoutParams.height / 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置投诉监听器
     */
    private void initComplaint() {
        // The complaint button stays hidden unless the buyer bean has a complaint config whose
        // open value is 1.
        try {
            if (buyerBean == null) {
                return;
            }
            AdSpacesBean.ComplainBean complain = buyerBean.getComplain();
            if (complain == null) {
                return;
            }
            int open = complain.getOpen();
            if (open != 1) {
                return;
            }
            if (complaintTextView == null) {
                return;
            }
            complaintTextView.setVisibility(View.VISIBLE);
            complaintTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showComplaintDialog();
                }
            });
            int radius = ViewUtil.dip2px(this, 5);
            // Eight radius values in corner pairs; only the two middle pairs get 5 dp, so just one
            // side of the button is rounded.
            float[] radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
            ShapeUtil.setViewBackGround(complaintTextView, "#66000000", 1, "#66FFFFFF", radii);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示投诉弹窗
     */
    private void showComplaintDialog() {
        // pauseAll saves the position, so closing the dialog can resume from it through
        // startVideo.
        try {
            pauseAll();
            ComplaintDialog.Builder builder = new ComplaintDialog.Builder(this);
            builder.setDialogItemCallback(new ComplaintDialog.DialogItemCallback() {
                @Override
                public void onDialogItemClick(String reason) {
                    try {
                        // Without a callback the chosen reason is dropped and the ad stays open.
                        RewardAdCallback renderManager = adManager.getRewardAdCallback();
                        if (renderManager == null) {
                            return;
                        }
                        renderManager.onComplaint(reason);  // 提交投诉
                        // 通知广告关闭
                        renderManager.onAdClosed();
                        // 关闭广告
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDialogCloseClick() {
                    // startVideo still refuses to play while a privilege or quit dialog is marked
                    // visible or the reward flow has finished.
                    resumeInteraction();
                    startVideo();  // 继续播放
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载应用图标
     *
     * @param setViewSize
     */
    private void loadAppIcon(final CustomRoundImageView imageView, int setViewSize) {
        // Used for three icons at 55, 89 and 47 dp; an empty icon URL hides the view instead. The
        // cast below expects LinearLayout params; any other type throws, which is caught, and the
        // icon is not loaded.
        try {
            if (serverResponse == null) {
                return;
            }
            if (imageView == null) {
                return;
            }
            if (TextUtils.isEmpty(appIconUrl)) {
                imageView.setVisibility(View.GONE);
                return;
            }
            final int size = ViewUtil.dip2px(this, setViewSize);
            imageView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            imageView.setLayoutParams(layoutParams);
            ImageManager.with(null).getBitmap(appIconUrl, new ImageManager.BitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                            // Sets the corner radius to half the side length.
                            imageView.setRectRadius(size / 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapLoadFailed() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the main, end-screen and privilege-dialog views; each text view is hidden when its
     * text is empty and shown otherwise.
     */
    private void setAppTitle(TextView titleTextView, TextView subTitleTextView) {
        try {
            if (titleTextView != null) {
                if (!TextUtils.isEmpty(title)) {
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(title);
                } else {
                    titleTextView.setVisibility(View.GONE);
                }
            }
            if (subTitleTextView != null) {
                if (!TextUtils.isEmpty(subTitle)) {
                    subTitleTextView.setVisibility(View.VISIBLE);
                    subTitleTextView.setText(subTitle);
                } else {
                    subTitleTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示激励结束后的蒙层页面
     */
    private void showDetainmentView() {
        // isRewardFinished is set first so that startVideo and onResume cannot undo the pause
        // below. clearHandler then ends the tick, so no further countdown, progress or quartile
        // updates run.
        try {
            isRewardFinished = true;
            pauseVideo();
            if (voiceImageView != null) {
                voiceImageView.setVisibility(View.GONE);
            }
            if (voiceOutlineView != null) {
                voiceOutlineView.setVisibility(View.GONE);
            }
            if (appInteractionContainer != null) {
                appInteractionContainer.setVisibility(View.GONE);
            }
            if (rewardCountdownTextView != null) {
                rewardCountdownTextView.setText("已获得奖励");
            }
            // The close button's listener checks for this label text to close the ad directly
            // instead of opening the quit dialog.
            if (rewardCloseTextView != null) {
                rewardCloseTextView.setText("关闭");
            }
            if (appInteractionContainer != null) {
                appInteractionContainer.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (detainmentContainer != null) {
                detainmentContainer.setVisibility(View.VISIBLE);
            }
            clearHandler();  // 清除handler
            // 蒙层图
            if (detainmentImageView != null) {
                if (!TextUtils.isEmpty(launchImageUrl)) {
                    ImageManager.with(this).getBitmap(launchImageUrl, new ImageManager.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // Blurs the downloaded image with radius 10 and uses it as the
                            // end-screen background.
                            try {
                                // 图片模糊处理
                                Bitmap bitmap1 = ImageUtil.blurBitmap(DalriLorRewardVideoActivity.this, bitmap, 10);
                                BitmapDrawable drawable = new BitmapDrawable(bitmap1);
                                if (detainmentImageView != null) {
                                    if (bitmap != null) {
                                        detainmentImageView.setBackground(drawable);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                        }
                    });
                }
            }
            loadAppIcon(detainmentAppIconImageView, 89);  // 蒙层icon比正常流icon要大
            setAppTitle(detainmentAppTitleTextView, detainmentAppSubtitleTextView);
            // 按钮
            if (!TextUtils.isEmpty(regionalClickTitle)) {
                if (detainmentInteractionTitleTextView != null) {
                    detainmentInteractionTitleTextView.setText(regionalClickTitle);
                }
            }
            setInteractionIcon(detainmentInteractionImageView);
            // Touches on the end-screen button count as ad clicks through handleAdClick.
            setInteractionTouchListener(detainmentInteractionContainer);
            if (detainmentLogoContainer != null) {
                detainmentLogoContainer.setVisibility(View.VISIBLE);
                addDetainmentLogoView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * video渲染和视频播放
     */
    private void initVideo() {
        // Sets the first countdown text before playback: fixedSeconds for type 1, minPlayTime
        // otherwise. If remainingSeconds is already 0, this call grants the reward.
        try {
            if (!isVideo) {
                return;
            }
            if (videoView == null) {
                return;
            }
            if (TextUtils.isEmpty(mediaUrl)) {
                return;
            }
            if (rewardType == rewardTypeOne){
                updateRewardCountdown(fixedSeconds);
            }else {
                updateRewardCountdown(minPlayTime);
            }
            if (voiceImageView != null) {
                voiceImageView.setVisibility(View.VISIBLE);  // 先显示，再更换图标
                if (voiceOn) {
                    voiceImageView.setImageResource(R.drawable.voice_on);
                } else {
                    voiceImageView.setImageResource(R.drawable.voice_off);
                }
            }
            videoView.setVisibility(View.VISIBLE);
            // With a cached file, playCachedVideo(0) only sets the path; in both branches playback
            // begins in onPrepared.
            if (videoCached) {
                LogUtil.log("BeiZisAd", "isVideoCacheSuccess: true");
                playCachedVideo(0);
            } else {
                LogUtil.log("BeiZisAd", "isVideoCacheSuccess: false");
                videoView.setVideoPath(mediaUrl);
                videoView.requestFocus();
            }
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.log("BeiZisAd", "onCompletion: 播放完成");
                    try {
                        isVideoCompleted = true;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Clearing the saved position means no later seek. The reward is granted
                        // before the end screen is built, and the progress bar is then filled to
                        // the full duration.
                        savedPosition = 0;
                        grantReward();  // 触发领取奖励
                        showDetainmentView();
                        if (mp != null) {
                            // 进度调满
                            updateProgress(mp.getDuration());
                        }
                        reportVideoFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // The player is kept so the volume button and startVideo can act on it
                        // directly.
                        mediaPlayer = mp;
                        if (voiceOn) {
                            mediaPlayer.setVolume(1, 1);
                        } else {
                            mediaPlayer.setVolume(0, 0);
                        }
                        // Playback starts on every prepare, including after playCachedVideo
                        // switches files, unless the guards in startVideo stop it.
                        startVideo();
                        if (isFirstPrepared) {
                            // Example: a 28750 ms video gives 28 seconds, which caps a minPlayTime
                            // of 30 to 28; the progress bar then counts in whole seconds up to 28.
                            int duration = mp.getDuration() / 1000;
                            int videoDuration = duration;
                            if (minPlayTime > videoDuration) {
                                minPlayTime = videoDuration;
                            }
                            remainingSeconds = minPlayTime;
                            if (progressBar != null) {
                                progressBar.setMax(videoDuration);
                            }
                            addLogoView();
                            initInteraction();
                            reportAdShow();
                            if (handler != null) {
                                // The first tick fires one second after the first prepare.
                                handler.sendEmptyMessageDelayed(10010, 1000);  // 1s后开始定时
                            }
                            reportVideoStart();
                        }
                        isFirstPrepared = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // On a playback error the cached file takes over at the failed position.
                    // Returning true marks the error as handled, so the player does not go on to
                    // call the completion listener.
                    try {
                        if (mp != null) {
                            int currentPosition = mp.getCurrentPosition();
                            playCachedVideo(currentPosition);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    try {
                        // When buffering starts, the cached file, if a cached path exists, is
                        // loaded and played from the current position.
                        if (mp != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            int currentPosition = mp.getCurrentPosition();
                            playCachedVideo(currentPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single gate for starting playback: it refuses while either dialog is up or after the reward
     * flow has finished.
     */
    private void startVideo() {
        try {
            if (videoView == null) {
                return;
            }
            if (!isVideo) {
                return;
            }
            // 弹窗显示时不播放
            if (isPrivilegeDialogVisible || isQuitDialogShown) {
                return;
            }
            if (isRewardFinished) {
                return;
            }
            if (savedPosition > 0) {
                // Seeks with SEEK_CLOSEST only on API 26 and above, where that overload exists;
                // older versions start from wherever the player stands.
                if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(savedPosition, MediaPlayer.SEEK_CLOSEST);
                }
            }
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        // Pauses only the VideoView and saves no position; pauseAll is the one that saves it.
        if (videoView == null) {
            return;
        }
        videoView.pause();
    }

    private String getCachedVideoPath() {
        if (adManager == null) {
            return null;
        }
        return adManager.getCachedVideoPath();
    }

    /**
     * 播放缓存的视频
     *
     * @param startFlag
     */
    private void playCachedVideo(int startFlag) {
        // A startFlag of 0 only sets the path and requests focus, so onPrepared starts playback;
        // any other value is a position in milliseconds to seek to and start from. An empty cache
        // path leaves the current source playing.
        try {
            String videoZipPath = getCachedVideoPath();
            if (TextUtils.isEmpty(videoZipPath)) {
                return;
            }
            videoView.setVideoPath(videoZipPath);
            if (startFlag == 0) {
                videoView.requestFocus();
            } else {
                videoView.seekTo(startFlag);
                videoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领奖倒计时及激励触发
     *
     * @param surplus
     */
    private void updateRewardCountdown(int surplus) {
        // Once remainingSeconds reaches 0 the reward is granted for every rewardType, ahead of the
        // finished and granted checks; grantReward ignores repeat calls.
        try {
            if (remainingSeconds <= 0) {
                rewardCountdownTextView.setText("已获得奖励");
                grantReward();
                return;
            }
            if (isCountdownFinished || isRewardGranted) {
                return;
            }
            // At zero, type 1 only switches the label to a claim prompt and sets
            // isCountdownFinished, which lets handleAdClick and onStop start the background-time
            // path.
            if (rewardType == rewardTypeOne) {
                giftImageView.setVisibility(View.VISIBLE);
                if (surplus > 0) {
                    rewardCountdownTextView.setText(surplus + "秒后点击广告可领取奖励");
                } else {
                    isCountdownFinished = true;
                    rewardCountdownTextView.setText("立即领取");
                }
            } else {
                // Other types grant the reward directly when the watch countdown reaches zero.
                if (surplus > 0) {
                    rewardCountdownTextView.setText(surplus + "秒后可领取奖励");
                } else {
                    rewardCountdownTextView.setText("已获得奖励");
                    grantReward();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Logo和Ad图标
     */
    private void addLogoView() {
        // Called once from the first onPrepared; builds a row of logo and ad badges and pins it to
        // the bottom right of logoContainer with an 8 dp margin.
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            linearLayout.setLayoutParams(layoutParams);
            // 设置Logo图标
            FrameLayout logoFrameLayout = ViewUtil.createLogoImageView(this, serverResponse.getLogoUrl());
            logoFrameLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(logoFrameLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17));
            // 设置Ad图标
            FrameLayout adFrameLayout = ViewUtil.createAdImageView(this, serverResponse.getAdUrl());
            adFrameLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(adFrameLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17));
            LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) adFrameLayout.getLayoutParams();
            // The 5 is in raw pixels, not dp.
            linearLayoutParams1.setMargins(5, 0, 0, 0);
            linearLayoutParams1.gravity = Gravity.CENTER;
            adFrameLayout.setLayoutParams(linearLayoutParams1);
            if (logoContainer != null) {
                FrameLayout.LayoutParams ImageViewLayout = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM + Gravity.RIGHT);
                int margin = ViewUtil.dip2px(this, 8);
                ImageViewLayout.setMargins(0, 0, margin, margin);
                logoContainer.addView(linearLayout, ImageViewLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Logo和Ad图标（蒙层）
     */
    private void addDetainmentLogoView() {
        // Same row as addLogoView, but placed in the end screen with a 12 dp right margin and a 30
        // dp bottom margin; called from showDetainmentView.
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            linearLayout.setLayoutParams(layoutParams);
            // 设置Logo图标
            FrameLayout logoFrameLayout = ViewUtil.createLogoImageView(this, serverResponse.getLogoUrl());
            logoFrameLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(logoFrameLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17));
            // 设置Ad图标
            FrameLayout adFrameLayout = ViewUtil.createAdImageView(this, serverResponse.getAdUrl());
            adFrameLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(adFrameLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17));
            LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) adFrameLayout.getLayoutParams();
            linearLayoutParams1.setMargins(5, 0, 0, 0);
            linearLayoutParams1.gravity = Gravity.CENTER;
            adFrameLayout.setLayoutParams(linearLayoutParams1);
            if (detainmentLogoContainer != null) {
                FrameLayout.LayoutParams ImageViewLayout = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM + Gravity.RIGHT);
                int marginRight = ViewUtil.dip2px(this, 12);
                int marginBottom = ViewUtil.dip2px(this, 30);
                ImageViewLayout.setMargins(0, 0, marginRight, marginBottom);
                detainmentLogoContainer.addView(linearLayout, ImageViewLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听点击事件
     */
    private void initListeners() {
        // The close button has three outcomes: close directly once its label has become the close
        // text, do nothing after the video completes, and otherwise open the quit dialog.
        if (rewardCloseTextView != null) {
            rewardCloseTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (rewardCloseTextView != null){
                            if ("关闭".equals(rewardCloseTextView.getText().toString())){
                                // 关闭
                                closeAd();
                                return;
                            }
                        }
                        if (isVideoCompleted) {
                            return;
                        }
                        showQuitDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (voiceImageView != null) {
            voiceImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Icon and volume are set from the old state before voiceOn flips. Before
                        // onPrepared there is no player, so only the icon and the flag change, and
                        // onPrepared later applies the flag.
                        if (voiceOn) {
                            voiceImageView.setImageResource(R.drawable.voice_off);
                            if (mediaPlayer != null) {
                                mediaPlayer.setVolume(0, 0);
                            }
                        } else {
                            voiceImageView.setImageResource(R.drawable.voice_on);
                            if (mediaPlayer != null) {
                                mediaPlayer.setVolume(1, 1);
                            }
                        }
                        voiceOn = !voiceOn;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void closeAd() {
        // Stops the tick before notifying the callback and finishing, so no countdown work runs
        // during teardown.
        if (handler != null) {
            handler.removeMessages(10010);
        }
        if (adManager != null && adManager.getRewardAdCallback() != null) {
            adManager.getRewardAdCallback().onAdClosed();
        }
        DalriLorRewardVideoActivity.this.finish();
    }

    /**
     * 展示上报
     */
    private void reportAdShow() {
        // Reads the response from the manager again rather than from the field; the ad position is
        // null when no click listener is set.
        try {
            if (adManager == null) {
                return;
            }
            ServerResponse serverResponse = adManager.serverResponse;
            if (serverResponse == null) {
                return;
            }
            RewardAdCallback renderManager = adManager.getRewardAdCallback();
            if (renderManager == null) {
                return;
            }
            AdClickListener adClickListener = adManager.getAdClickListener();
            String bdXadPosition = null;
            if (adClickListener != null) {
                bdXadPosition = adClickListener.getAdPosition();
            }
            // 展示
            serverResponse.handleView(adContainer, bdXadPosition);
            // The show is reported to the response before the callback gets onAdShown.
            renderManager.onAdShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击
     */
    private void handleAdClick(String downX, String downY, String downRawX, String downRawY,
                               String upX, String upY, String upRawX, String upRawY, int clickSourceType) {
        // Common path for every click source: end-screen and dialog buttons, full-screen,
        // regional, shake and tilt. Clicks are ignored while the quit dialog is up or the window
        // lacks focus, as when the complaint dialog window is on top.
        try {
            if (adManager == null) {
                return;
            }
            if (isQuitDialogShown) {
                return;
            }
            if (!hasWindowFocus()) {
                return;
            }
            ServerResponse serverResponse = adManager.serverResponse;
            if (serverResponse == null) {
                return;
            }
            RewardAdCallback renderManager = adManager.getRewardAdCallback();
            if (renderManager == null) {
                return;
            }
            // For type 1, once its countdown is over, a click also opens the privilege dialog,
            // which asks the user to stay in the opened content for requiredSeconds.
            if (rewardType == rewardTypeOne && isCountdownFinished && requiredSeconds > 0 && !isRewardGranted) {
                showPrivilegeDialog();  // 显示白名单弹窗
            }
            final ClickInfo clickInfo = new ClickInfo();
            clickInfo.setDownX(downX);
            clickInfo.setUpX(upX);
            clickInfo.setDownY(downY);
            clickInfo.setUpY(upY);
            clickInfo.setDownRawX(downRawX);
            clickInfo.setUpRawX(upRawX);
            clickInfo.setDownRawY(downRawY);
            clickInfo.setUpRawY(upRawY);
            // Forces the native browser, then hands the click to the response with down and up
            // times 10 ms apart. hasClicked is passed before it is updated, so the first click
            // sends false and later ones send true.
            serverResponse.setOpenInNativeBrowser(true);
            // 点击
            serverResponse.handleClick(adContainer, clickInfo,
                    String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis() + 10),
                    hasClicked, adManager.getAdClickListener().getAdPosition(), clickSourceType);
            hasClicked = true;
            renderManager.onAdClicked();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取奖励
     */
    private void grantReward() {
        // Returns silently when the manager, response or callback is missing, leaving
        // isRewardGranted false so a later call can still grant.
        try {
            // 如果已领取，则不再处理
            if (isRewardGranted) {
                return;
            }
            if (adManager == null) {
                return;
            }
            if (adManager.serverResponse == null) {
                return;
            }
            RewardAdCallback renderManager = adManager.getRewardAdCallback();
            if (renderManager == null) {
                return;
            }
            // The flag is set before the callback, so a call made from inside onRewarded cannot
            // grant twice.
            isRewardGranted = true;
            // 触发领取奖励
            renderManager.onRewarded(null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示应用下载信息
     */
    private void initDownloadAppInfo() {
        // Shown only for interact types 2 and 5. The whole line is one click target that opens
        // DownloadAppInfoActivity with the name, privacy, permission and intro values.
        try {
            if (serverResponse == null) {
                return;
            }
            int interactType = serverResponse.getInteractType();
            if (interactType != 2 && interactType != 5) {
                return;
            }
            appDownloadInfoTextView.setVisibility(View.VISIBLE);
            String apkName = serverResponse.getApkName();
            String appDeveloper = serverResponse.getAppDeveloper();
            String appVersion = serverResponse.getAppVersion();
            // 应用权限
            String appPermissionsUrl = serverResponse.getAppPermissionsUrl();
            String appPermissionsDesc = serverResponse.getAppPermissionsDesc();
            final String permissionsUrl;
            // A permissions URL is preferred; otherwise the description text is passed under the
            // same key.
            if (!TextUtils.isEmpty(appPermissionsUrl)) {
                permissionsUrl = appPermissionsUrl;
            } else {
                permissionsUrl = appPermissionsDesc;
            }
            // 隐私协议
            final String privacyUrl = serverResponse.getAppPrivacyUrl();
            // 应用介绍
            final String appIntro = serverResponse.getAppintro();
            String infoText = "应用名称：" + apkName + " | 开发者：" + appDeveloper + " | 应用版本：" + appVersion +
                    " | <u>权限详情</u> | <u>隐私协议</u> | <u>功能介绍</u>";
            // Html.fromHtml renders the u tags as underlined labels; a null field shows as the
            // text null because of string concatenation.
            appDownloadInfoTextView.setText(Html.fromHtml(infoText));
            appDownloadInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(DalriLorRewardVideoActivity.this, DownloadAppInfoActivity.class);
                        intent.putExtra("title_content_key", apkName);  // 标题
                        intent.putExtra("privacy_content_key", privacyUrl);  // 隐私协议
                        intent.putExtra("permission_content_key", permissionsUrl);  // 应用权限
                        intent.putExtra("intro_content_key", appIntro);  // 功能介绍
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // checkReward must run before stopTimeMillis is cleared, since it measures the time away
        // from that stamp.
        super.onResume();
        isResumed = true;
        resumeInteraction();
        checkReward();
        stopTimeMillis = 0;
        // Once the reward is granted, the video is never resumed here.
        if (isRewardGranted) {
            return;
        }
        if (videoView != null) {
            // Resumes only an unfinished video with no dialog up and the reward flow still
            // running.
            if (isVideo && !isVideoCompleted && !isQuitDialogShown && !isPrivilegeDialogVisible && !isRewardFinished) {
                videoView.resume();
            }
        }
        isFirstResume = false;
    }

    /**
     * 恢复摇一摇和欧拉角监听
     */
    private void resumeInteraction() {
        // Restarts the shake and tilt sensing that pauseAll stopped; each manager exists only when
        // its config was present.
        try {
            if (shakeViewManager != null) {
                shakeViewManager.start();
            }
            if (eulerAngleViewManager != null) {
                eulerAngleViewManager.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置交互区域
     */
    private void initInteraction() {
        // Runs once, from the first onPrepared. Shake is set up before tilt, so when both are
        // configured, interactionType and the icon end up as the tilt type.
        try {
            if (buyerBean == null) {
                return;
            }
            if (interactionContainer != null) {
                interactionContainer.setVisibility(View.VISIBLE);
            }
            // 全屏点击区域
            initFullScreenClick();
            // 区域点击区域
            initRegionalClickView();
            // 摇一摇
            initShakeView();
            // 欧拉角
            initEulerAngleView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 配置区域点击View
     */
    private void initRegionalClickView() {
        // Without a server config a default blue button with a fixed title is built, so a regional
        // click area always exists once this runs.
        try {
            if (buyerBean == null) {
                return;
            }
            AdSpacesBean.BuyerBean.RegionalClickViewBean regionalClickViewBean = buyerBean.getRegionalClickView();
            if (regionalClickViewBean == null) {
                regionalClickViewBean = new AdSpacesBean.BuyerBean.RegionalClickViewBean();
                regionalClickViewBean.setBackgroundAlpha(1.0);
                regionalClickViewBean.setBackgroundColor("#3976FF");
                regionalClickViewBean.setTitle("点击跳转网页或第三方应用");
                regionalClickViewBean.setTitleColor("#FFFFFF");
            }
            // The title is kept for the end-screen button.
            regionalClickTitle = regionalClickViewBean.getTitle();
            regionalClickViewManager = new RegionalClickViewManager(this, regionalClickViewBean, adId, adFlag);
            // 背景色
            String backgroundColor = regionalClickViewManager.getBackgroundColor();
            // An empty color from the manager falls back to the default blue.
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = "#3976FF";
            }
            if (interactionContainer != null) {
                int radius = ViewUtil.dip2px(this, 5);
                ShapeUtil.setViewBackGround(interactionContainer, backgroundColor, 0, null, radius);
                regionalClickViewManager.bindViews(interactionContainer, interactionTitleTextView);
                // 监听
                regionalClickViewManager.setClickCallback(new RegionalClickViewManager.ClickCallback() {
                    @Override
                    public void onClick(String downX, String downY, String downRawX, String downRawY,
                                        String upX, String upY, String upRawX, String upRawY) {
                        LogUtil.log("BeiZisAd", "handleRegionalClickViewContent click");
                        // 区域点击
                        handleAdClick(downX, downY, downRawX, downRawY,
                                upX, upY, upRawX, upRawY, 0);
                    }
                });
            }
            // 圆角为高度的一半
            if (detainmentInteractionContainer != null) {
                // 50 / 2 is the integer 25, so the radius is 25 dp, half of the 50 dp height set
                // in initViewSizes.
                ShapeUtil.setViewBackGround(detainmentInteractionContainer, "#3976FF", 0, null,
                        ViewUtil.dip2px(this, 50 / 2));
            }
            if (privilegeInteractionContainer != null) {
                ShapeUtil.setViewBackGround(privilegeInteractionContainer, "#2A8BEF", 0, null,
                        ViewUtil.dip2px(this, 50 / 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置摇一摇
     */
    private void initShakeView() {
        try {
            if (buyerBean == null) {
                return;
            }
            // Shake triggers send empty coordinates and click source type 2, while touch clicks
            // send type 0.
            final String spaceId = buyerBean.getSpaceId();
            AdSpacesBean.BuyerBean.ShakeViewBean shakeView = buyerBean.getShakeView();
            if (shakeView == null) {
                return;
            }
            shakeViewManager = new ShakeViewManager(this, shakeView, spaceId, adId);
            // 监听摇一摇动作
            shakeViewManager.setShakeListener(new ShakeViewManager.ShakeListener() {
                @Override
                public void onShake() {
                    LogUtil.log("BeiZisAd", "handleShakeViewContent click");
                    handleAdClick("", "", "", "", "", "",
                            "", "", 2);
                }
            });
            // interactionType decides what setInteractionIcon draws for the main, end-screen and
            // privilege-dialog icons.
            interactionType = "shake";
            interactionIconUrl = shakeViewManager.getIconUrl();
            setInteractionIcon(interactionImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 欧拉角区域
     */
    private void initEulerAngleView() {
        try {
            if (buyerBean == null) {
                return;
            }
            AdSpacesBean.BuyerBean.EulerAngleViewBean eulerAngleViewBean = buyerBean.getEulerAngleRule();
            if (eulerAngleViewBean == null) {
                return;
            }
            // Runs after initShakeView, so a tilt config overwrites the shake type and icon URL.
            final String spaceId = buyerBean.getSpaceId();
            eulerAngleViewManager = new EulerAngleViewManager(this, eulerAngleViewBean, spaceId, adId);
            // 监听触发
            eulerAngleViewManager.setTriggerListener(new EulerAngleViewManager.TriggerListener() {
                @Override
                public void onTrigger() {
                    LogUtil.log("BeiZisAd", "handleEulerAngleViewContent click");
                    handleAdClick("", "", "", "", "", "",
                            "", "", 2);
                }
            });
            interactionType = "eulerAngle";
            interactionIconUrl = eulerAngleViewManager.getIconUrl();
            setInteractionIcon(interactionImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏点击区域
     */
    private void initFullScreenClick() {
        // Binds the full-screen click area to adContainer; its clicks pass the same handleAdClick
        // checks with source type 0.
        try {
            if (buyerBean == null) {
                return;
            }
            AdSpacesBean.BuyerBean.FullScreenClickBean fullScreenClickBean = buyerBean.getFullScreenClick();
            if (fullScreenClickBean == null) {
                return;
            }
            fullScreenClickManager = new FullScreenClickManager(this, fullScreenClickBean, adId);
            fullScreenClickManager.bind(adContainer, new FullScreenClickManager.ClickCallback() {
                @Override
                public void onClick(String downX, String downY, String downRawX, String downRawY,
                                    String upX, String upY, String upRawX, String upRawY) {
                    LogUtil.log("BeiZisAd", "handleFullScreenClickContent click");
                    handleAdClick(downX, downY, downRawX, downRawY,
                            upX, upY, upRawX, upRawY, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新进度条
     *
     * @param currentPosition
     */
    private void updateProgress(int currentPosition) {
        try {
            if (progressBar == null) {
                return;
            }
            // Converts milliseconds to whole seconds to match the max set in onPrepared; for
            // example 12750 ms sets 12.
            int vtime = currentPosition / 1000;  // 当前播放进度
            progressBar.setProgress(vtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示白名单弹窗
     */
    private void showPrivilegeDialog() {
        // For type 1 this can open again on each click after the countdown; type 2 opens it once,
        // from the tick. isPrivilegeDialogVisible blocks startVideo and lets onStop and
        // checkReward time the absence.
        try {
            if (privilegeDialogContainer == null) {
                return;
            }
            isPrivilegeDialogShown = true;
            isPrivilegeDialogVisible = true;
            privilegeDialogContainer.setVisibility(View.VISIBLE);
            // The empty listener makes the backdrop consume taps so they reach no view behind it.
            privilegeDialogContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击
                }
            });
            if (privilegeTipSubTitleTextView != null) {
                privilegeTipSubTitleTextView.setText("打开并体验内容");
            }
            if (privilegeBackgroundTimeTextView != null && remainingRequiredSeconds > 0) {
                privilegeBackgroundTimeTextView.setText(remainingRequiredSeconds + "秒");
            }
            // 暂停视频
            pauseVideo();
            if (privilegeAppInfoContainer != null) {
                // The app row is hidden only when the icon, title and subtitle are all empty.
                if (TextUtils.isEmpty(appIconUrl) && TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                    privilegeAppInfoContainer.setVisibility(View.GONE);
                } else {
                    privilegeAppInfoContainer.setVisibility(View.VISIBLE);
                }
            }
            loadAppIcon(privilegeAppIconImageView, 47);
            setAppTitle(privilegeAppTitleTextView, privilegeAppSubtitleTextView);
            // 按钮
            setInteractionIcon(privilegeInteractionImageView);
            setInteractionTouchListener(privilegeInteractionContainer);
            if (cancelPrivilegeTextView != null) {
                cancelPrivilegeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭
                        remainingRequiredSeconds = requiredSeconds;
                        hidePrivilegeDialog();
                        if (isResumed) {
                            startVideo();
                        }
                        setInteractionIcon(interactionImageView);
                    }
                });
            }
            // Type 1 shows a fixed note; type 2 shows the seconds left before the dialog closes
            // itself.
            if (rewardType == rewardTypeOne) {
                if (privilegeCountdownTextView != null) {
                    privilegeCountdownTextView.setVisibility(View.VISIBLE);
                    privilegeCountdownTextView.setText("浏览时间不足，无法提前获取奖励");
                }
            }else{
                if (privilegeCountdownTextView != null) {
                    privilegeCountdownTextView.setVisibility(View.VISIBLE);
                    privilegeCountdownTextView.setText(remainingPrivilegeSeconds + "秒后继续播放视频");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 白名单弹窗倒计时，结束后关闭弹窗并继续播放
     */
    private void updatePrivilegeCountdown() {
        // Called on each tick; counts only for type 2 while the dialog is visible, the activity is
        // resumed and the quit dialog is closed. Example with privilegeSeconds 3: three ticks show
        // 3, 2 and 1, and the fourth tick, at 0, hides the dialog and resumes the video.
        try {
            if (rewardType != rewardTypeTwo){
                return;
            }
            if (!isPrivilegeDialogVisible) {
                return;
            }
            if (!isResumed) {
                return;
            }
            if (isQuitDialogShown) {
                return;
            }
            // -999 is set by checkReward after a short absence, so the dialog then stays until the
            // user cancels or qualifies.
            if (remainingPrivilegeSeconds == -999) {
                return;
            }
            if (remainingPrivilegeSeconds > 0) {
                if (privilegeCountdownTextView != null) {
                    privilegeCountdownTextView.setText(remainingPrivilegeSeconds + "秒后继续播放视频");
                }
                remainingPrivilegeSeconds--;
            } else if (remainingPrivilegeSeconds == 0) {
                isPrivilegeDialogVisible = false;
                hidePrivilegeDialog();
                if (isResumed) {
                    startVideo();
                }
                setInteractionIcon(interactionImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏白名单弹窗
     */
    private void hidePrivilegeDialog() {
        // Clears only the visible flag; isPrivilegeDialogShown stays true, so the type 2 tick
        // never reopens the dialog.
        isPrivilegeDialogVisible = false;
        if (privilegeDialogContainer != null) {
            privilegeDialogContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否需要领取奖励
     */
    private void checkReward() {
        // Acts only on a resume after the first, after a click, with the flow unfinished, no quit
        // dialog up and a time stamped by onStop. When requiredSeconds is positive, the privilege
        // dialog must also be visible.
        try {
            if (isFirstResume) {
                return;
            }
            if (!hasClicked) {
                return;
            }
            if (isRewardFinished) {
                return;
            }
            if (isQuitDialogShown) {
                return;
            }
            if (requiredSeconds > 0 && !isPrivilegeDialogVisible) {
                return;
            }
            if (stopTimeMillis <= 0) {
                return;
            }
            if (rewardType == rewardTypeOne || rewardType == rewardTypeTwo) {
                boolean reward = false;
                // Time spent away, from onStop to this resume.
                long durationMillis = System.currentTimeMillis() - stopTimeMillis;
                if (rewardType == rewardTypeOne){
                    if (!isCountdownFinished) {
                        return;
                    }
                    // Example with 15 seconds required: 15001 ms away or more grants; exactly
                    // 15000 ms does not, because the test is strictly greater.
                    if (durationMillis > remainingRequiredSeconds * 1000) {
                        reward = true;
                    }
                }else if (rewardType == rewardTypeTwo){
                    if (durationMillis > remainingRequiredSeconds * 1000) {
                        reward = true;
                    }
                }
                // A grant also closes the dialog and shows the end screen, which ends the tick.
                if (reward) {
                    // 触发领取
                    grantReward();
                    hidePrivilegeDialog();
                    showDetainmentView(); // 显示结束蒙层
                } else {
                    remainingPrivilegeSeconds = -999;  // 停止弹窗倒计时
                    if (privilegeCountdownTextView != null) {
                        privilegeCountdownTextView.setText("浏览时间不足，无法提前获取奖励");
                    }
                    // 如果小于指定秒数，则弹框文案变动，并显示剩余多少秒
                    remainingRequiredSeconds = (int) (remainingRequiredSeconds * 1000 - durationMillis) / 1000;
                    if (remainingRequiredSeconds == 0) {
                        remainingRequiredSeconds = 1;
                    }
                    if (privilegeBackgroundTimeTextView != null) {
                        privilegeBackgroundTimeTextView.setText(remainingRequiredSeconds + "秒");
                    }
                    if (privilegeTipSubTitleTextView != null) {
                        privilegeTipSubTitleTextView.setText("继续体验内容");
                    }
                    if (privilegeInteractionTitleTextView != null) {
                        privilegeInteractionTitleTextView.setText("继续体验，提前获取奖励");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 样式设置
     *
     * @param imageView
     */
    private void setInteractionIcon(final ImageView imageView) {
        // Shows the built-in shake or tilt icon at once, then swaps in the configured image if it
        // loads from the cache, and hands the view to the matching manager. For any other
        // interaction type the view is left untouched.
        if (imageView == null) {
            return;
        }
        try {
            if ("shake".equals(interactionType)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.dalrilor_interaction_icon_shake);
                if (!TextUtils.isEmpty(interactionIconUrl)) {
                    ImageManager.with(this).getCacheBitmap(interactionIconUrl, new ImageManager.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                if (imageView != null && bitmap != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                        }
                    });
                }
                if (shakeViewManager != null) {
                    shakeViewManager.setIconView(imageView);
                }
            } else if ("eulerAngle".equals(interactionType)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.dalrilor_interaction_icon_euler_angle);
                if (!TextUtils.isEmpty(interactionIconUrl)) {
                    ImageManager.with(this).getCacheBitmap(interactionIconUrl, new ImageManager.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                if (imageView != null && bitmap != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                        }
                    });
                }
                if (eulerAngleViewManager != null) {
                    eulerAngleViewManager.setIconView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * interactButton设置监听事件
     */
    private void setInteractionTouchListener(View view) {
        // Consumes every touch on the view by returning true, and turns a press that moved at most
        // 15 pixels on each axis into a click whose up coordinates repeat the down ones. Example:
        // down at (100, 40) with the last move at (112, 44) is a click; a last move at (120, 40)
        // is not.
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            // 手指当前坐标
            float secondX, secondY;
            // 点击时坐标
            float downX, downY;
            // 点击时屏幕坐标
            float downRawX, downRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        secondX = event.getX();
                        secondY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        secondX = event.getX();
                        secondY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离不超过15时视为点击
                        if ((Math.abs(secondX - downX) <= 15)
                                && (Math.abs(secondY - downY) <= 15)) {
                            handleAdClick(String.valueOf(downX), String.valueOf(downY),
                                    String.valueOf(downRawX), String.valueOf(downRawY),
                                    String.valueOf(downX), String.valueOf(downY),
                                    String.valueOf(downRawX), String.valueOf(downRawY), 0);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 退出弹窗
     */
    private void showQuitDialog() {
        // Once the reward is granted, the end screen is shown instead of the dialog. Otherwise
        // playback and sensors pause, and the dialog offers to continue or to close.
        try {
            if (quitDialogContainer == null) {
                return;
            }
            if (isRewardGranted) {
                showDetainmentView();
                return;
            }
            isQuitDialogShown = true;
            // 暂停视频
            pauseAll();
            quitDialogContainer.setVisibility(View.VISIBLE);
            if (quitGetRewardTextView != null && rewardCountdownTextView != null) {
                // The reminder text is updated only while seconds remain; otherwise the layout's
                // own text stays.
                if (remainingSeconds > 0) {
                    quitGetRewardTextView.setText("仅需" + remainingSeconds + "秒即可获得奖励");
                }
            }
            if (quitContinuePlayTextView != null) {
                quitContinuePlayTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // 继续播放
                            isQuitDialogShown = false;
                            if (quitDialogContainer != null){
                                quitDialogContainer.setVisibility(View.GONE);
                            }
                            resumeInteraction();
                            startVideo();  // 继续播放
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if (quitCloseAdTextView != null) {
                quitCloseAdTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isQuitDialogShown = false;
                        closeAd();
                    }
                });
            }
            // The empty listener makes the backdrop consume taps.
            quitDialogContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        // pauseAll saves the position that startVideo seeks back to.
        super.onPause();
        isResumed = false;
        pauseAll();
    }

    @Override
    protected void onStop() {
        // Type 1 stamps the time only after its countdown and a click, and only while
        // requiredSeconds is at least 0. Type 2 stamps it only while the privilege dialog is up
        // after a click. Every other case clears the stamp, so checkReward skips it.
        super.onStop();
        // 记录进入后台的时间，用于返回时计算浏览时长
        if (rewardType == rewardTypeOne){
            if (isCountdownFinished && hasClicked) {
                if (requiredSeconds >= 0) {
                    stopTimeMillis = System.currentTimeMillis();
                }
            } else {
                stopTimeMillis = 0;
            }
        }else if (rewardType == rewardTypeTwo){
            if (isPrivilegeDialogVisible && hasClicked) {
                stopTimeMillis = System.currentTimeMillis();
            } else {
                stopTimeMillis = 0;
            }
        }else{
            stopTimeMillis = 0;
        }
    }

    /**
     * 暂停视频播放和交互监听
     */
    private void pauseAll() {
        // Saves the current position before pausing, for the seek in startVideo, and stops shake
        // and tilt sensing.
        try {
            if (videoView != null) {
                if (isVideo) {
                    savedPosition = videoView.getCurrentPosition();
                    pauseVideo();
                }
            }
            if (shakeViewManager != null) {
                shakeViewManager.stop();
            }
            if (eulerAngleViewManager != null) {
                eulerAngleViewManager.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared manager and each interaction manager and nulls their fields, then
        // clears the handler so no tick reaches the destroyed activity.
        super.onDestroy();
        try {
            if (adManager != null) {
                adManager.release();
            }
            if (regionalClickViewManager != null) {
                regionalClickViewManager.release();
            }
            regionalClickViewManager = null;
            if (shakeViewManager != null) {
                shakeViewManager.release();
            }
            shakeViewManager = null;
            if (eulerAngleViewManager != null) {
                eulerAngleViewManager.release();
            }
            eulerAngleViewManager = null;
            if (auxiliaryHelper != null) {
                auxiliaryHelper.release();
            }
            auxiliaryHelper = null;
            if (fullScreenClickManager != null) {
                fullScreenClickManager.release();
            }
            fullScreenClickManager = null;
            // 清除handler
            clearHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes pending ticks and drops the handler; the null checks elsewhere then skip any
     * scheduling, so the tick cannot restart.
     */
    private void clearHandler() {
        if (handler != null) {
            handler.removeMessages(10010);
        }
        handler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed and ignored, so the user leaves through the close
        // button or the quit dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  // 返回键
                return true;
            case KeyEvent.KEYCODE_HOME: // HOME键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上报视频开始播放
     */
    private void reportVideoStart() {
        // Sent once, from the first onPrepared, with the click listener's position, or null when
        // there is no listener.
        try {
            if (adManager == null) {
                return;
            }
            ServerResponse serverResponse = adManager.serverResponse;
            if (serverResponse == null) {
                return;
            }
            AdClickListener adClickListener = adManager.getAdClickListener();
            String bdXadPosition = null;
            if (adClickListener != null) {
                bdXadPosition = adClickListener.getAdPosition();
            }
            serverResponse.handleVideoPlayStart(adContainer, bdXadPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放进度（25%、50%、75%）
     */
    private void reportVideoProgress(int duration, int position) {
        // Example with a 20000 ms video: 25% fires at 5000 ms, 50% at 10000 and 75% at 15000. If
        // one tick passes several marks, each mark reached fires in that tick, in order. A
        // duration of 0 fires all three on the first tick.
        if (position >= 0.25 * duration && !isPercent25Reported) {
            isPercent25Reported = true;
            reportVideoPercent(25);
        }
        if (position >= 0.5 * duration && !isPercent50Reported) {
            isPercent50Reported = true;
            reportVideoPercent(50);
        }
        if (position >= 0.75 * duration && !isPercent75Reported) {
            isPercent75Reported = true;
            reportVideoPercent(75);
        }
    }

    /**
     * Only 25, 50 and 75 map to a report; any other value does nothing.
     */
    private void reportVideoPercent(int percent) {
        if (adManager == null) {
            return;
        }
        ServerResponse serverResponse = adManager.serverResponse;
        if (serverResponse == null) {
            return;
        }
        AdClickListener adClickListener = adManager.getAdClickListener();
        String bdXadPosition = null;
        if (adClickListener != null) {
            bdXadPosition = adClickListener.getAdPosition();
        }
        if (percent == 25) {
            serverResponse.handleVideoPlayPercent25(adContainer, bdXadPosition);
        } else if (percent == 50) {
            serverResponse.handleVideoPlayPercent50(adContainer, bdXadPosition);
        } else if (percent == 75) {
            serverResponse.handleVideoPlayPercent75(adContainer, bdXadPosition);
        }
    }

    /**
     * 上报视频播放完成
     */
    private void reportVideoFinish() {
        // Called from onCompletion after the reward and the end screen.
        try {
            if (adManager == null) {
                return;
            }
            ServerResponse serverResponse = adManager.serverResponse;
            if (serverResponse == null) {
                return;
            }
            AdClickListener adClickListener = adManager.getAdClickListener();
            String bdXadPosition = null;
            if (adClickListener != null) {
                bdXadPosition = adClickListener.getAdPosition();
            }
            serverResponse.handleVideoPlayFinish(adContainer, bdXadPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
