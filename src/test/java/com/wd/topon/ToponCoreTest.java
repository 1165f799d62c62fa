/*
 * Exercises the HTTP layer against a JDK HttpServer on a free local port. One test sends an
 * encrypted form post and checks that the reply decrypts back to the params sent. The other points
 * uploads at a server that answers 502 with HTML and checks for the failure toast. Callbacks
 * arrive on the main looper, so each test idles it in 20 ms steps until the result shows up or a
 * wall-clock limit passes.
 */
package com.wd.topon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.AESCBCUtils;
import com.wd.topon.utils.UpDataImgUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ToponCoreTest {

    /** A Jm request reaches the server as AES text of the params; the encrypted reply decrypts back. */
    @Test
    public void encryptedRequestRoundTrip() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is a single form field, data= followed by URL-encoded cipher text. The
            // prefix is cut off, and the rest is decoded and decrypted to the params JSON.
            String params = AESCBCUtils.decrypt(URLDecoder.decode(form.substring("data=".length()), "UTF-8"));
            Map<String, Object> reply = new HashMap<>();
            reply.put("code", 1);
            // The reply re-encrypts that same JSON, so the client's decryption must give back
            // exactly what it sent.
            reply.put("data", AESCBCUtils.encrypt(params));
            byte[] out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "42");
        BaseEntry[] got = new BaseEntry[1];
        OkUtil.postRequestJm("http://127.0.0.1:" + server.getAddress().getPort() + "/api/echo", this, params,
                new JsonCallback<BaseEntry>() {
                    @Override
                    public void onSuccess(Response<BaseEntry> response) {
                        got[0] = response.body();
                    }
                });
        // Polls for up to 10 s of wall-clock time.
        for (long end = System.currentTimeMillis() + 10000; got[0] == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        server.stop(0);
        assertEquals(1, got[0].getCode());
        // The single-entry map serialises as {"uid":"42"}.
        assertEquals("{\"uid\":\"42\"}", AESCBCUtils.decrypt(got[0].getData()));
    }

    /** An error page in answer to an image upload shows the failure toast, with no crash. */
    @Test
    public void uploadAnsweredByErrorPageShowsFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] out = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Key.HttpUrl is a static field shared by all requests, so it is swapped only for this
        // upload and restored in finally even if the upload throws.
        String url = Key.HttpUrl;
        Key.HttpUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            UpDataImgUtils.uploadImage(RuntimeEnvironment.getApplication(), File.createTempFile("upload", ".png"));
            // Stops at the first toast or after 5 s.
            for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } finally {
            Key.HttpUrl = url;
            server.stop(0);
        }
        // The 502 body is not JSON, and the expected outcome is the upload-failed toast rather
        // than an exception.
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}
