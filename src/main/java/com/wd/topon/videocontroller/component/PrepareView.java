/*
 * Pre-playback overlay holding a cover image, a start button, a loading spinner and a mobile-data
 * warning; onPlayStateChanged chooses which of these are visible. Idle shows the cover and start
 * button. Preparing swaps the button for the spinner. START_ABORT, which the player raises instead
 * of starting on mobile data, reveals the warning. The listed playing, paused, buffering, error
 * and completed states hide the whole view. Unlike the other components it is not hidden at
 * construction. The continue button records consent in the controller's static flag and then
 * starts playback.
 */
package com.wd.topon.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wd.topon.R;
import com.wd.topon.videoplayer.controller.BaseVideoController;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 准备播放界面：封面、播放按钮、加载中、流量提示
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final View mStartPlay;
    private final ProgressBar mLoading;
    private final View mNetWarning;

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.video_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.video_start_play);
        mLoading = findViewById(R.id.video_loading);
        mNetWarning = findViewById(R.id.video_net_warning);
        findViewById(R.id.video_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetWarning.setVisibility(GONE);
                // The flag must be set before start(): start reaches startPlay, which asks
                // showNetWarning again, and the flag makes that return false so preparation
                // proceeds instead of aborting a second time. The flag is static, so it covers
                // every controller in the process.
                BaseVideoController.sPlayOnMobileNetwork = true;
                mControlWrapper.start();
            }
        });
    }

    /**
     * 点击整个界面开始播放
     */
    public void setClickStart() {
        // Makes the whole overlay a start button; from idle, start() runs the full
        // network-check-then-prepare path.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                // The cover is never hidden on its own in this class; it disappears only when the
                // whole view is set GONE.
                mThumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                // START_ABORT leaves the start button and cover as they were and brings the
                // warning above them.
                mNetWarning.setVisibility(VISIBLE);
                mNetWarning.bringToFront();
                break;
        }
    }
}
