/*
 * Process-wide registry of download tasks and page listeners. Tasks report through
 * eventDispatcher, which turns each DownloadTaskListener call into the matching
 * DownloadEventListener call. It then posts that call to the main looper, so those listeners run
 * on the main thread. matches ties a task's DownloadInfo2 to an ad's apk info by url key.
 * getChannelId supplies the notification channel that download notifications use.
 */
package com.ixvovo.openadsdk.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.download.listener.DownloadEventListener;
import com.ixvovo.openadsdk.utils.ApkUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the download tasks and hands their events to the open download pages on the main thread.
 */
public final class DownloadManager {

    private static final String CHANNEL_ID = "fanti_download";
    private static final DownloadManager instance = new DownloadManager();

    /**
     * Copy-on-write lists: each loop over them sees a snapshot, so adding or removing a task or
     * listener during a loop does not throw.
     */
    public final List<BaseDownloadTask> tasks = new CopyOnWriteArrayList<>();
    public final List<DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, NotificationCompat.Builder> notificationBuilders = new HashMap<>();
    public IDownloadInfoFilter currentDownloadInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final DownloadTaskListener eventDispatcher = new DownloadTaskListener() {
        @Override
        public void onDownloadStart(final DownloadInfo2 info) {
            dispatch(new Event() {
                public void to(DownloadEventListener l) {
                    l.onDownloadStart(info);
                }
            });
        }

        @Override
        public void onDownloadProgress(final DownloadInfo2 info, final long current, final long total) {
            dispatch(new Event() {
                public void to(DownloadEventListener l) {
                    l.onDownloadProgress(info, current, total);
                }
            });
        }

        @Override
        public void onDownloadPaused(final DownloadInfo2 info, final boolean isManual) {
            dispatch(new Event() {
                public void to(DownloadEventListener l) {
                    // The pause and finish events reach listeners under different names,
                    // onDownloadPause and onDownloadFinish.
                    l.onDownloadPause(info, isManual);
                }
            });
        }

        @Override
        public void onDownloadFinished(final DownloadInfo2 info, final boolean isSuccess, final long elapsedMillis, final String cachePath) {
            dispatch(new Event() {
                public void to(DownloadEventListener l) {
                    l.onDownloadFinish(info, isSuccess, elapsedMillis, cachePath);
                }
            });
        }

        @Override
        public void onDownloadTaskCreate(final DownloadInfo2 info) {
            dispatch(new Event() {
                public void to(DownloadEventListener l) {
                    l.onDownloadTaskCreate(info);
                }
            });
        }
    };

    private interface Event {
        void to(DownloadEventListener listener);
    }

    /**
     * The listener list is read when the posted runnable runs, not when the event is posted, so a
     * page registered in between still receives the event.
     */
    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadEventListener l : listeners) {
                    event.to(l);
                }
            }
        });
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Same download when the url keys agree.
     */
    public static boolean matches(DownloadInfo2 info, IDownloadInfoFilter filter) {
        if (info == null || filter == null || info.urlKey == null) {
            return false;
        }
        // Only the filter's url goes through ApkUrlUtils.normalizeApkUrl; urlKey is compared as
        // stored. Any null argument, or a null urlKey, gives false.
        return info.urlKey.equals(ApkUrlUtils.normalizeApkUrl(filter.getDownloadUrl()));
    }

    /**
     * The notification channel of downloads, created on first use.
     */
    public static String getChannelId() {
        // Channels exist only from API 26 (O); below that the id is returned and nothing is
        // created. On newer systems the channel is created once at low importance, and later calls
        // find it and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            }
        }
        return CHANNEL_ID;
    }
}
