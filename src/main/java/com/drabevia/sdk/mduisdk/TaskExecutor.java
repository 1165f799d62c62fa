/*
 * Runs SDK background work on one shared cached thread pool, which creates threads on demand and
 * reuses idle ones.
 */
package com.drabevia.sdk.mduisdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK的后台线程池
 */
public class TaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
