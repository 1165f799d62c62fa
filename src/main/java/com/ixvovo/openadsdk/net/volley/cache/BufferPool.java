/*
 * Every method is synchronized, and the pooled arrays together are kept within sizeLimit bytes.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses byte arrays; releasing null is allowed and ignored.
 */
public final class BufferPool {

    private final List<byte[]> buffers = new ArrayList<>();
    private final int sizeLimit;
    private int currentSize = 0;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            // First fit: the returned buffer may be longer than len, so callers must rely on len,
            // not buf.length.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void releaseBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        currentSize += buf.length;
        // The oldest buffers are dropped first. For example, with a limit of 100 and 60 bytes
        // pooled, releasing 50 makes 110, so the 60 is dropped and 50 remain. The new buffer is
        // never dropped, since it alone fits the limit.
        while (currentSize > sizeLimit) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
