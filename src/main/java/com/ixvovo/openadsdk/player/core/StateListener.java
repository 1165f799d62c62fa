/*
 * Notified with the player and its new state on every setState call.
 */
package com.ixvovo.openadsdk.player.core;

public interface StateListener {
    void onStateChanged(VideoPlayer videoPlayer, PlayerState playerState);
}
