/*
 * Process-wide holder that gives SDK code one shared thread pool, an image loader running on that
 * pool, the application context kept in SdkContext, and a lazily read user agent.
 */
package com.ixvovo.openadsdk.core;

import android.content.Context;

import com.ixvovo.openadsdk.image.ImageLoader;
import com.ixvovo.openadsdk.manager.SdkContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();
    private static String userAgent;

    /**
     * A cached pool creates threads on demand and reuses idle ones; ExposeReporter also runs its
     * pings here.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ImageLoader imageLoader = new ImageLoader(executor);

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Null until SdkContext's holder has been given the application context.
        return SdkContext.Holder.INSTANCE.applicationContext;
    }

    public static String getUserAgent() {
        if (userAgent == null) {
            // If the system property is absent, an empty string is cached, and refresh() clears it
            // so it is read again.
            userAgent = System.getProperty("http.agent", "");
        }
        return userAgent;
    }

    /**
     * Drops cached device values so they are read again.
     */
    public static void refresh() {
        userAgent = null;
    }
}
