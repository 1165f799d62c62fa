/*
 * Checked exception whose message always ends with a fixed suffix added by every constructor. The
 * cause-only constructor uses a generic message in place of a caller's message.
 */
package com.ixvovo.openadsdk.player.cache.videocache;

public class ProxyCacheException extends Exception {

    private static final String LIBRARY_VERSION = ". Version:1.0.3";


    public ProxyCacheException(String message) {
        super(message + LIBRARY_VERSION);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + LIBRARY_VERSION, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error" + LIBRARY_VERSION, cause);
    }

}
