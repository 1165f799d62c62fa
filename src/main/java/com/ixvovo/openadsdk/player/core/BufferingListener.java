/*
 * Callback for each buffering start or end that InsightMediaPlayer.onInfo reports.
 */
package com.ixvovo.openadsdk.player.core;

public interface BufferingListener {
    void onBufferingStateChanged(PlayerBufferingState playerBufferingState);
}
