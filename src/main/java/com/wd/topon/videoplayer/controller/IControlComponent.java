/*
 * Contract for a controller overlay. It is attached to a ControlWrapper, its view is added unless
 * null or dissociate, and it receives play state, player state, visibility and progress; the
 * latter three default to doing nothing.
 */
package com.wd.topon.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * 控制器里的一个组件，接收播放器和控制器的状态
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    /**
     * 返回null时组件不加到控制器里（只监听状态）
     */
    View getView();

    default void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    void onPlayStateChanged(int playState);

    default void onPlayerStateChanged(int playerState) {
    }

    default void setProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
    }
}
