/*
 * Reads an input stream to its end and returns its bytes. Each read goes through a 1024-byte
 * pooled scratch buffer into a pooled output stream. The finally block always closes the input,
 * logging a close failure rather than throwing it, and returns both pooled buffers to the pool.
 */
package com.ixvovo.openadsdk.net.volley.cache;

import com.ixvovo.openadsdk.net.volley.VolleyError;
import com.ixvovo.openadsdk.net.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;

final class StreamUtils {

    static byte[] readStream(InputStream stream, int size, BufferPool pool) throws IOException {

        PooledByteArrayOutputStream os = new PooledByteArrayOutputStream(pool, size);
        byte[] buffer = null;
        try {
            buffer = pool.getBuffer(1024);
            int length;
            while ((length = stream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // toByteArray returns a copy, so the result stays valid after os.close gives its
            // buffer back to the pool.
            return os.toByteArray();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    VolleyLog.log("Error occurred when closing InputStream");
                }
            }
            pool.releaseBuffer(buffer);
            os.close();
        }
    }

    /**
     * Pairs a text value with a VolleyError; the constructor is private to the enclosing class.
     */
    static final class ErrorPair {

        final String text;
        final VolleyError error;

        private ErrorPair(String text, VolleyError error) {
            this.text = text;
            this.error = error;
        }
    }
}
