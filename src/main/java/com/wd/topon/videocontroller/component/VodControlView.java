/*
 * Bottom control bar for on-demand video. It holds play/pause, current and total time, a seek bar,
 * a fullscreen toggle, and a thin progress strip shown whenever the bar is hidden. The controller
 * pushes setProgress about once a second during playback, along with show/hide calls and state
 * changes. A drag on the seek bar sets mIsDragging, which suspends those updates together with the
 * progress loop and the hide timer; release seeks and restarts both. The static formatter is
 * shared with GestureView.
 */
package com.wd.topon.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wd.topon.R;
import com.wd.topon.utils.Utils;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * 点播底部控制条：播放/暂停、进度、时间、全屏
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    private ControlWrapper mControlWrapper;
    private final View mBottomContainer;
    private final TextView mPlayButton;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final TextView mFullScreen;
    private final SeekBar mVideoProgress;
    private final ProgressBar mBottomProgress;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; setProgress returns early
     * meanwhile so the thumb is not pulled away from the user's finger.
     */
    private boolean mIsDragging;

    public VodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_vod_control_view, this, true);
        mBottomContainer = findViewById(R.id.video_bottom_container);
        mPlayButton = findViewById(R.id.video_iv_play);
        mCurrTime = findViewById(R.id.video_curr_time);
        mTotalTime = findViewById(R.id.video_total_time);
        mFullScreen = findViewById(R.id.video_fullscreen);
        mVideoProgress = findViewById(R.id.video_seekBar);
        mBottomProgress = findViewById(R.id.video_bottom_progress);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.toggleFullScreen(Utils.scanForActivity(getContext()));
            }
        });
    }

    /**
     * 毫秒转成 mm:ss 或 hh:mm:ss
     */
    public static String stringForTime(int timeMs) {
        // Integer division drops the milliseconds: 59999 gives 59 seconds and "00:59", and 3600000
        // gives "1:00:00".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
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
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            mBottomContainer.startAnimation(anim);
        }
        // 控制条隐藏时底部显示细进度条
        mBottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setText(R.string.video_pause);
                setVisibility(VISIBLE);
                // onVisibilityChanged may not have fired for the current showing state, so the bar
                // and strip are set from the controller's flag directly.
                mBottomContainer.setVisibility(mControlWrapper.isShowing() ? VISIBLE : GONE);
                mBottomProgress.setVisibility(mControlWrapper.isShowing() ? GONE : VISIBLE);
                // The controller ignores startProgress while its loop is already running, so
                // repeated PLAYING states do not stack refresh loops.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setText(R.string.video_play);
                // Pausing only swaps the label; the view stays visible, and the controller's loop
                // ends by itself once the player reports it is not playing.
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? R.string.video_exit_fullscreen : R.string.video_fullscreen);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        // Duration is 0 whenever the player is outside a playback state, so both bars keep their
        // values then. Example: position 30000, duration 120000 and max 1000 give 250.
        if (duration > 0) {
            int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        }
        int percent = mControlWrapper.getBufferedPercentage();
        // 95 percent or more counts as fully buffered. Example with max 1000: 50 gives 500, and 96
        // gives 1000.
        int secondary = percent >= 95 ? mVideoProgress.getMax() : percent * mVideoProgress.getMax() / 100;
        mVideoProgress.setSecondaryProgress(secondary);
        mBottomProgress.setSecondaryProgress(secondary);
        mTotalTime.setText(stringForTime(duration));
        mCurrTime.setText(stringForTime(position));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The duration is a long, so the product is computed in long arithmetic. Example:
            // duration 120000, progress 250 and max 1000 give 30000, shown as "00:30".
            long newPosition = mControlWrapper.getDuration() * progress / mVideoProgress.getMax();
            mCurrTime.setText(stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stopping the refresh loop and the hide timer keeps the bar visible and still for the
        // whole drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens first; then the flag is cleared and the loop and hide timer are
        // restarted, so refreshes resume after the new position has been requested.
        long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / mVideoProgress.getMax();
        mControlWrapper.seekTo(newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
