/*
 * Supplies the disk cache directory as a "volley" subfolder of the app's cache directory. It is
 * built on the first getDirectory call and the same File is returned after that.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import android.content.Context;

import java.io.File;

public final class VolleyCacheFactory implements DiskCache.DirProvider {
    final Context context;
    private File cacheDir = null;

    public VolleyCacheFactory(Context context) {
        this.context = context;
    }

    @Override
    public final File getDirectory() {
        if(null == this.cacheDir) {
            this.cacheDir = new File(this.context.getCacheDir(), "volley");
        }

        return this.cacheDir;
    }
}
