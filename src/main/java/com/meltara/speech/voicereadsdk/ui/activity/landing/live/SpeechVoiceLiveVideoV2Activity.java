/*
 * Plays a landing page's live stream full screen inside a vertical, page-by-page RecyclerView.
 * onCreate reads the landing details, restores the reward flag and binds the views. It calls
 * initPager, sets up the close button, creates and prepares a player, and adds the stream URL and
 * the landing entry to videoList. The pager's listener binds the item view at child 0 to its
 * player when a page is selected and releases the item leaving the screen. onPause and onResume
 * pause and replay the player and stop and restart the polling timer; retryPlay re-prepares the
 * player after a delay that grows with each call.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.adapter.VideoPagerAdapter;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.helper.LiveEmojiHelper;
import com.meltara.speech.voicereadsdk.view.VideoItemView;
import com.meltara.speech.voicereadsdk.view.LoadMoreAnimatorListener;
import com.meltara.speech.voicereadsdk.api.AdEventTracker;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoadMoreLayout;
import com.meltara.speech.voicereadsdk.ui.widget.viewpager.ViewPagerLayoutManager;
import com.meltara.speech.voicereadsdk.callback.VideoMediaListener2;
import com.meltara.speech.voicereadsdk.callback.CloseClickListener2;
import com.meltara.speech.voicereadsdk.callback.CloseCountDownTimer;
import com.meltara.speech.voicereadsdk.callback.ResumeCallback;
import com.meltara.speech.voicereadsdk.pager.PageScrollListener;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;
import com.meltara.speech.voicereadsdk.util.CountDownTimer2;
import com.meltara.speech.voicereadsdk.anim.ViewFadeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechVoiceLiveVideoV2Activity extends BaseActivity {
    /**
     * 视频列表
     */
    public List<LandingPageDetails> videoList = new ArrayList<>();
    /**
     * 流的适配器
     */
    public VideoPagerAdapter pagerAdapter;
    /**
     * 当前播放的
     */
    public LandingPageDetails landingDetails;
    /**
     * Taken from landingDetails in onCreate; used for the landing-show event.
     */
    public AdvertDistributeDetails advertDetails;
    /**
     * 当前播放的位置
     */
    public int currentPosition;
    /**
     * 流播放器
     */
    public IVideoPlayer videoPlayer;
    /**
     * 是否发放奖励
     */
    public boolean rewardGot = false;
    /**
     * Built in onCreate, started with a ResumeCallback in every onResume and cancelled in onPause
     * and onDestroy.
     */
    public CountDownTimer2 pollingTimer;
    public ViewPagerLayoutManager pagerLayoutManager;
    public TextView countDownView;
    public TextView closeView;
    public View closeDividerView;
    public VideoItemView currentItemView;
    public long rewardStartTime;
    public View loadingView;
    public View bufferingLayout;
    public RecyclerView videoRecycler;
    public XlxVoiceLoadMoreLayout loadMoreLayout;
    /**
     * Set to true when loadMore runs while loadMoreUrl is empty.
     */
    public AtomicBoolean pendingLoadMore = new AtomicBoolean(false);
    public String loadMoreUrl = "";
    public LiveEmojiHelper pageHelper;

    public Runnable pendingRunnable;
    /**
     * Holds the result of pause() in onPause, so onResume only replays a stream that was playing
     * before.
     */
    public boolean wasPlaying = false;

    /**
     * Replaced in onCreate by the landing page's own wait time.
     */
    public boolean rewardEnabled = true;

    //设置多长时间后激励 单位：毫秒
    public long rewardWaitMillis = 60 * 1000L;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Increased on each retryPlay call; the shown code never resets it, so each retry waits
     * longer.
     */
    public int retryCount;
    public Runnable delayedRetryRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen mode and keep-screen-on are applied to the window before super.onCreate and
        // setContentView.
        StatusBarUtils.setupFullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();
        // Restores the reward flag after recreation so the success tip below is shown again
        // instead of a fresh countdown state.
        if (savedInstanceState != null) {
            rewardGot = savedInstanceState.getBoolean("state_get_reward");
        }
        setContentView(R.layout.xlx_voice_activity_live_video_style1_v2);

        // Pushes the close button row down by the dp_11 dimension.
        ViewUtil2.adjustTopMargin(findViewById(R.id.xlx_voice_layout_close), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_11));

        videoRecycler = findViewById(R.id.xlx_voice_recycler_view);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        closeDividerView = findViewById(R.id.xlx_voice_divider_close);
        closeView = findViewById(R.id.xlx_voice_tv_close);
        loadMoreLayout = findViewById(R.id.xlx_voice_load_more_layout);
        loadingView = findViewById(R.id.xlx_voice_iv_loading);
        bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);
        ViewFadeUtils.startFade(loadingView, 1200L);
        // Needs videoRecycler and loadMoreLayout, so it runs only after the views are looked up.
        initPager();

        // A 0 to 359 degree spin about the view's center, one turn per 600 ms at constant speed,
        // repeating until the view is gone.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(rotateAnimation);
        closeView.setOnClickListener(new CloseClickListener2(this));
        if (rewardGot) {
            countDownView.setText(ViewUtil2.formatText(this, landingDetails.getRewardTipsConfig().getCountdownSuccessTips()));
        }
        CloseButtonConfig config = landingDetails.getCloseButtonConfig();
        // With no config the close button and divider show at once. Otherwise its text is set and
        // a lifecycle-bound countdown of showWaitSecond seconds runs, e.g. 5 seconds becomes 5000
        // ms.
        if (config == null) {
            closeView.setVisibility(View.VISIBLE);
            closeDividerView.setVisibility(View.VISIBLE);
        } else {
            long showWaitSecond = config.getShowWaitSecond();
            closeView.setText(config.getButtonText());
            new CloseCountDownTimer(this, getLifecycle(), showWaitSecond * 1000L).start();
        }
        // The listener is set before prepare so it can receive the player's events from the start.
        videoPlayer = VideoPlayerFactory.create(this);
        videoPlayer.setMediaListener(new VideoMediaListener2(this));
        videoPlayer.prepare();
        pollingTimer = new CountDownTimer2(200);

        LandingPageDetails videoDetail = landingDetails;
        String playerStream = videoDetail.getAdvertTypeConfig().getLiveStream();
        // Only one stream URL and one page entry are added, so the pager starts with a single
        // item.
        videoPlayer.addMediaUrl(playerStream);
        videoList.add(videoDetail);
        // initPager has already created the adapter, so the new entry is announced at index 0 for
        // the first item.
        if (pagerAdapter != null) {
            pagerAdapter.notifyItemInserted(videoList.size() - 1);
        }

        // The wait may be fractional; e.g. 1.5 seconds becomes 1500 ms, and any fraction of a
        // millisecond is dropped by the cast.
        rewardWaitMillis = (long) (landingDetails.getRewardWaitSecond() * 1000);

        // Reported only on a first creation, so recreation after a configuration change does not
        // count a second show.
        if (savedInstanceState == null) {
            AdEventTracker.reportLandingShow(advertDetails);
        }
    }

    public final void initPager() {
        pagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        videoRecycler.setLayoutManager(pagerLayoutManager);
        pagerAdapter = new VideoPagerAdapter(this, videoList);
        videoRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Load-more starts disabled; the listener below only matters once it is opened.
        loadMoreLayout.setOpenLoadMore(false);
        loadMoreLayout.setOnLoadMoreListener(this::loadMore);
        pagerLayoutManager.pageListener = new PageScrollListener() {

            @Override
            public void onInitComplete() {
                // Called directly because the first page is at position 0, the field's default,
                // which the guard in onPageSelected would skip.
                selectPage(0);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the current page is ignored so its player is not restarted.
                if (currentPosition != position) {
                    selectPage(position);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Moving forward, the leaving page is still the first child; moving back, it is
                // the second.
                View topItem = videoRecycler.getChildAt(isNext ? 0 : 1);
                if (topItem instanceof VideoItemView) {
                    ((VideoItemView) topItem).release();
                    ((VideoItemView) topItem).onExit();
                }
            }

            public final void selectPage(int position) {
                currentPosition = position;

                // After a page settles, the selected page is taken to be child 0 of the recycler.
                View itemView = videoRecycler.getChildAt(0);
                if (itemView instanceof VideoItemView) {
                    VideoItemView itemView1 = (VideoItemView) itemView;
                    // The item's own player is given its texture view and ratio frame, then
                    // replayed and positioned using the page index as the argument.
                    itemView1.videoPlayer.setVideoTextureView(itemView1.textureView);
                    itemView1.videoPlayer.attachRatioFrameLayout(itemView1.ratioFrameLayout);
                    itemView1.videoPlayer.replay();
                    itemView1.videoPlayer.seekToDefaultPosition(position);
                    itemView1.onSelected();
                    currentItemView = itemView1;
                }
            }
        };
        videoRecycler.setAdapter(pagerAdapter);
    }

    //加载更多
    public final void loadMore(){
        // With no URL nothing is loaded; the request is only flagged in pendingLoadMore.
        if (TextUtils.isEmpty(loadMoreUrl)){
            pendingLoadMore.getAndSet(true);
        } else {
            ToastUtils.show(loadMoreUrl);
            // When bit 2 of loadState is set, any running scroll animator is cancelled first so
            // two do not fight. Then the layout scrolls back from its current scrollY to 0 over
            // 100 ms.
            if ((loadMoreLayout.loadState & 2) == 2) {
                if (loadMoreLayout.scrollAnimator != null){
                    loadMoreLayout.scrollAnimator.cancel();
                    loadMoreLayout.scrollAnimator = null;
                }
                loadMoreLayout.scrollAnimator = ObjectAnimator.ofInt(loadMoreLayout, "scrollY",new int[]{loadMoreLayout.getScrollY(), 0});
                loadMoreLayout.scrollAnimator.setDuration(100);
                loadMoreLayout.scrollAnimator.addListener(new LoadMoreAnimatorListener(loadMoreLayout));
                loadMoreLayout.scrollAnimator.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player, timer, current item and any pending retry are all released so nothing keeps
        // running after the screen is gone.
        super.onDestroy();
        videoPlayer.release();
        pollingTimer.cancel();
        if (currentItemView != null) {
            currentItemView.release();
            currentItemView = null;
        }
        if (delayedRetryRunnable != null) {
            mainHandler.removeCallbacks(delayedRetryRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the timer here pairs with restarting it in onResume, so only one timer runs
        // while visible.
        wasPlaying = videoPlayer.pause();
        pollingTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            videoPlayer.replay();
            wasPlaying = false;
        }
        pollingTimer.start(new ResumeCallback(this));
    }

    /**
     * Static setter that returns the value it stored.
     */
    public static boolean setRewardGot(SpeechVoiceLiveVideoV2Activity activity, boolean value){
        return activity.rewardGot = value;
    }

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Each call replaces any pending retry, so only the newest one runs. Its delay is retryCount
     * times 100 ms, e.g. the third call prepares the player after 300 ms.
     */
    public void retryPlay() {
        retryCount += 1;
        if (delayedRetryRunnable != null) {
            mainHandler.removeCallbacks(delayedRetryRunnable);
        }
        delayedRetryRunnable = new Runnable() {
            @Override
            public void run() {
                videoPlayer.prepare();
            }
        };
        mainHandler.postDelayed(delayedRetryRunnable, retryCount * 100L);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only forwards to the
        // current item, and does nothing if none is selected yet.
        if (currentItemView != null) {
            currentItemView.onExit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the reward flag is in the bundle restored in onCreate.
        outState.putBoolean("state_get_reward", rewardGot);
        super.onSaveInstanceState(outState);
    }
}
