/*
 * One load runs the HTTP request on the shared executor, reads the whole body, parses it as JSON
 * and posts the outcome to the main thread. Any exception along the way, such as a timeout, an
 * error status or bad JSON, becomes code -1 with the exception message. Only code 0 with a data
 * object counts as loaded.
 */
package com.cat.sdk.ad;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cat.sdk.SadManager;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.core.AppContextHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the network's ad server for one ad. Base url: system property "cat.ad.url".
 * Answer: {code (0 ok), msg, data: {price, title, image, ...}}; callbacks run on the main thread.
 */
final class AdRequest {

    /**
     * The base is joined directly with "ad?", so it needs its trailing slash.
     */
    static final String BASE_URL = System.getProperty("cat.ad.url", "http://127.0.0.1:18093/");

    interface Callback {
        void onLoaded(UnifyAdInfo adInfo, String price, JSONObject data);

        void onFailed(int code, String msg);
    }

    static void load(final String type, final ADMParams params, final Callback callback) {
        // Built before leaving the calling thread, and it posts to the main looper whichever
        // thread calls load.
        final Handler main = new Handler(Looper.getMainLooper());
        AppContextHolder.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject data = null;
                try {
                    // For type reward, app key k, no slot id and size 320 by 50, the query reads
                    // ad?type=reward&app_key=k&slot_id=&width=320&height=50; key and slot are
                    // URL-encoded.
                    String url = BASE_URL + "ad?type=" + type
                            + "&app_key=" + Uri.encode(SadManager.getInstance().getAppKey())
                            + "&slot_id=" + Uri.encode(params.slotId == null ? "" : params.slotId)
                            + "&width=" + params.width + "&height=" + params.height;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each give up after 5000 ms, ending in the catch with code
                    // -1.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        InputStream in = conn.getInputStream();
                        try {
                            byte[] buf = new byte[4096];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    JSONObject answer = new JSONObject(out.toString("UTF-8"));
                    // A body without code yields -1, and a missing msg reads as an empty string.
                    code = answer.optInt("code", -1);
                    msg = answer.optString("msg");
                    data = answer.optJSONObject("data");
                } catch (Exception e) {
                    code = -1;
                    msg = "request failed: " + e.getMessage();
                }
                // Final copies, since the posted inner class can only capture final locals.
                final int fCode = code;
                final String fMsg = msg;
                final JSONObject fData = data;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 without a data object still fails, reported through onFailed with
                        // code 0.
                        if (fCode == 0 && fData != null) {
                            callback.onLoaded(new UnifyAdInfo(fData), fData.optString("price"), fData);
                        } else {
                            callback.onFailed(fCode, fMsg);
                        }
                    }
                });
            }
        });
    }
}
