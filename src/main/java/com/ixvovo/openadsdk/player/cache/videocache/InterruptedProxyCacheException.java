/*
 * Subtype of ProxyCacheException whose three constructors forward unchanged to the matching
 * superclass ones, so its messages get the same fixed suffix.
 */
package com.ixvovo.openadsdk.player.cache.videocache;

public class InterruptedProxyCacheException extends ProxyCacheException {

    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }
}
