package com.ixvovo.openadsdk.net.volley.cache;

/**
 * Holds no members; the cache directory provider is VolleyCacheFactory$1.
 */
public final class VolleyCacheFactory {}
