/*
 * Each add hands the request to a TaskExecutor thread. There, send asks the request for a
 * RequestProcessor, which supplies the URL, method, headers and body for an HttpURLConnection. The
 * response body is read in full before onDataReceived is called. Every callback therefore runs on
 * the worker thread, not on the thread that called add. Both timeouts are ten seconds.
 */
package com.zaltelio.material;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求队列：在后台线程发送请求，HTTP 200 的响应交给 onDataReceived，其余交给 onErrorReceived
 */
public class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();

    public static RequestQueue getInstance() {
        return instance;
    }

    public void add(final BaseRequest request) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                send(request);
            }
        });
    }

    private void send(BaseRequest request) {
        RequestProcessor processor = request.createRequest();
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(processor.getUrl()).openConnection();
            con.setRequestMethod(processor.getMethod().name().toUpperCase());
            // Output is always enabled and a body is always written, so buildBody must return a
            // non-null array; a null array makes write throw, and that error is reported with code
            // -1.
            con.setDoOutput(true);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            processor.setHeaders(con);
            OutputStream out = con.getOutputStream();
            out.write(processor.buildBody());
            out.close();
            int code = con.getResponseCode();
            if (code != 200) {
                // Any code other than 200, including other 2xx codes, is reported with the code as
                // text, for example "404" with the message "<name> http 404".
                request.onErrorReceived(new ErrorInfo2("" + code, processor.getName() + " http " + code));
                return;
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            try {
                // read returns -1 at the end of the stream, and the loop also stops if a read
                // returns 0.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            } finally {
                // The input stream is closed even if a read throws, before the outer catch reports
                // the error.
                in.close();
            }
            request.onDataReceived(new Response2(body.toByteArray()));
        } catch (Exception e) {
            // Any exception, from building the URL to reading the body, is reported with code
            // "-1". If onDataReceived itself throws, the error ends up here and onErrorReceived is
            // called as well.
            request.onErrorReceived(new ErrorInfo2("-1", processor.getName() + " " + e.getMessage()));
        } finally {
            if (con != null) {
                // Disconnect runs on every path, including the early return after a non-200 code.
                con.disconnect();
            }
        }
    }

    public enum ActionType {
        ADD_NEW
    }
}
