/*
 * A component that also receives the start, position updates and end of a seek slide.
 */
package com.wd.topon.videoplayer.controller;

/**
 * 接收滑动调节进度的组件
 */
public interface IGestureComponent extends IControlComponent {

    void onStartSlide();

    void onStopSlide();

    void onPositionChange(int slidePosition, int currentPosition, int duration);
}
