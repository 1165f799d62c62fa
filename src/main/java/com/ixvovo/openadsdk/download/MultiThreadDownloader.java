/*
 * Downloads a URL into a preallocated ".tmp" file using four ranged requests, then renames it to
 * the final file name. start runs on the shared executor: it opens the connection, sizes the temp
 * file from the content length, splits it into four byte ranges and queues one DownloadThread per
 * range. Each worker writes its range directly into the temp file and records its absolute
 * position in a per-thread ".cache" file, so a later run resumes from there. Workers report
 * through this Handler's messages, which run on the looper of the thread that created it.
 * handleMessage sums progress and, after four end reports, settles on finished or paused; started,
 * cancelled and aborted are the flags shared with workers.
 */
package com.ixvovo.openadsdk.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixvovo.openadsdk.core.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiThreadDownloader extends Handler {
    /**
     * Holds bytes written by each worker, counted from its range start; these values are summed
     * for progress.
     */
    private long[] threadProgress;
    private File[] threadFiles;
    private long fileLength;
    /**
     * The literal 4 in shouldRetry has to match this count.
     */
    private final int threadCount = 4;
    volatile boolean started = false;
    volatile boolean cancelled;
    private volatile boolean aborted;
    private File tempFile;
    private DownloadInfo2 taskInfo;
    private DownloadListener listener;
    /**
     * One counter per outcome; reportCount counts end reports across all rounds and is never
     * reset.
     */
    private AtomicInteger errorCount = new AtomicInteger(0);
    private AtomicInteger cancelCount = new AtomicInteger(0);
    private AtomicInteger finishCount = new AtomicInteger(0);
    private AtomicInteger reportCount = new AtomicInteger(0);
    /**
     * Baseline time and byte total for the speed sample, updated at most about once per second.
     */
    private long lastSpeedTime = 0;
    private long lastSpeedBytes = 0;
    private String speedText = "";

    MultiThreadDownloader(DownloadInfo2 taskInfo, DownloadListener downloadListener) {
        this.taskInfo = taskInfo;
        this.listener = downloadListener;
        threadProgress = new long[threadCount];
        threadFiles = new File[threadCount];
    }

    // Opens a connection and follows 301/302 redirects manually.
    private HttpURLConnection openConnection2(String path, HashMap<String, String> hashMap) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        // Redirects are followed by the recursion below, so the request headers (including Range)
        // are set again on every hop.
        conn.setInstanceFollowRedirects(false);
        try {
            Set<String> keySet = hashMap.keySet();
            for (String key : keySet) {
                conn.setRequestProperty(key, hashMap.get(key));
            }

            int code = conn.getResponseCode();
            if (code == 301 || code == 302) {
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                return this.openConnection2(location, hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conn;
    }

    // False only once every thread has reported (each fourth call).
    private static boolean shouldRetry(AtomicInteger i) {
        // Calls 1, 2 and 3 return true, meaning wait for more reports; call 4 returns false and
        // the round resolves, then 8 does the same, and so on.
        return i.incrementAndGet() % 4 != 0;
    }

    private void resetState() {
        cancelled = false;
        aborted = false;
        started = false;
    }

    public final synchronized void start() {
        Log.e("DownloadTask", "start: " + started + "\t" + taskInfo.url);
        // Together with synchronized, this keeps a second start from launching workers while a run
        // is active.
        if (started) {
            return;
        }

        started = true;
        AppContextHolder.getInstance().executor.execute(new Runnable() {
            @Override
            public final void run() {
                String path = taskInfo.url;
                try {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    HttpURLConnection conn = openConnection2(path, hashMap);
                    int status = conn.getResponseCode();
                    Log.e("DownloadTask", "start ... , respCode = " + status);
                    if (status != 200) {
                        // A non-200 reply only clears the flags; no listener callback fires.
                        resetState();
                        return;
                    }

                    fileLength = (long) conn.getContentLength();
                    Log.e("DownloadTask", "start ... , respCode = " + status + " , mFileLength = " + fileLength);
                    tempFile = new File(taskInfo.savePath, taskInfo.fileName() + ".tmp");
                    if (!tempFile.getParentFile().exists()) {
                        tempFile.getParentFile().mkdirs();
                    }

                    RandomAccessFile raf = new RandomAccessFile(tempFile, "rw");
                    // The file is sized up front so each worker can seek straight to its own
                    // offset.
                    raf.setLength(fileLength);
                    raf.close();

                    // For fileLength 1003: size 250 and remainder 3, giving ranges 0-249, 250-499,
                    // 500-749 and 750-1002.
                    long size = fileLength / (long) threadCount;
                    long remainder = fileLength % (long) threadCount;
                    for (int i = 0; i < threadCount; i++) {
                        long startPosition = i * size;
                        long endPosition = (i + 1) * size - 1;
                        if (i == threadCount - 1) {
                            endPosition += remainder;
                        }

                        AppContextHolder.getInstance().executor.execute(new DownloadThread(i, threadProgress, path, tempFile, size, startPosition, endPosition));
                    }

                    if (listener != null) {
                        listener.onStarted();
                    }
                } catch (Exception e) {
                    resetState();
                    // Four error messages let handleMessage reach a full round and report paused.
                    for (int i = 0; i < threadCount; i++) {
                        sendEmptyMessage(4);
                    }
                }
            }
        });
    }

    private final class DownloadThread extends Thread {
        private int threadIndex;
        private String url;
        private File file;
        private long totalLength;
        private long[] progressArray;
        private long startPosition;
        private long endPosition;

        public DownloadThread(int threadIndex, long[] threadProgress,
                              String url, File file, long totalLength,
                              long startPosition, long endPosition) {
            this.threadIndex = threadIndex;
            this.url = url;
            this.file = file;
            this.totalLength = totalLength;
            this.progressArray = threadProgress;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }

        public final void run() {
            super.run();
            RandomAccessFile randomAccessFile = null;
            try {
                long newStartIndex = this.startPosition;
                File cacheFile = new File(taskInfo.savePath, "thread" + this.threadIndex + "_" + taskInfo.fileName() + ".cache");
                threadFiles[this.threadIndex] = cacheFile;
                // Opening in "rwd" mode creates the cache file, so the exists check that follows
                // is true on a first run as well.
                randomAccessFile = new RandomAccessFile(cacheFile, "rwd");
                // Resume from the position stored in the cache file
                if (cacheFile.exists()) {
                    String cacheFileStartIndex = randomAccessFile.readLine();
                    try {
                        // An empty cache file makes readLine return null, parseInt throw, and the
                        // worker keep its original startPosition.
                        newStartIndex = (long) Integer.parseInt(cacheFileStartIndex);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                RandomAccessFile threadRafPreAllocate = new RandomAccessFile(this.file, "rwd");
                threadRafPreAllocate.seek(newStartIndex);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The HTTP byte range is inclusive at both ends, which matches the endPosition
                // computed in start.
                hashMap.put("Range", "bytes=" + newStartIndex + "-" + this.endPosition);
                Log.e("DownloadTask", "DownloadThread ... threadId = " + this.threadIndex + " , newStartIndex = " + newStartIndex + " , startPosition = " + this.startPosition + " , endPosition = " + this.endPosition);
                HttpURLConnection connection = openConnection2(this.url, hashMap);
                InputStream input = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int len;
                int total = 0;

                while ((len = input.read(buffer)) != -1) {
                    // An abort drops the cache file so nothing resumes, and reports an error (4).
                    if (aborted) {
                        threadRafPreAllocate.close();
                        if (cacheFile != null) {
                            cacheFile.delete();
                        }

                        obtainMessage(4).sendToTarget();
                        return;
                    }

                    // A cancel keeps the cache file so the next run resumes from it, and reports
                    // 3.
                    if (cancelled) {
                        threadRafPreAllocate.close();
                        input.close();
                        connection.disconnect();
                        obtainMessage(3).sendToTarget();
                        return;
                    }

                    threadRafPreAllocate.write(buffer, 0, len);
                    total += len;
                    // Resuming at 250 and having read 4096 bytes gives 4346, written over the
                    // start of the cache file; positions only grow, so a longer value always
                    // covers the shorter one.
                    long position = newStartIndex + (long) total;
                    randomAccessFile.seek(0L);
                    randomAccessFile.write(String.valueOf(position).getBytes("UTF-8"));
                    // Progress is measured from the original range start, so bytes from an earlier
                    // run still count.
                    progressArray[this.threadIndex] = position - this.startPosition;
                    obtainMessage(1).sendToTarget();
                }
                Log.e("DownloadTask", "DownloadThread ... threadId = " + this.threadIndex + " , mProgress = " + progressArray[this.threadIndex]);
                threadRafPreAllocate.close();
                input.close();
                if (cacheFile != null) {
                    cacheFile.delete();
                }
                // A finished range deletes its cache file so a rerun starts from scratch, then
                // reports 2.
                obtainMessage(2).sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                obtainMessage(4).sendToTarget();
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // what: 1 progress, 2 thread finished, 3 thread cancelled, 4 error
    @Override
    public final void handleMessage(Message msg) {
        // With no listener every message is dropped, including end reports, so the counters do not
        // move.
        if (listener == null) {
            return;
        }

        if (msg.what == 1) {
            int length = threadProgress.length;
            long progress = 0;
            for (int i = 0; i < length; ++i) {
                progress += threadProgress[i];
            }

            long currentTimeMillis = System.currentTimeMillis();
            if (lastSpeedTime == 0) {
                lastSpeedTime = currentTimeMillis;
                lastSpeedBytes = progress;
                speedText = "";
            } else {
                long timePass = currentTimeMillis - lastSpeedTime;
                if (timePass > 1000) {
                    lastSpeedTime = currentTimeMillis;
                    // Speed is in bytes per millisecond: 2,000,000 new bytes over 2000 ms gives
                    // "1000.0"; the baseline bytes advance only when the speed is positive.
                    float speedValue = (progress - lastSpeedBytes) * 1.0f / (float)timePass;
                    if (speedValue > 0.0f) {
                        speedText = String.format("%.1f", speedValue);
                        lastSpeedBytes = progress;
                    }
                }
            }

            boolean downloadPrepared = true;
            length = threadProgress.length;
            for(int i = 0; i < length; ++i) {
                // Progress is reported only once every worker has written at least one byte.
                if (threadProgress[i] == 0)  {
                    downloadPrepared = false;
                    break;
                }
            }

            if (downloadPrepared) {
                HashMap<String,String> extraInfo = new HashMap<>();
                extraInfo.put("downloadSpeed", speedText);
                listener.onProgress(progress, fileLength);
            }
        } else if (msg.what == 2 || msg.what == 3 || msg.what == 4) {
            (msg.what == 2 ? finishCount : msg.what == 3 ? cancelCount : errorCount).incrementAndGet();
            if (shouldRetry(reportCount)) {
                return;
            }

            // Counters are cleared here so the next round starts at zero.
            int errors = errorCount.getAndSet(0);
            int cancels = cancelCount.getAndSet(0);
            finishCount.set(0);
            // With all four workers finished, the temp file is renamed to the final name and
            // completion is reported.
            if (errors == 0 && cancels == 0) {
                tempFile.renameTo(new File(taskInfo.savePath, taskInfo.fileName()));
                resetState();
                listener.onFinished("");
            } else if (errors == 0) {
                resetState();
                listener.onPaused();
            } else {
                resetState();
                // Any error also counts as a pause, and the progress array is replaced with a
                // zeroed one.
                threadProgress = new long[threadCount];
                listener.onPaused();
            }
        }
    }
}
