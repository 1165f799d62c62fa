/*
 * Full-screen vertical pager of product videos driven by one shared IVideoPlayer, with a top mark
 * fragment and a bottom tip. onCreate reads the landing details from the intent, adds one media
 * URL per detail to the player, and attaches the PageChangeListener and VideoPageAdapter.
 * openLandingPage saves the current frame to a cache file and starts one of three landing
 * activities for result 976. A 658 result then replays the video from zero and shows the top
 * container again. Lifecycle methods delay play by 200 ms on resume, pause on stop and release the
 * player on destroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.anim.ViewFadeUtils;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.video.VideoPageView;
import com.meltara.speech.voicereadsdk.advert.AdEventTracker;
import com.meltara.speech.voicereadsdk.stat.EventTracker;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoadMoreLayout;
import com.meltara.speech.voicereadsdk.ui.widget.viewpager.ViewPagerLayoutManager;
import com.meltara.speech.voicereadsdk.landing.DelayedPlayRunnable;
import com.meltara.speech.voicereadsdk.landing.VideoMediaListener;
import com.meltara.speech.voicereadsdk.util.CountDownTimer2;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechVoiceTiktokMallIntroduceActivity extends BaseActivity2 {

    public VideoPageAdapter videoAdapter;
    public ViewPagerLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public XlxVoiceLoadMoreLayout loadMoreLayout;

    public View loadingView;
    public IVideoPlayer videoPlayer;
    public TextView loadMoreText;

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;

    public TopMarkFragment topMarkFragment;
    /**
     * Only cancelled here, in onDestroy.
     */
    public CountDownTimer2 taskRunner = new CountDownTimer2();
    public List<LandingPageDetails> detailList = new ArrayList<>();

    /**
     * Overwritten from the returned intent on a 658 result, and kept unchanged if that extra is
     * absent.
     */
    public long rewardCountDown;
    /**
     * Set once a landing page returns 658, kept across recreation through the saved state, and
     * forwarded to the next landing page.
     */
    public boolean fromReplay;
    /**
     * Holds the result of pause() in onStop, so onStart replays only playback that was running.
     */
    public boolean replayOnStart = false;

    /**
     * Index into videoAdapter.items and into the player's media list. PageChangeListener writes
     * it.
     */
    public int currentPosition;

    public ViewGroup topContainer;

    /**
     * Started in onResume and cancelled in onPause and onDestroy, so a delayed play never fires
     * while paused or after release.
     */
    public CountDownTimer2 delayedRunner;

    public boolean isLoadingMore = false;
    public boolean isScrollingPrev = false;
    public boolean isScrollingNext = false;
    public boolean isRewardReady = false;

    public SpeechVoiceTiktokMallIntroduceActivity() {
        new AtomicBoolean(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);

        // 解析数据
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The launching intent must carry these details, or the next line throws.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        setContentView(R.layout.xlx_voice_activity_view_pager);

        // Restored only when the activity is recreated, so a fresh launch starts with false.
        if (savedInstanceState != null) {
            fromReplay = savedInstanceState.getBoolean("STATE_FROM_REPLAY", false);
        }
        videoPlayer = VideoPlayerFactory.create(this);
        // playType 1 selects repeat mode 1, and any other value selects 0.
        videoPlayer.setRepeatMode(landingPageDetails.getAdvertTypeConfig().getGoodsInfo().getPlayType() == 1 ? 1 : 0);

        // 设置视频事件监听
        videoPlayer.setMediaListener(new VideoMediaListener(this));
        delayedRunner = new CountDownTimer2(200L);

        topContainer = findViewById(R.id.xlx_voice_container_top);
        ViewUtil2.setCornerRadius(topContainer, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));

        recyclerView = findViewById(R.id.xlx_voice_recycler_view);
        loadMoreLayout = findViewById(R.id.xlx_voice_load_more_layout);
        findViewById(R.id.xlx_voice_layout_scroll);
        findViewById(R.id.xlx_voice_iv_mall_scroll_close);
        findViewById(R.id.xlx_voice_iv_mall_scroll_next);
        findViewById(R.id.xlx_voice_layout_mall_scroll_tip);
        loadingView = findViewById(R.id.xlx_voice_iv_loading);
        loadMoreText = findViewById(R.id.xlx_voice_tv_load_more);
        ViewFadeUtils.startFade(loadingView, 1200L);

        // Starts with only the launched details, so the pager has one page.
        detailList.add(landingPageDetails);

        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // URLs are added in list order, so the media index equals the adapter position.
        for (LandingPageDetails details : detailList) {
            videoPlayer.addMediaUrl(details.getAdvertTypeConfig().getGoodsInfo().getVideoPath());
        }

        videoPlayer.prepare();

        // 滚动监听
        layoutManager.pageChangeListener = new PageChangeListener(this);

        // The details are copied into the adapter's own list, so later changes to detailList do
        // not reach the adapter.
        videoAdapter = new VideoPageAdapter(this);
        videoAdapter.items.clear();
        videoAdapter.items.addAll(detailList);
        videoAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(videoAdapter);

        loadMoreText.setText(landingPageDetails.getAdvertTypeConfig().getGoodsInfo().getStayScrollBottomTip());
        // Load-more is switched off, and the registered onLoadMore does nothing.
        loadMoreLayout.setOpenLoadMore(false);
        loadMoreLayout.setOnLoadMoreListener(this::onLoadMore);

        // 事件收集
        EventTracker.report("video_page_view");

        // The fragment gets the same player instance the pager drives.
        topMarkFragment = TopMarkFragment.obtainFragmentWithMedia(getSupportFragmentManager(),
                R.id.xlx_voice_container_top, landingPageDetails, videoPlayer);
        topMarkFragment.setFromMaterial(true);

        // 仅首次创建时上报
        if (savedInstanceState == null) {
            AdEventTracker.reportPageView(advertDetails);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending delayed play started in onResume.
        delayedRunner.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts through DelayedPlayRunnable after the 200 ms delay set in onCreate.
        delayedRunner.start(new DelayedPlayRunnable(this));
    }

    /**
     * These static setters return the value they store, so a caller can assign and test in one
     * expression.
     */
    public static boolean setRewardReady(SpeechVoiceTiktokMallIntroduceActivity activity, boolean rewardReady) {
        activity.isRewardReady = rewardReady;
        return rewardReady;
    }

    public static boolean setLoadingMore(SpeechVoiceTiktokMallIntroduceActivity activity, boolean loadingMore) {
        activity.isLoadingMore = loadingMore;
        return loadingMore;
    }

    public static boolean setScrollingNext(SpeechVoiceTiktokMallIntroduceActivity activity, boolean scrollingNext) {
        activity.isScrollingNext = scrollingNext;
        return scrollingNext;
    }

    public static boolean setScrollingPrev(SpeechVoiceTiktokMallIntroduceActivity activity, boolean scrollingPrev) {
        activity.isScrollingPrev = scrollingPrev;
        return scrollingPrev;
    }

    public final void onLoadMore() {

    }

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 976 is the request code used by openLandingPage and 658 is the result the landing page
        // returns. Any other pair leaves the state unchanged.
        if (requestCode == 976 && resultCode == 658) {

            fromReplay = true;

            // The page view's own playback stops before the shared player seeks to zero and plays.
            VideoPageView currentPageView = getCurrentPageView();
            if (currentPageView != null) {
                currentPageView.stopPlayback();
            }

            videoPlayer.seekTo(0L);
            videoPlayer.play();

            // A 658 result must come with an Intent, because data is read without a null check.
            topMarkFragment.updateIntent(data);
            rewardCountDown = data.getLongExtra("extra_reward_count_down", rewardCountDown);
            // Shows again the container that openLandingPage hid.
            topContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns null when nothing is visible (NO_POSITION maps to no view) or when the first visible
     * view is not a VideoPageView.
     */
    public final VideoPageView getCurrentPageView() {
        int currentItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(currentItem);
        return firstVisibleView instanceof VideoPageView ? ((VideoPageView) firstVisibleView) : null;
    }

    public static void openLandingPage(SpeechVoiceTiktokMallIntroduceActivity activity) {

        // 暂停放视频
        if (activity.landingPageDetails.getAdvertTypeConfig().getGoodsInfo().getLandingPlayVideo() != 1) {
            // The video keeps playing behind the landing page only when landingPlayVideo is 1.
            activity.videoPlayer.pause();
        }

        // The name joins the log id and the player position, so log id "abc" at position 1500
        // gives "abc-1500.jpg".
        File cacheFile = new File(activity.getCacheDir(),
                activity.advertDetails.getLogId() + "-" + activity.videoPlayer.getCurrentPosition() + ".jpg");

        Bitmap playBitmap = null;
        if(activity.getCurrentPageView() != null){
            playBitmap = activity.getCurrentPageView().getPlayBitmap();
        }

        // Stays empty if any step fails, including a null bitmap when no page view is visible. The
        // landing page then receives "".
        String filePath = "";
        try {
            // An existing file for the same name is replaced by the new snapshot.
            if(cacheFile.exists()){
                cacheFile.delete();
            }
            cacheFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                playBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            filePath = cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // pageType 1 opens the full landing page, 3 the bottom popup, and any other value the
        // popup.
        int pageType = activity.landingPageDetails.getAdvertTypeConfig().getGoodsInfo().getPageType();
        Intent intent;
        if(pageType == 1){
            intent = new Intent(activity, SpeechVoiceTiktokMallLandingActivity.class);
        }else if(pageType == 3){
            intent = new Intent(activity, SpeechVoiceTiktokMallBottomPopupLandingActivity.class);
        }else {
            intent = new Intent(activity, SpeechVoiceTiktokMallPopupLandingActivity.class);
        }
        intent.putExtra("extra_landing_page_details", activity.landingPageDetails);
        intent.putExtra("EXTRA_BACKGROUND_FILE", filePath);
        intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);

        // The fragment adds its extras here, and onActivityResult reads them back through
        // updateIntent.
        activity.topMarkFragment.applyIntent(intent);
        // The request code must match the 976 check in onActivityResult.
        activity.startActivityForResult(intent, 976);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // INVISIBLE keeps the container's space in the layout. It is shown again on a 658 result.
        activity.topContainer.setVisibility(View.INVISIBLE);
    }

    public static class VideoPageAdapter extends RecyclerView.Adapter {

        public final SpeechVoiceTiktokMallIntroduceActivity activity;

        public final List<LandingPageDetails> items = new ArrayList<>();

        public VideoPageAdapter(SpeechVoiceTiktokMallIntroduceActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item uses this one view type, so any holder can be recycled for any position.
            VideoPageView videoPageView = new VideoPageView(activity, null);
            return new VideoPageViewHolder(videoPageView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoPageView pageView = ((VideoPageViewHolder) holder).pageView;
            // The details are stored on the page view so it can reach them after binding.
            LandingPageDetails details = pageView.landingPageDetails = items.get(position);
            pageView.coverImage.setVisibility(View.VISIBLE);
            // 封面取视频首帧
            String coverUrl = details.getAdvertTypeConfig().getGoodsInfo().getVideoPic()
                    .replaceAll("offset/(\\d+\\.\\d+)", "offset/0.00");
            // replaceAll rewrites any "offset/<digits>.<digits>" segment to "offset/0.00", so
            // ".../offset/12.50/x" becomes ".../offset/0.00/x". URLs without that segment are left
            // as they are.
            ImageLoader.getInstance().loadImage(pageView.activity, coverUrl, pageView.coverImage);

            AdvertGoodsInfo goodsInfo = pageView.landingPageDetails.getAdvertTypeConfig().getGoodsInfo();
            pageView.authorText.setText("@" + goodsInfo.getGoodsName());
            pageView.goodsNameText.setText(goodsInfo.getGoodsName());
            pageView.goodsIntroductionText.setText(goodsInfo.getGoodsIntroduction());
            pageView.descriptionText.setText(goodsInfo.getGoodsIntroduction());
            pageView.buyButton.setText(goodsInfo.getBuyButton());
            ImageLoader.getInstance().loadImage(pageView.activity, goodsInfo.getGoodPic(), pageView.goodsImage);
            pageView.trolleyTipText.setText(goodsInfo.getTrolleyTip());
            pageView.trolleySubTipText.setText(goodsInfo.getTrolleySubTip());
            pageView.subtitleText.setText(goodsInfo.getSubtitle());

            // showType 2 sets resize mode 0 and 3 sets mode 3. Any other value leaves the mode a
            // recycled view already had.
            if (goodsInfo.getShowType() == 2) {
                pageView.ratioFrame.setResizeMode(0);
            } else if (goodsInfo.getShowType() == 3) {
                pageView.ratioFrame.setResizeMode(3);
            }

            ImageLoader.getInstance().loadImage(pageView.activity, goodsInfo.getGoodPic(), pageView.cardGoodsImage);
            pageView.cardGoodsNameText.setText(goodsInfo.getGoodsName());
            pageView.cardIntroductionText.setText(goodsInfo.getGoodsIntroduction());
            pageView.cardBuyButton.setText(goodsInfo.getBuyButton());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class VideoPageViewHolder extends RecyclerView.ViewHolder {

            public final VideoPageView pageView;

            public VideoPageViewHolder(VideoPageView pageView) {
                super(pageView);
                this.pageView = pageView;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onDestroy() {
        // The delayed runner is cancelled before the player is released, so no delayed play
        // reaches a released player.
        super.onDestroy();
        delayedRunner.cancel();
        videoPlayer.release();
        taskRunner.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so it goes into the same saved state bundle.
        outState.putBoolean("STATE_FROM_REPLAY", fromReplay);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (replayOnStart) {
            videoPlayer.replay();
            replayOnStart = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pause() reports whether playback was stopped, and onStart uses this to decide whether to
        // replay.
        replayOnStart = videoPlayer.pause();
    }
}
