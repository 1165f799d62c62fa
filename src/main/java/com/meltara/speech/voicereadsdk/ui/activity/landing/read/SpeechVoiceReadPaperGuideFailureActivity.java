/*
 * Shows a dialog-style screen of guide strategies after a failed paper read. The config's strategy
 * type chooses the content: type 3 plays a looping video in an aspect-ratio frame, and any other
 * type shows the strategy URLs as an image carousel. When there is more than one image, the
 * carousel is padded with a copy at each end. LoopScrollListener then jumps between copies and
 * real items, a radio-button indicator follows the scroll, and a timer drives auto-scrolling. The
 * player and timer are released once, in whichever of onStop (when finishing) or onDestroy comes
 * first.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.listener.OnCloseClickListener;
import com.meltara.speech.voicereadsdk.listener.OnConfirmClickListener;
import com.meltara.speech.voicereadsdk.listener.OnLayoutChangeHandler;
import com.meltara.speech.voicereadsdk.listener.OnMediaListener;
import com.meltara.speech.voicereadsdk.listener.OnScrollHandler;
import com.meltara.speech.voicereadsdk.bean.resp.landing.StrategyDialogConfig;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.api.EventTracker;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.util.CountDownTimer2;
import com.meltara.speech.voicereadsdk.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechVoiceReadPaperGuideFailureActivity extends BaseActivity2 {

    public int strategyType;
    public List<String> strategies;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public GuideAdapter adapter;
    public StrategyDialogConfig strategyConfig;

    public CountDownTimer2 scrollTimer;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public SurfaceView surfaceView;
    public AspectRatioFrameLayout ratioFrame;
    public IVideoPlayer videoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake while this window shows, so the video or carousel is not cut off
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_paper_guide_failure);
        // The config is required. Its strategyType picks the branch below, and strategies holds
        // either the video URL or the image URLs.
        strategyConfig = getIntent().getParcelableExtra("extra_advert_read");
        strategyType = strategyConfig.getStrategyType();
        strategies = strategyConfig.getStrategies();
        recyclerView = findViewById(R.id.xlx_voice_recycler_view);
        surfaceView = findViewById(R.id.xlx_voice_surface_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        RecyclerViewHelper.setup(this, recyclerView, null, false);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new OnCloseClickListener(this));
        confirmButton.setOnClickListener(new OnConfirmClickListener(this));
        // Only the first configured button label is used.
        confirmButton.setText(strategyConfig.getButton().get(0));
        // 设置弹窗内容
        ViewGroup layoutContainer = findViewById(R.id.xlx_voice_layout_container);
        TextView tvDialogTitle = findViewById(R.id.xlx_voice_dialog_title);
        TextView tvTitle = findViewById(R.id.xlx_voice_tv_title);
        tvDialogTitle.setText(strategyConfig.getTitle());
        // The label row is hidden when the label is null or empty.
        tvTitle.setVisibility(!TextUtils.isEmpty(strategyConfig.getLabel()) ? View.VISIBLE : View.GONE);
        tvTitle.setText(strategyConfig.getLabel());
        // 动画
        ScaleAnimation scaleAnim = new ScaleAnimation(0.6f,
                1.0f,
                0.6f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // The dialog grows from 60% to full size around its center over 300 ms.
        scaleAnim.setDuration(300L);
        layoutContainer.startAnimation(scaleAnim);
        // 设置轮播图
        long scrollInterval = Math.max(strategyConfig.getStrategyScrollTimeInterval(), 1) * 1000L;
        scrollTimer = new CountDownTimer2(scrollInterval);
        // 视频播放形式
        if (strategyType == 3) {
            ratioFrame.setVisibility(View.VISIBLE);
            videoPlayer = VideoPlayerFactory.obtain(this);
            // If the player can already play, no URL is set, and its aspect ratio resizes the
            // frame instead. The height becomes width times ratio only when the width is a fixed
            // positive size: 600 px at 1.5 gives 900 px. MATCH_PARENT and WRAP_CONTENT widths are
            // negative, so they leave the height as it is.
            if (videoPlayer.canPlay()) {
                float ar = videoPlayer.getAspectRatio();
                if (ar > 0 && !Float.isNaN(ar)) {
                    View wrapper = ratioFrame;
                    ViewGroup.LayoutParams lp = wrapper.getLayoutParams();
                    int maxWidth = lp.width;
                    if (maxWidth > 0) {
                        lp.height = (int) (maxWidth * ar);
                    }
                    wrapper.setLayoutParams(lp);
                }
            } else {
                // Otherwise the first strategy entry is used as the video URL.
                videoPlayer.setMediaUrl(strategies.get(0));
            }
            videoPlayer.setRepeatMode(1);
            videoPlayer.attachRatioFrameLayout(ratioFrame);
            videoPlayer.attachSurface(surfaceView.getHolder());
            videoPlayer.setMediaListener(new OnMediaListener(this));
            videoPlayer.play();
            // The video frame starts transparent and fades in over 300 ms after a 200 ms delay,
            // which is close to when the scale animation ends.
            ratioFrame.setAlpha(0.f);
            ratioFrame.animate()
                    .alpha(1.f)
                    .setDuration(300L)
                    .setStartDelay(200L)
                    .start();
        } else {
            // 图文形式
            adapter = new GuideAdapter(strategyType);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setAdapter(adapter);
            // For example, [A, B, C] becomes [C, A, B, C, A], five items, and that padded size is
            // what LoopScrollListener receives.
            if (strategies.size() > 1) {
                // 首尾各补一项，实现循环滚动
                ArrayList<String> loopList = new ArrayList<>();
                loopList.add(strategies.get(strategies.size() - 1));
                loopList.addAll(strategies);
                loopList.add(strategies.get(0));
                adapter.data = loopList;
                adapter.notifyDataSetChanged();
                recyclerView.addOnScrollListener(new LoopScrollListener(adapter.data.size(), layoutManager));
                RadioGroup rgIndicator = findViewById(R.id.xlx_voice_rg_indicator);
                rgIndicator.removeAllViews();
                // The indicator gets one button per real strategy, not per padded item, and the
                // first one is checked. Each button gets a generated id, so the RadioGroup can
                // tell them apart when tracking the checked one.
                for (int i = 0; i < strategies.size(); i++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setChecked(i == 0);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_3);
                    lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_3);
                    rb.setButtonDrawable(R.drawable.xlx_voice_selector_read_paper_guide_indicator);
                    rb.setId(View.generateViewId());
                    rgIndicator.addView(rb, lp);
                }
                // 跟随滑动
                LinearLayoutManager helper = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new OnScrollHandler(this, helper, rgIndicator));
                // 自动滑动
                scrollTimer.schedule(new GuideScrollRunnable(this, layoutManager));
                // 从 1 开始
                recyclerView.scrollToPosition(1);
                recyclerView.addOnLayoutChangeListener(new OnLayoutChangeHandler(this));
            } else {
                // A single strategy, or none, is shown as is, with no padding, indicator or
                // auto-scroll.
                adapter.setData(strategies);
            }
        }
        // 打开页面
        if (savedInstanceState == null) {
            EventTracker.track("read_paper_failure_page_view");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.replay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // compareAndSet lets cleanup run exactly once, whether onStop or onDestroy reaches it
        // first.
        if (destroyed.compareAndSet(false, true)) {
            if (videoPlayer != null) {
                VideoPlayerFactory.release(videoPlayer, surfaceView.getHolder());
            }
            scrollTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When finishing, cleanup runs here at onStop, so the player is released before onDestroy
        // arrives.
        if (isFinishing()) {
            if (destroyed.compareAndSet(false, true)) {
                if (videoPlayer != null) {
                    VideoPlayerFactory.release(videoPlayer, surfaceView.getHolder());
                }
                scrollTimer.cancel();
            }
        }
    }

    /**
     * Binds each string item as an image URL. guideType 1 loads a still image through the view
     * holder, and any other type loads a GIF. In this activity the adapter is built only when
     * strategyType is not 3.
     */
    public static class GuideAdapter extends BaseRecyclerAdapter {

        public int guideType;

        public GuideAdapter(int guideType) {
            super(R.layout.xlx_voice_item_read_paper_guide);
            this.guideType = guideType;
        }

        @Override
        public void convert(BaseRecyclerAdapter.ViewHolder helper, Object item) {
            String url = (String) item;
            if (guideType == 1) {
                helper.setImageUrl(R.id.xlx_voice_iv_guide, url);
            } else {
                ImageView imageView = (ImageView) helper.getView(R.id.xlx_voice_iv_guide);
                Context context = imageView.getContext();
                ImageLoader.getInstance().loadGifImage(context, url, imageView);
            }
        }
    }

    /**
     * Makes the padded carousel endless by jumping from an end copy to the real item it
     * duplicates. itemCount is the padded size.
     */
    public static class LoopScrollListener extends RecyclerView.OnScrollListener {

        public int itemCount;
        public LinearLayoutManager layoutManager;

        public LoopScrollListener(int itemCount, LinearLayoutManager layoutManager) {
            this.itemCount = itemCount;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 当前item下标
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            // With itemCount 5 ([C, A, B, C, A]), reaching position 4, the trailing copy of A,
            // jumps to 1, the real A. Reaching position 0 jumps to 3, the real C.
            if (currentPosition > 0 && currentPosition % (itemCount - 1) == 0) {
                // RecyclerView also calls onScrolled with zero deltas after a layout pass, such as
                // the one scrollToPosition causes. The tail jump is therefore made only during
                // real horizontal movement.
                if (dx==0){
                    return;
                }
                recyclerView.scrollToPosition(1);
            } else if (currentPosition == 0) {
                // 滚动到首位占位项（末项的副本）时，跳转到真实的末项
                recyclerView.scrollToPosition(itemCount - 2);
            }
        }
    }


}
