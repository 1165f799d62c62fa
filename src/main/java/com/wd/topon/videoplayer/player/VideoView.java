/*
 * Concrete player view that adds only the two standard constructors and takes all playback
 * behaviour from BaseVideoView.
 */
package com.wd.topon.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局和代码里使用的播放器
 */
public class VideoView extends BaseVideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
