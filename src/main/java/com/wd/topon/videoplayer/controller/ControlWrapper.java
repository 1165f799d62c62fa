/*
 * A single handle given to components, reaching both the player and the controller. Playback
 * requests such as start, pause, seek, speed and fullscreen go to BaseVideoView; UI requests such
 * as show/hide, the fade-out timer and the progress loop go to BaseVideoController. Apart from the
 * two references it holds no state, so every query reflects the player or controller at call time.
 * The controller creates a new one in setMediaPlayer.
 */
package com.wd.topon.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.wd.topon.videoplayer.player.BaseVideoView;

/**
 * 组件通过它同时操作播放器和控制器
 */
public class ControlWrapper {

    private final BaseVideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(BaseVideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void start() {
        mPlayer.start();
    }

    public void replay(boolean resetPosition) {
        mPlayer.replay(resetPosition);
    }

    public void togglePlay() {
        // isPlaying is false in every non-playback state, so from idle, error or completion this
        // calls start(), which runs the full start or replay flow.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public int getPlayState() {
        return mPlayer.getCurrentPlayState();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void seekTo(long pos) {
        mPlayer.seekTo(pos);
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return mPlayer.getBufferedPercentage();
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public float getSpeed() {
        return mPlayer.getSpeed();
    }

    public int[] getVideoSize() {
        return mPlayer.getVideoSize();
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    /**
     * 横屏全屏 / 竖屏退出全屏
     */
    public void toggleFullScreen(Activity activity) {
        // A null or finishing Activity makes the toggle do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            // Orientation is requested before the player container is moved. The player's start
            // and stop calls return early if the fullscreen state already matches.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayer.stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayer.startFullScreen();
        }
    }

    public void startProgress() {
        mController.startProgress();
    }

    public void stopProgress() {
        mController.stopProgress();
    }

    public boolean isShowing() {
        return mController.isShowing();
    }

    public void show() {
        mController.show();
    }

    public void hide() {
        mController.hide();
    }

    public void toggleShowState() {
        // Switches by the controller's current showing flag; show() also restarts the auto-hide
        // timer.
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public void startFadeOut() {
        mController.startFadeOut();
    }

    public void stopFadeOut() {
        mController.stopFadeOut();
    }
}
