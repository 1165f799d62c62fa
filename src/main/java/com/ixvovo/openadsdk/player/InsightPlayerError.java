/*
 * Immutable holder for a player error: a message plus the two integer codes what and extra.
 */
package com.ixvovo.openadsdk.player;

public final class InsightPlayerError {

    public final String message;
    public final int what;
    public final int extra;

    public InsightPlayerError(String message, int what, int extra) {
        this.message = message;
        this.what = what;
        this.extra = extra;
    }
}
