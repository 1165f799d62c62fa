/*
 * Implements the player control component interface with no view of its own and passes every
 * state, visibility, lock and progress event to L.d as text. It keeps the ControlWrapper from
 * attach so that progress updates can add the buffered percentage and the playback speed.
 */
package com.w.jfbd.ijk;

import android.view.View;
import android.view.animation.Animation;

import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.util.L;

/**
 * 不显示界面，只把播放器的状态和进度写到日志
 */
public class PlayerMonitor implements IControlComponent {

    /**
     * Set in attach; setProgress reads it, so attach has to come before progress updates.
     */
    private ControlWrapper mControlWrapper;

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // Returning null means this component adds nothing to the screen.
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        L.d("onVisibilityChanged: " + isVisible);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        L.d("onPlayStateChanged: " + playState);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        L.d("onPlayerStateChanged: " + playerState);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Combines the values passed in with the buffered percentage and speed read from the
        // ControlWrapper at the moment of the call.
        L.d("setProgress: duration: " + duration + " position: " + position
                + " buffered percent: " + mControlWrapper.getBufferedPercentage()
                + " speed: " + mControlWrapper.getSpeed());
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        L.d("onLockStateChanged: " + isLocked);
    }
}
