/*
 * Full-screen swipe guide that plays a video or GIF alongside an endlessly repeating swipe hint.
 * It closes on a downward swipe or a back press. Both of those close paths return RESULT_CANCELED,
 * while confirming the top fragment's quit dialog returns RESULT_OK. Every exit carries the
 * fragment's data from applyIntent and plays a reverse transition. The video player is paused in
 * onPause, replayed in onResume, and released together with the animator in onDestroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.SwipeUpGuideConfig;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

/**
 * 滑动引导页面
 */
public class SpeechVoiceMultipleExternalGuideActivity extends BaseActivity2 {
    public SwipeUpGuideConfig swipeGuideConfig;
    public LandingPageDetails landingDetails;
    public TopMarkFragment topMarkFragment;
    public IVideoPlayer videoPlayer;
    public ViewConfiguration viewConfig;
    public float lastTouchX, lastTouchY;
    public ObjectAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xlx_voice_activity_multiple_reward_external_guide);

        // 获取引导页配置
        swipeGuideConfig = getIntent().getParcelableExtra("extra_page_info");
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");

        ImageView iconIv = findViewById(R.id.xlx_voice_iv_icon); //图标
        TextView tipTv = findViewById(R.id.xlx_voice_tv_swipe_tip);   //提示文案
        ImageView imageIv = findViewById(R.id.xlx_voice_iv_image);    //引导图
        ViewUtil2.offsetTop(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_9));

        // The player is created and attached for both guide types; in GIF mode its frame is only
        // hidden.
        videoPlayer = VideoPlayerFactory.create(this);
        AspectRatioFrameLayout ratioFrameLayout = findViewById(R.id.xlx_voice_ratio_frame);
        videoPlayer.attachRatioFrameLayout(ratioFrameLayout);
        videoPlayer.attachSurface(((SurfaceView) findViewById(R.id.xlx_voice_player_view)).getHolder());

        tipTv.setText(swipeGuideConfig.getSwipeDownGuideTip());

        String url = swipeGuideConfig.getGuideSrc();

        // 引导类型为 1 时播放视频，否则显示动图
        if (swipeGuideConfig.getGuideType() == 1) {
            // Type 1 plays the URL as video with repeat mode 1; any other value loads the URL as a
            // GIF into the image view.
            videoPlayer.setMediaUrl(url);
            videoPlayer.setRepeatMode(1);
            videoPlayer.play();
        } else {
            ImageLoader.getInstance().loadGifImage(SpeechVoiceMultipleExternalGuideActivity.this,url,imageIv);
            imageIv.setVisibility(View.VISIBLE);
            ratioFrameLayout.setVisibility(View.GONE);
        }

        viewConfig = ViewConfiguration.get(this);

        // The swipe hint fades from opaque to clear while moving up 100px over 1.2 seconds,
        // repeating until it is cancelled in onDestroy.
        animator = ObjectAnimator.ofPropertyValuesHolder(findViewById(R.id.xlx_voice_layout_swipe),
                PropertyValuesHolder.ofFloat("alpha", 1, 0),
                PropertyValuesHolder.ofFloat("translationY", 0, -100));
        animator.setDuration(1200);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

        topMarkFragment = TopMarkFragment.findOrAddFragment(
                getSupportFragmentManager(),
                R.id.xlx_voice_container_top,
                landingDetails,
                false, false);

        topMarkFragment.setOnQuitDialogConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                topMarkFragment.applyIntent(intent);

                setResult(RESULT_OK, intent);
                finish();

                overridePendingTransition(R.anim.xlx_voice_revert_out_to_up, R.anim.xlx_voice_revert_in_from_down);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        animator.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.replay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Only move events are examined, and each distance is measured from the previous event
        // because the last point is updated on every call. With a slop of 8px, a single mostly
        // vertical move 20px downward exceeds 2 × 8 and closes the page; a 12px move passes the
        // slop but is ignored.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once finishing has begun, further moves cannot trigger a second close.
            if (isFinishing()) return false;

            float diffY = Math.abs(lastTouchY - ev.getY());
            float diffX = Math.abs(lastTouchX - ev.getX());
            if (diffY > viewConfig.getScaledTouchSlop() || diffX > viewConfig.getScaledTouchSlop()) {
                //纵向移动为主
                if (diffY > diffX) {
                    //向下滑动
                    if (ev.getY() > lastTouchY) {
                        if (diffY > 2 * viewConfig.getScaledTouchSlop()) {
                            onBackPressed();
                        }
                    }
                }
            } else {
                //未超过触摸阈值，不算滑动
                lastTouchX = ev.getX();
                // Moves within the slop are not consumed, but they still advance the reference
                // point.
                lastTouchY = ev.getY();
                return false;
            }

        }
        // Down and up events also reach this point, so a down event sets the starting point for
        // the first move.
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();
        return super.onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_CANCELED instead of calling super, and still puts the
        // fragment's data in the result.
        Intent intent = new Intent();
        topMarkFragment.applyIntent(intent);

        setResult(RESULT_CANCELED, intent);
        finish();

        overridePendingTransition(R.anim.xlx_voice_revert_out_to_up, R.anim.xlx_voice_revert_in_from_down);
    }

}
