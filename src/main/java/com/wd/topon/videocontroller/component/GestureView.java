/*
 * Displays the seek target while the user slides across the video. A gesture source calls
 * onStartSlide, then onPositionChange repeatedly, then onStopSlide. The label reads
 * "target/duration", formatted with VodControlView.stringForTime. No ControlWrapper is needed, so
 * attach keeps nothing. Idle, error and completion hide the view so a stale label is not left on
 * screen.
 */
package com.wd.topon.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wd.topon.R;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IGestureComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 左右滑动调节进度时显示目标时间
 */
public class GestureView extends FrameLayout implements IGestureComponent {

    private final TextView mPosition;

    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_gesture_view, this, true);
        mPosition = findViewById(R.id.video_gesture_position);
    }

    @Override
    public void onStartSlide() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // Example: slidePosition 65000 and duration 3725000 give "01:05/1:02:05", because only
        // times of an hour or more get the hours field.
        mPosition.setText(VodControlView.stringForTime(slidePosition) + "/" + VodControlView.stringForTime(duration));
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }
}
