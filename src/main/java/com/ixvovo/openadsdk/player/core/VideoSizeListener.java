/*
 * Receives the video's width and height whenever the media player reports them.
 */
package com.ixvovo.openadsdk.player.core;

public interface VideoSizeListener {
    void onVideoSize(int width, int height);
}
