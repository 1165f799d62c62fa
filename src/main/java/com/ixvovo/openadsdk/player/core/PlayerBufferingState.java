/*
 * The two buffering transitions that the player passes to BufferingListener.
 */
package com.ixvovo.openadsdk.player.core;

public enum PlayerBufferingState {
    BUFFERING_START,
    BUFFERING_END
}
