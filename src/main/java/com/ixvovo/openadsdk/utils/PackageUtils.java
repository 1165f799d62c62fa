/*
 * Package-manager helpers: read the PackageInfo of an apk file on disk or of an installed package,
 * load an apk file's app label, and start the system installer for an apk. The lookup helpers
 * return null for a null context, an empty argument, a missing file or an unknown package instead
 * of throwing.
 */
package com.ixvovo.openadsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public final class PackageUtils {

    public static PackageInfo getArchiveInfo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        // Flags 0 asks for the basic package info only.
        return context.getPackageManager().getPackageArchiveInfo(path, 0);
    }

    public static String getApkLabel(Context context, String path) {
        PackageInfo info = getArchiveInfo(context, path);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // Points the archive's ApplicationInfo at the file itself so loadLabel can read the label
        // from the uninstalled apk's resources.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return String.valueOf(appInfo.loadLabel(context.getPackageManager()));
    }

    /**
     * Returns null instead of throwing when the package isn't installed.
     */
    public static PackageInfo getPackageInfo4(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hands the apk to the system installer through the app's file provider.
     */
    public static void installApk(Context context, String path) {
        try {
            // The authority is the host app's package name plus a fixed suffix, so the host must
            // declare a FileProvider under that authority whose paths cover the file; otherwise
            // getUriForFile throws and the catch below only logs it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fanti.fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK allows starting from a non-Activity context; the read grant lets the
            // installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
