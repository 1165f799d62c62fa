/*
 * Collects bytes in memory like ByteArrayOutputStream, but takes its backing arrays from a
 * BufferPool and hands each replaced or final array back to that pool. The first array holds at
 * least 256 bytes. Every write first calls ensureCapacity, which swaps in a larger pooled array
 * and copies the existing bytes across when the data would not fit.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private final BufferPool pool;

    public PooledByteArrayOutputStream(BufferPool pool, int size) {
        this.pool = pool;
        this.buf = pool.getBuffer(Math.max(size, 256));
    }
    
    private void ensureCapacity(int addingLength) {
        if (this.count + addingLength <= this.buf.length) {
            return;
        }
        // Asks for twice the required total. For example, with 300 bytes held and 100 more
        // arriving, it requests an 800-byte array.
        byte[] newbuf = pool.getBuffer((this.count + addingLength) * 2);
        System.arraycopy(this.buf, 0, newbuf, 0, this.count);
        pool.releaseBuffer(this.buf);
        this.buf = newbuf;
    }

    @Override
    public final void close() throws IOException {
        pool.releaseBuffer(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.releaseBuffer(this.buf);
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
