package com.meltara.speech.voicereadsdk.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an ad's app package into the cache folder, one downloader per ad; listeners hear start,
 * progress and the finished file. With auto install the finished package is handed to the
 * installer.
 */
public class AdDownloader {

    private static final Map<String, AdDownloader> DOWNLOADERS = new HashMap<>();

    public final Context context;
    public final String adId;
    public final String logId;
    public final String packageName;
    public final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoInstall;
    public String tagId;
    public volatile boolean downloading;

    public interface DownloadListener {
        void onAdReady(String packageName);

        void onAdStart();

        void onAdClose();

        void onAdProgress(int progress);
    }

    private AdDownloader(Context context, String adId, String logId, String packageName) {
        this.context = context.getApplicationContext();
        this.adId = adId;
        this.logId = logId;
        this.packageName = packageName;
    }

    public static synchronized AdDownloader getInstance(Context context, String adId, String logId, String packageName) {
        AdDownloader downloader = DOWNLOADERS.get(adId);
        if (downloader == null) {
            downloader = new AdDownloader(context, adId, logId, packageName);
            DOWNLOADERS.put(adId, downloader);
        }
        return downloader;
    }

    public static AdDownloader obtain(Context context, String adId, String logId, String packageName) {
        return getInstance(context, adId, logId, packageName);
    }

    public static AdDownloader create(Context context, String adId, String logId, String packageName) {
        return getInstance(context, adId, logId, packageName);
    }

    public void addListener(DownloadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void addDownloadListener(DownloadListener listener) {
        addListener(listener);
    }

    public void removeDownloadListener(DownloadListener listener) {
        removeListener(listener);
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    public File getFile() {
        return new File(context.getCacheDir(), "voice_download_" + adId + ".apk");
    }

    public boolean isDownloaded() {
        return getFile().exists();
    }

    /** Downloads the details' package URL; "from" names the button that asked. */
    public void startDownload(LandingPageDetails details, String from) {
        if (downloading) {
            return;
        }
        final String url = details.getAdvertDetails().getDownloadUrl();
        downloading = true;
        for (DownloadListener listener : listeners) {
            listener.onAdStart();
        }
        new Thread(() -> {
            File file = getFile();
            File part = new File(file.getPath() + ".part");
            boolean ok = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    long total = body.contentLength();
                    long read = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                final int p = progress;
                                handler.post(() -> {
                                    for (DownloadListener listener : listeners) {
                                        listener.onAdProgress(p);
                                    }
                                });
                            }
                        }
                    }
                    ok = part.renameTo(file);
                }
            } catch (Exception ignored) {
            }
            final boolean success = ok;
            handler.post(() -> {
                downloading = false;
                for (DownloadListener listener : listeners) {
                    if (success) {
                        listener.onAdReady(packageName);
                    } else {
                        listener.onAdClose();
                    }
                }
                if (success && autoInstall) {
                    install();
                }
            });
        }).start();
    }

    /** Hands the downloaded package to the system installer. */
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(getFile()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
