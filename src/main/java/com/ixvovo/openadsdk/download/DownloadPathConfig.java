package com.ixvovo.openadsdk.download;

import com.ixvovo.openadsdk.core.AppContextHolder;

import java.io.File;

/**
 * Where downloads are saved: the app's external files, else its internal files.
 */
public final class DownloadPathConfig {

    public String getDownloadDir() {
        File dir = AppContextHolder.getContext().getExternalFilesDir("fanti_download");
        if (dir == null) {
            dir = new File(AppContextHolder.getContext().getFilesDir(), "fanti_download");
        }
        return dir.getAbsolutePath();
    }
}
