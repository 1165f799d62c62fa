/*
 * Callback for player errors; InsightMediaPlayer ignores the boolean it returns.
 */
package com.ixvovo.openadsdk.player.core;

import com.ixvovo.openadsdk.player.InsightPlayerError;

public interface ErrorListener {
    boolean onError(VideoPlayer videoPlayer, InsightPlayerError error);
}
