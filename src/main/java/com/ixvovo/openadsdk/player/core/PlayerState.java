/*
 * Player lifecycle states; InsightMediaPlayer's setState calls never use COVERED.
 */
package com.ixvovo.openadsdk.player.core;

public enum PlayerState {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    COVERED,
    STARTED,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR,
    END
}
