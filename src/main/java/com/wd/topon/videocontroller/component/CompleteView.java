/*
 * Overlay control component that is visible only once playback completes and offers a replay
 * button. Its click relies on attach having stored the ControlWrapper, and each state change
 * arrives through onPlayStateChanged.
 */
package com.wd.topon.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wd.topon.R;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 播放完成界面，可重新播放
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public CompleteView(Context context) {
        super(context);
        // Hidden at the start; only the completed state shows it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_complete_view, this, true);
        findViewById(R.id.video_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the wrapper stored by attach.
                mControlWrapper.replay(true);
            }
        });
        // 挡住下层的点击
        setClickable(true);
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // bringToFront raises it above the other children of the same parent, so the replay
            // button can be reached.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }
}
