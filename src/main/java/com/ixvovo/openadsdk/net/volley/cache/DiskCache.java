/*
 * Holds only a nested interface whose single method hands back a directory as a File.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import java.io.File;

public final class DiskCache {

    public interface DirProvider {
        File getDirectory();
    }
}
