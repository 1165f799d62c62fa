/*
 * Shows a small text overlay, pinned to the top-left, with the last play state, the last player
 * state and the video size. It works as a control component: attach supplies the wrapper, and each
 * state callback stores its value and rebuilds the whole text. Before attach, the size shows as 0
 * x 0.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 左上角显示播放状态、播放器状态和视频尺寸的调试信息
 */
public class DebugInfoView extends TextView implements IControlComponent {

    /**
     * Null until attach; update then falls back to a 0 x 0 size.
     */
    private ControlWrapper mControlWrapper;
    /**
     * Defaults shown until the first callback arrives.
     */
    private int mPlayState = VideoView.STATE_IDLE;
    private int mPlayerState = VideoView.PLAYER_NORMAL;

    public DebugInfoView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x66000000);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // These values are raw pixels, not dp.
        setPadding(8, 8, 8, 8);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        setLayoutParams(lp);
    }

    private void update() {
        // Reads only indexes 0 and 1, so getVideoSize must return at least two entries.
        int[] videoSize = mControlWrapper == null ? new int[]{0, 0} : mControlWrapper.getVideoSize();
        setText("state: " + playStateName(mPlayState) + "\n"
                + "player: " + (mPlayerState == VideoView.PLAYER_FULL_SCREEN ? "full screen" : "normal") + "\n"
                + "video: " + videoSize[0] + " x " + videoSize[1]);
        // Runs on every refresh, so the overlay stays above siblings added after it.
        bringToFront();
    }

    /**
     * STATE_IDLE and any value not listed both map to "idle".
     */
    private static String playStateName(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                return "error";
            case VideoView.STATE_PREPARING:
                return "preparing";
            case VideoView.STATE_PREPARED:
                return "prepared";
            case VideoView.STATE_PLAYING:
                return "playing";
            case VideoView.STATE_PAUSED:
                return "paused";
            case VideoView.STATE_PLAYBACK_COMPLETED:
                return "completed";
            case VideoView.STATE_BUFFERING:
                return "buffering";
            case VideoView.STATE_BUFFERED:
                return "buffered";
            case VideoView.STATE_START_ABORT:
                return "start abort";
            default:
                return "idle";
        }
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
        mPlayState = playState;
        update();
    }

    /**
     * Only PLAYER_FULL_SCREEN is told apart; every other player state is shown as "normal".
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        mPlayerState = playerState;
        update();
    }
}
