/*
 * Downloads short videos ahead of playback into a "video-preload" folder in the app cache and
 * hands the player a local file URI once a download has fully finished. Tasks are registered per
 * URL from the main thread, run one at a time on a single background thread, and are paused,
 * resumed or cancelled by list position as the user scrolls. A download writes to a ".tmp" file
 * and is renamed to its final name only after the stream ends, so any file that exists under the
 * final name is complete. getPlayUrl stops any download for the URL being played and returns
 * either the cached file or the original URL.
 */
package com.w.jfbd.cache;

import android.content.Context;
import android.net.Uri;

import com.wd.topon.videoplayer.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 短视频预加载：把列表里的视频下载到缓存目录，播放时优先用已下载完的本地文件
 */
public class PreloadManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PreloadManager sPreloadManager;

    /**
     * A single thread runs queued downloads one after another in submission order, so at most one
     * download uses the network at a time.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    // url -> 任务，只在主线程访问
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    // 滑动时暂停，停下后恢复
    private boolean mIsStartPreload = true;
    private final File mCacheDir;

    private PreloadManager(Context context) {
        // The application context is used so that the singleton does not keep an Activity alive.
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
        mCacheDir.mkdirs();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed to
     * later calls is ignored.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    private File cacheFile(String url) {
        // The name is the URL's hash in hex, then "_", then the URL length; for example, a
        // 40-character URL maps to "<hex>_40".
        return new File(mCacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private boolean isPreloaded(String url) {
        // Only fully downloaded files carry this name, because run renames the temp file only
        // after the stream ends.
        return cacheFile(url).exists();
    }

    /**
     * @param position 在列表中的位置
     */
    public void addPreloadTask(String url, int position) {
        // Null or non-http URLs are skipped, as are URLs already cached; the "http" prefix check
        // also lets https URLs through.
        if (url == null || !url.startsWith("http") || isPreloaded(url)) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position, cacheFile(url));
        mPreloadTasks.put(url, task);
        // While paused, the task is only registered, and resumePreload starts it later.
        if (mIsStartPreload) {
            task.executeOn(mExecutorService);
        }
    }

    public void removePreloadTask(String url) {
        PreloadTask task = mPreloadTasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 暂停预加载
     *
     * @param position  当前播放的位置
     * @param isReverse 是否向上滑（往回翻）
     */
    public void pausePreload(int position, boolean isReverse) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // 取消滑动方向反面的任务
            if (isReverse ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * 恢复滑动方向上的预加载
     */
    public void resumePreload(int position, boolean isReverse) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: with position 5 and isReverse false, only tasks at 6 and above that are not
            // yet on disk are submitted.
            if ((isReverse ? task.mPosition < position : task.mPosition > position) && !isPreloaded(task.mUrl)) {
                task.executeOn(mExecutorService);
            }
        }
    }

    /**
     * 已下载完则返回本地文件地址，否则返回原地址；正在下载的任务停掉，把网络让给播放
     */
    public String getPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        PreloadTask task = mPreloadTasks.get(url);
        if (task != null) {
            // Cancelling the download frees bandwidth for the player; the task stays in the map
            // and can run again on resume.
            task.cancel();
        }
        File file = cacheFile(url);
        // Returns a file URI string for a finished download, otherwise the original URL unchanged.
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private static class PreloadTask implements Runnable {

        final String mUrl;
        final int mPosition;
        private final File mFile;
        /**
         * Both flags are volatile because the main thread writes them and the executor thread
         * reads them.
         */
        private volatile boolean mIsCanceled;
        private volatile boolean mIsExecuted;

        PreloadTask(String url, int position, File file) {
            mUrl = url;
            mPosition = position;
            mFile = file;
        }

        void executeOn(ExecutorService executorService) {
            // Clearing the flag first means a task that was cancelled but is still queued or
            // running carries on instead of stopping.
            mIsCanceled = false;
            // A task already submitted is not submitted again; mIsExecuted is reset only in run's
            // finally block.
            if (mIsExecuted) {
                return;
            }
            mIsExecuted = true;
            executorService.submit(this);
        }

        void cancel() {
            // Cancelling a task that was never submitted does nothing, so a later executeOn still
            // runs it in full.
            if (mIsExecuted) {
                mIsCanceled = true;
            }
        }

        @Override
        public void run() {
            File tmp = new File(mFile.getPath() + ".tmp");
            HttpURLConnection connection = null;
            try {
                // Checked again on the worker thread because the task may have been cancelled
                // while queued, or the file written by an earlier run.
                if (mIsCanceled || mFile.exists()) {
                    return;
                }
                connection = (HttpURLConnection) new URL(mUrl).openConnection();
                // Connect and read each time out after 10 seconds; a timeout ends in the catch
                // block and the partial temp file is deleted.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                boolean finished = false;
                // Try-with-resources closes both streams before the rename below, so the renamed
                // file is fully flushed.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (mIsCanceled) {
                            break;
                        }
                        out.write(buffer, 0, len);
                    }
                    // A cancel breaks the loop with len still positive, so finished stays false
                    // and the partial file is discarded.
                    finished = len == -1;
                }
                if (finished && tmp.renameTo(mFile)) {
                    L.i("预加载完成: " + mPosition + " " + mUrl);
                }
            } catch (Exception e) {
                L.e("预加载失败: " + mUrl + " " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // After a successful rename the temp file no longer exists, so this delete only
                // removes partial downloads.
                tmp.delete();
                // Reset last, so that executeOn can submit this task again after it ends for any
                // reason.
                mIsExecuted = false;
            }
        }
    }
}
