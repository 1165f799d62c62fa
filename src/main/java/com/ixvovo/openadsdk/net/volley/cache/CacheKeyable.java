/*
 * Declares one method through which an implementer supplies its string cache key.
 */
package com.ixvovo.openadsdk.net.volley.cache;

public interface CacheKeyable {
    String getCacheKey();
}
