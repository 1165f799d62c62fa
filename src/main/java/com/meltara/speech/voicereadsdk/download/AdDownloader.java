package com.meltara.speech.voicereadsdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.FileProvider;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.AppLauncher;
import com.meltara.speech.voicereadsdk.util.FastDownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
    public final String packageName;
    public final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoInstall;
    public volatile boolean downloading;
    /** Set by pause: the running download stops and its listeners hear onDownloadPause. */
    public volatile boolean paused;
    /** The page's own status listener, told like the added listeners. */
    public DownloadListener downloadListener;
    /** Only ever cleared by a landing page; it is told nothing. */
    public DownloadListener callback;
    public boolean repeatedInstall;
    public String fileDigest;
    public FastDownloadConfig fastDownloadConfig = new FastDownloadConfig();

    /**
     * What a download tells: start, progress, the finished package, failure (close), pause, and the
     * package installed (prepare the experience). A landing page hears progress as updateProgress
     * and failure as onCloseAction.
     */
    public interface DownloadListener {
        default void onAdReady(String packageName) {
        }

        default void onAdStart() {
        }

        default void onAdClose() {
            onCloseAction();
        }

        default void onAdProgress(int progress) {
            updateProgress(progress);
        }

        default void updateProgress(int progress) {
        }

        default void onCloseAction() {
        }

        default void onDownloadPause() {
        }

        default void onPrepareExperience(String packageName) {
        }

        default void onOpenStateChanged(boolean finished) {
        }
    }

    private AdDownloader(Context context, String adId, String logId, String packageName) {
        this.context = context.getApplicationContext();
        this.adId = adId;
        this.packageName = packageName;
        // The package's install is the start of its experience.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BroadcastReceiver installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null && intent.getData().getSchemeSpecificPart().equals(AdDownloader.this.packageName)) {
                    for (DownloadListener listener : targets()) {
                        listener.onPrepareExperience(AdDownloader.this.packageName);
                    }
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(installReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(installReceiver, filter);
        }
    }

    /** The added listeners, then the status listener. */
    private List<DownloadListener> targets() {
        List<DownloadListener> targets = new ArrayList<>(listeners);
        if (downloadListener != null) {
            targets.add(downloadListener);
        }
        return targets;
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
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** A download that installs by itself when done: the user does not tap through the install step. */
    public boolean isAutoDownload() {
        return autoInstall;
    }

    public boolean isDownloadFinished() {
        return !downloading && isDownloaded();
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
        paused = false;
        for (DownloadListener listener : targets()) {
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
                        while (!paused && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                final int p = progress;
                                handler.post(() -> {
                                    for (DownloadListener listener : targets()) {
                                        listener.onAdProgress(p);
                                    }
                                });
                            }
                        }
                    }
                    ok = !paused && part.renameTo(file);
                }
            } catch (Exception ignored) {
            }
            final boolean success = ok;
            final boolean stopped = paused;
            handler.post(() -> {
                downloading = false;
                paused = false;
                for (DownloadListener listener : targets()) {
                    if (success) {
                        listener.onAdReady(packageName);
                    } else if (stopped) {
                        listener.onDownloadPause();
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

    public boolean isDownloadStarted() {
        return downloading || isDownloaded() || new File(getFile().getPath() + ".part").exists();
    }

    /** Downloads the package of a download click. */
    public void start(DownloadInfo info) {
        startDownload(info.landingPageDetails, "landing_download_click");
    }

    /** Goes on with a downloaded package: hands it to the installer when asked to install. */
    public void start(Activity activity, boolean install) {
        if (install && isDownloaded()) {
            install();
        }
    }

    /** Stops the running download; it starts over on the next start. */
    public void pause() {
        if (downloading) {
            paused = true;
        }
    }

    /** Opens the installed app, or its market page when it has no launch entry. */
    public void openApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            AppLauncher.launch(context, packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hands the downloaded package to the system installer. */
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package sits in the private cache, so the installer reads it through the file provider.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fanti.fileprovider", getFile()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            handler.post(() -> {
                for (DownloadListener listener : targets()) {
                    listener.onAdClose();
                }
            });
        }
    }
}
