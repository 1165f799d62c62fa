/*
 * Renders a splash ad into a root view whose child views are found by id, picks video or image
 * material, and reports the outcome through an AdRenderCallback. render() runs initView and wires
 * the click and skip areas. It then either prepares a muted video with a 1.5-second timeout that
 * falls back to the image, or loads the image directly. Render success needs the image loaded, or
 * the video both prepared and covered before the timeout. A window-focus listener pauses and
 * resumes video and count-down, and after a click it defers closing until focus returns.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.click.AdClickHelper;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.IMonitorInfo;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.download.filter.DownloadDataFilter;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.util.ImageConfig;
import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.manager.SdkContext;
import com.ixvovo.openadsdk.monitor.ExposeReporter;
import com.ixvovo.openadsdk.player.core.InsightMediaPlayer;
import com.ixvovo.openadsdk.player.core.PlayerState;
import com.ixvovo.openadsdk.player.core.ProgressListener;
import com.ixvovo.openadsdk.player.core.StateListener;
import com.ixvovo.openadsdk.player.core.VideoPlayer;
import com.ixvovo.openadsdk.player.ui.InsightPlayerView;
import com.ixvovo.openadsdk.template.rendering.AdRenderCallback;
import com.ixvovo.openadsdk.template.rendering.splash.component.CountDownComponent;
import com.ixvovo.openadsdk.utils.SplashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SplashTemplate {

    protected Context context;

    protected ViewGroup rootView;
    protected ImageView adImage;
    protected View countAndSkipContainer;
    protected View clickMessageContainer;
    protected TextView countDownText;

    /**
     * Looks the container up on every call instead of reading the cached field, so subclasses can
     * use it after super.initView; rootView must be non-null.
     */
    protected final View getClickMessageContainer() {
        return rootView.findViewById(R.id.splash_ad_click_message_container_ex);
    }

    protected InsightPlayerView videoView;
    protected CountDownComponent countDown;
    protected ImageView youkuLogo;
    protected ImageView dspLogo;
    protected TextView dspNameText;
    protected TextView titleText;
    protected INativeAd adInfo;
    protected AdRenderCallback callback;


    protected boolean adClickable = true;
    /**
     * Set by the first onViewClicked; the tap and shake handlers return early once it is true, so
     * only one click is acted on.
     */
    protected boolean clickedOnce = false;
    /**
     * The three video flags gate render success: both readiness flags must be true and the timeout
     * flag false; render resets all three before each prepare.
     */
    boolean videoPrepared = false;
    boolean videoCoverReady = false;
    boolean videoPreparedTimedOut = false;
    /**
     * Set by handleClick and consumed by the next window-focus gain, which then closes the ad
     * instead of resuming playback.
     */
    boolean needCloseAd = false;
    /**
     * -1 means no focus event yet; otherwise it holds 1 or 0 for the last focus value and is used
     * to drop repeated events with the same value.
     */
    int lastWindowFocus = -1;
    /**
     * Last whole playback second reported to the play monitors; -1 before the first progress
     * callback.
     */
    int lastPlayPosition = -1;

    public SplashTemplate(Context context, ViewGroup rootView, INativeAd adInfo) {
        this.context = context;
        this.rootView = rootView;
        this.adInfo = adInfo;
    }

    /**
     * True only when video info exists and its URL is non-empty; adInfo must be non-null.
     */
    private boolean hasVideo() {
        return adInfo.getVideoInfo() != null && (TextUtils.isEmpty(adInfo.getVideoInfo().getUrl()) ? false : true);
    }

    protected void initView() {
        // Without a root view it reports 20004 and leaves every view field null; render checks
        // rootView again right after and stops.
        if (rootView == null) {
            if (callback != null) {
                callback.onRenderFail(new AdError(20004, "根视图为空"));
            }
            return;
        }
        // Each lookup yields null if the layout lacks that id.
        adImage = rootView.findViewById(R.id.splash_ad_image);
        countAndSkipContainer = rootView.findViewById(R.id.splash_ad_count_and_skip_container_ex);
        clickMessageContainer = getClickMessageContainer();
        videoView = rootView.findViewById(R.id.splash_ad_video);
        countDownText = rootView.findViewById(R.id.splash_ad_txt_count_down);
        youkuLogo = rootView.findViewById(R.id.splash_ad_youku_logo);
        dspLogo = rootView.findViewById(R.id.splash_ad_dsp_logo);
        dspNameText = rootView.findViewById(R.id.splash_ad_txt_dsp_name);
        titleText = rootView.findViewById(R.id.splash_ad_txt_title);

        String clickTips = context.getResources().getString(R.string.fanti_ad_splash_click_tips_pre) +
                AdClickHelper.getClickTips((UnifyAdInfo) adInfo, context);
        titleText.setText(clickTips);
        // The focus listener API exists from API 18; on older devices no focus handling is
        // installed, so video and count-down are not paused on focus loss here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    // Drops an event whose value matches the last one, e.g. two gains in a row:
                    // the second finds lastWindowFocus at 1 and returns.
                    if (lastWindowFocus != -1 && lastWindowFocus == (hasFocus ? 1 : 0)) {
                        return;
                    }
                    lastWindowFocus = hasFocus ? 1 : 0;
                    AdLog.info("SplashTemplate", "onWindowFocusChanged:" + hasFocus + " , mNeedCloseAd = " + needCloseAd);
                    // After a click, a focus loss does nothing and the next gain closes the ad;
                    // needCloseAd is cleared before closing so the close runs once.
                    if (needCloseAd) {
                        if (hasFocus) {
                            needCloseAd = false;
                            closeAd();
                        }
                    } else {
                        // Without a pending close, focus drives playback: a gain resumes the
                        // count-down and video, a loss pauses both.
                        if (hasFocus) {
                            startVideo();
                        } else {
                            pauseVideo();
                        }
                    }
                }
            };
            rootView.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        }
        // The count-down starts on attach rather than in render; startCountDown ignores repeat
        // attaches once its timer has started.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AdLog.info("SplashTemplate", "onViewAttachedToWindow ... ");
                SplashTemplate.this.startCountDown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AdLog.info("SplashTemplate", "onViewDetachedFromWindow ... ");
            }
        });

        AdLog.info("SplashTemplate", "initView ... ");
    }


    /**
     * Creates the count-down only once, and a non-positive parsed show time falls back to 5, e.g.
     * a parsed 0 starts the count at 5. Later calls reuse the same component, so the show time is
     * read on the first attach only.
     */
    private void startCountDown() {
        if (countDown == null) {
            int showTime = SplashUtils.parseSplashShowTime(adInfo);
            if (showTime <= 0) {
                showTime = 5;
            }
            countDown = new CountDownComponent(countDownText, showTime, new CountDownCloseListener(this), new CountDownTickListener(this));
        }
        startCountDownInternal(this);
    }

    /**
     * Reads and writes the component's fields directly. Nothing happens if its timer has started
     * or it has no ticker; otherwise the initial count is shown before the ticker starts, so the
     * first visible value is the full count.
     */
    private static void startCountDownInternal(SplashTemplate template) {
        CountDownComponent countDown = template.countDown;
        AdLog.info("CountDownComponent", "startCountDown: mCurrentCount = " + countDown.currentCount + ", mIsTimerStarted = " + countDown.timerStarted + ", mCountDownTimer = " + countDown.ticker);
        if (countDown.timerStarted || (countDown.ticker == null)) {
            return;
        }
        countDown.countDownText.setText(String.valueOf(countDown.initialCount));
        countDown.ticker.start();
        countDown.timerStarted = true;
    }

    protected final void showImage() {
        // Without an image view it reports 20002 and skips loading.
        if (adImage == null) {
            if (callback != null) {
                callback.onRenderFail(new AdError(20002, "图片素材渲染失败"));
            }
            return;
        }
        adImage.setVisibility(View.VISIBLE);
        // adInfo must carry image info here; both the image-only path and the video timeout
        // fallback come through this method.
        ImageConfig config = new ImageConfig.Builder(context)
                .url(adInfo.getImageInfo().getImageUrl()).build();
        // The shared loader reports back through the callback: success sets the bitmap before
        // notifying render success with rootView, and failure reports 20002.
        AppContextHolder.getInstance().imageLoader.load(config, new IImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                adImage.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onRenderSuccess(rootView);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onRenderFail(new AdError(20002, "图片素材渲染失败"));
                }
            }
        });
    }


    public final void render() {
        initView();
        // initView has already reported the missing root view, so render just stops.
        if (rootView == null) {
            return;
        }

        // 初始化广告状态
        needCloseAd = false;

        if (clickMessageContainer != null) {
            clickMessageContainer.setClickable(true);
            // Tap order matters: onViewClicked marks the click and detaches the count-down's close
            // before handleClick opens the target and sets needCloseAd. The ad then closes when
            // focus returns rather than when the count ends.
            clickMessageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickedOnce) {
                        return;
                    }
                    if (callback != null) {
                        callback.onAdClick(rootView);
                    }
                    SplashTemplate.this.onViewClicked();
                    SplashTemplate.this.handleClick();
                }
            });
        }
        if (countAndSkipContainer != null) {
            countAndSkipContainer.setClickable(true);
            // Skip pauses the count-down and removes the focus listener first, so a later focus
            // gain cannot resume the video. It then stops and releases the video, sends the skip
            // monitor URLs and calls onAdSkip.
            countAndSkipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (countDown != null) {
                        countDown.pause();
                    }
                    removeFocusListener();
                    stopVideo();
                    releaseVideo();
                    ExposeReporter.getInstance();
                    if (adInfo != null && adInfo instanceof UnifyAdInfo) {
                        AdLog.info("ExposeManager", "reportSkipEvent ... ");
                        List<String> csmMonitorList = ((UnifyAdInfo) adInfo).getCsmMonitorList();
                        List<String> urls = new ArrayList<>();
                        if (csmMonitorList != null && csmMonitorList.size() > 0) {
                            for (String url : csmMonitorList) {
                                // Each monitor URL gets its __MTYPE__ placeholder set to skip,
                                // e.g. a URL ending t=__MTYPE__ becomes t=skip; a null or empty
                                // list sends an empty list.
                                urls.add(url.replaceAll("__MTYPE__", "skip"));
                            }
                        }
                        ExposeReporter.reportUrls(urls);
                    }
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }
            });
        }

        if (hasVideo() && videoView != null && hasVideo()) {
            videoView.setVisibility(View.VISIBLE);
            // A new player is attached on each render.
            InsightMediaPlayer mediaPlayer = new InsightMediaPlayer();
            String videoUrl = adInfo.getVideoInfo().getUrl();
            videoView.setOnVideoStateChangeListener(new StateListener() {
                @Override
                public void onStateChanged(VideoPlayer videoPlayer, PlayerState state) {
                    onPlayerStateChanged(state);
                }
            });
            videoView.setOnVideoPositionListener(new ProgressListener() {
                @Override
                public void onProgress(int millisecond) {
                    // Progress is bucketed to whole seconds so each second reports once: 2000,
                    // 2400 and 2999 ms all give 2, and only the first of them sends the monitors
                    // whose time equals 2.
                    int pos = millisecond / 1000;
                    if (pos != lastPlayPosition) {
                        lastPlayPosition = pos;
                        ExposeReporter.getInstance();
                        int position = lastPlayPosition;
                        if (adInfo != null && adInfo instanceof UnifyAdInfo) {
                            AdLog.info("ExposeManager", "reportPlayEvent ... pos = " + position);
                            List<IMonitorInfo> playingMonitorList = ((UnifyAdInfo) adInfo).getPlayingMonitorList();
                            List<String> urls = new ArrayList<>();
                            if (playingMonitorList != null) {
                                for (IMonitorInfo monitorInfo : playingMonitorList) {
                                    if (position == monitorInfo.getTime()) {
                                        urls.add(monitorInfo.getUrl());
                                    }
                                }
                            }
                            ExposeReporter.reportUrls(urls);
                        }
                    }
                }
            });
            // 视频状态复原
            videoCoverReady = false;
            videoPrepared = false;
            videoPreparedTimedOut = false;

            // The flags are reset before the source is set and prepared, so readiness callbacks
            // from this player start from false.
            videoView.setInsightPlayer(mediaPlayer);
            videoView.setDataSource(videoUrl);

            videoView.setVolume(0);
            videoView.prepare();
            AdLog.info("Splash-Player", "playPrepare ... ");
            // Message 100 is the readiness timeout: if the video is not both prepared and covered
            // 1500 ms from now, the handler falls back to the image.
            handler.sendMessageDelayed(handler.obtainMessage(100), 1500);
        } else {
            // No playable video URL means image material.
            showImage();
        }

        // With no display info, the logo is hidden and a fixed default name is shown. With an
        // empty logo, the display name (or that default when empty) gets the 广告 suffix. With a
        // logo, the logo is loaded and the name text is left as laid out.
        AdDspDisplayInfo adDspDisplayInfo = ((UnifyAdInfo) adInfo).getAdDspDisplayInfo();
        if (adDspDisplayInfo == null) {
            dspLogo.setVisibility(View.GONE);
            dspNameText.setText("OneAd广告");
        } else {
            String logo = adDspDisplayInfo.getLogo();
            String displayName = adDspDisplayInfo.getDisplayName();
            if (TextUtils.isEmpty(logo)) {
                dspLogo.setVisibility(View.GONE);
                if (TextUtils.isEmpty(displayName)) {
                    displayName = "OneAd";
                }
                dspNameText.setText(displayName + "广告");
            } else {
                dspLogo.setVisibility(View.VISIBLE);
                ImageConfig config = new ImageConfig.Builder(context).url(logo).build();
                AppContextHolder.getInstance().imageLoader.load(config, new IImageCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        dspLogo.setImageBitmap(bitmap);
                    }

                    // A failed logo load leaves the logo view visible but empty.
                    @Override
                    public void onFailure(String errorMsg) {
                        // ignore
                    }
                });
            }
        }
    }


    /**
     * Runs on the main looper so the timeout can touch views; it handles only message 100.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Falls back only when either readiness flag is still false. Setting
                // videoPreparedTimedOut first stops any later PREPARED or COVERED from reporting
                // video success, so the image load reports instead.
                if (!videoPrepared || !videoCoverReady) {
                    videoPreparedTimedOut = true;
                    AdLog.warn("Splash-Player", "initVideoView timeout 降级为图片");
                    stopVideo();
                    releaseVideo();
                    videoView.setVisibility(View.GONE);
                    showImage();
                }
            }
        }
    };

    /**
     * Called on PREPARED and on COVERED, and whichever arrives second reports success. For
     * example, PREPARED at 800 ms and COVERED at 1200 ms report at COVERED, while COVERED at 1600
     * ms finds the timeout already set and reports nothing.
     */
    private void tryNotifyRenderSuccess() {
        AdLog.info("Splash-Player", "onAdRenderSuccess mVideoPreparedHasTimeOut = " + videoPreparedTimedOut + " mVideoCoverReady = " + videoCoverReady + " mVideoPrepared = " + videoPrepared + " ， hashcode " + hashCode());
        if (callback != null && !videoPreparedTimedOut && videoCoverReady && videoPrepared) {
            callback.onRenderSuccess(rootView);
        }
    }

    // 视频播放状态改变后回调
    protected final void onPlayerStateChanged(final PlayerState state) {
        AdLog.info("Splash-Player", "onStateChange state = " + state.name());
        // Only PREPARED, COVERED and ERROR change state; the other states are just logged.
        switch (state) {
            case PREPARED: {
                AdLog.info("Splash-Player", "视频准备完成");
                videoPrepared = true;
                tryNotifyRenderSuccess();
                break;
            }
            case COVERED: {
                AdLog.info("Splash-Player", "视频封面准备完成");
                videoCoverReady = true;
                tryNotifyRenderSuccess();
                break;
            }
            case STARTED: {
                AdLog.info("Splash-Player", "视频起播");
                break;
            }
            case PAUSED: {
                AdLog.info("Splash-Player", "视频暂停");
                break;
            }
            case STOPPED: {
                AdLog.info("Splash-Player", "视频停止");
                break;
            }
            case COMPLETED: {
                AdLog.info("Splash-Player", "视频完播");
                break;
            }
            case ERROR: {
                AdLog.info("Splash-Player", "视频出错");
                // Cancelling the timeout stops the image fallback after an error, so render fails
                // with 20003 instead of degrading.
                handler.removeMessages(100);
                if (callback != null) {
                    callback.onRenderFail(new AdError(20003, "视频素材播放出错"));
                }
                break;
            }
        }
    }

    /**
     * Reached from the count-down's close listener: stops and releases the video, sends the
     * monitor URLs with __MTYPE__ set to close, then closes the ad.
     */
    public final void reportClose() {
        stopVideo();
        releaseVideo();
        ExposeReporter.getInstance();
        if (adInfo != null && adInfo instanceof UnifyAdInfo) {
            AdLog.info("ExposeManager", "reportCloseEvent ... ");
            List<String> csmMonitorList = ((UnifyAdInfo) adInfo).getCsmMonitorList();
            List<String> urls = new ArrayList<>();
            if (csmMonitorList != null && csmMonitorList.size() > 0) {
                for (String url : csmMonitorList) {
                    urls.add(url.replaceAll("__MTYPE__", "close"));
                }
            }
            ExposeReporter.reportUrls(urls);
        }
        closeAd();
    }

    /**
     * Called on focus loss; pauses the count-down along with the video.
     */
    public final void pauseVideo() {
        if (countDown != null) {
            countDown.pause();
        }
        AdLog.info("Splash-Player", "playPause");
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Called on focus gain; resumes the ticker directly and starts the video only if it is not
     * already playing.
     */
    public final void startVideo() {
        if (countDown != null && countDown.ticker != null) {
            countDown.ticker.resume();
        }
        AdLog.info("Splash-Player", "playStart");
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    /**
     * Nulling the field makes repeat calls no-ops; afterwards, focus changes neither drive
     * playback nor run a pending close.
     */
    private void removeFocusListener() {
        if (focusListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            focusListener = null;
        }
    }

    /**
     * Removes the focus listener before onAdClose so no later focus event acts on a closed ad.
     */
    private void closeAd() {
        removeFocusListener();
        if (callback != null) {
            callback.onAdClose();
        }
    }

    /**
     * Only UnifyAdInfo ads are handled; needCloseAd is set first so the ad closes when focus
     * returns from the opened target.
     */
    protected final void handleClick() {
        if (adInfo != null && adInfo instanceof UnifyAdInfo) {
            needCloseAd = true; // 由于点，Splash广告需要被关闭
            UnifyAdInfo adInfo = (UnifyAdInfo) this.adInfo;
            Map<String, Object> extraInfo = adInfo.getExtraInfo();
            // Navigation happens only with non-empty extra info, but the click is reported either
            // way.
            if (extraInfo != null && !extraInfo.isEmpty()) {
                AdApkInfo adApkInfo = adInfo.getAdApkInfo();
                // With APK info, a download activity is started from the application context,
                // which is why FLAG_ACTIVITY_NEW_TASK is set; the filtered ad data goes in the
                // data extra.
                if (adApkInfo != null) {
                    DownloadDataFilter dataFilter = new DownloadDataFilter(adInfo, adApkInfo);
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataFilter);
                    Intent intent = new Intent();
                    Uri uri = Uri.parse("fanti://download");
                    intent.setData(uri);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context = SdkContext.Holder.INSTANCE.applicationContext;
                    intent.setComponent(new ComponentName(context, "com.ixvovo.openadsdk.download.DownloadAppActivity"));
                    context.startActivity(intent);
                    ExposeReporter.getInstance().reportDownloadPageEvent(adInfo);
                } else {
                    String dpUrl = adInfo.getDpUrl();
                    String ldpUrl = adInfo.getLdpUrl();
                    // A deep link is tried first, and the landing page opens only if it fails;
                    // without a deep link the landing page opens directly, and with neither
                    // nothing opens.
                    if (!TextUtils.isEmpty(dpUrl)) {
                        Context context = SdkContext.Holder.INSTANCE.applicationContext;
                        boolean forwardSucceed = AdClickHelper.openDeepLink(context, dpUrl);
                        Log.d("ClickProcessor", "forwardToDeepLink: forwardSucceed = " + forwardSucceed);
                        if (forwardSucceed) {
                            ExposeReporter.getInstance().reportDpSuccess((INativeAd) adInfo);
                        }
                        if (!forwardSucceed && !TextUtils.isEmpty(ldpUrl)) {
                            AdClickHelper.openUrl(ldpUrl);
                            ExposeReporter.getInstance().reportH5PageEvent(adInfo);
                        }
                    } else if (!TextUtils.isEmpty(ldpUrl)) {
                        AdClickHelper.openUrl(ldpUrl);
                        ExposeReporter.getInstance().reportH5PageEvent(adInfo);
                    }
                }
            }
            ExposeReporter.getInstance().reportClick(this.adInfo);
        }
    }

    /**
     * Acts only on the first call: clickedOnce is set even when adClickable is false, which then
     * skips the rest. Otherwise it pauses a running ticker, clears the count-down's finish
     * listener so the count cannot close the ad, and stops and releases the video.
     */
    public final void onViewClicked() {
        AdLog.info("SplashTemplate", "notifyViewClick: mClickedOnce = " + clickedOnce + "mAdClickable = " + adClickable);
        if (clickedOnce) {
            return;
        }
        clickedOnce = true;
        if (!adClickable) {
            return;
        }
        if (countDown.timerStarted && countDown.ticker != null) {
            countDown.ticker.pause();
            countDown.timerStarted = false;
        }
        countDown.finishListener = null;
        stopVideo();
        releaseVideo();
    }

    /**
     * stopVideo and releaseVideo are null-checked because the layout may have no video view; skip,
     * close, click and timeout all call them in stop-then-release order.
     */
    public final void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    public final void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Callbacks are null-checked everywhere, so a template without one renders silently; set it
     * before render to receive the initView and render results.
     */
    public final void setCallback(AdRenderCallback callback) {
        this.callback = callback;
    }
}
