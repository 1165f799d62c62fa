/*
 * Turns the outcome of an asynchronous OkHttp call into at most one callback notification, always
 * posted through HttpRequestUtil.mainHandler. Transport failures, non-success or body-less
 * responses, bodies flagged by HttpRequestUtil.isResponseError, and any throwable raised while
 * handling the response each become an onFail call. That call carries an EvvitraADNetBodyParameter
 * with the tag, start time and elapsed milliseconds. A usable body goes to ParseBodyTask and an
 * empty one to EmptyBodyTask. The three fields are set once in the constructor and only read
 * afterwards by the posted runnables.
 */
package cn.evvitra.ad.inland.base.network.ok;

import android.text.TextUtils;

import cn.evvitra.ad.inland.base.ExceptionLogger;
import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Response callback for HTTP request
 */
public final class ResponseCallback implements Callback {
    /**
     * May be null; every posted runnable checks it first, so with a null callback the result is
     * dropped.
     */
    public final EvvitraHttpNetCallBack callback;
    public final String tag;
    /**
     * Reference point for each report's elapsed time, computed as System.currentTimeMillis() -
     * startTime; a start of 1000 and a report at 1350 give 350.
     */
    public final long startTime;

    public ResponseCallback(long startTime, EvvitraHttpNetCallBack callback, String tag) {
        this.callback = callback;
        this.tag = tag;
        this.startTime = startTime;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // OkHttp calls this off the handler's thread, so the report is posted rather than
        // delivered here. A null exception means the callback is not notified at all; otherwise it
        // gets code 10004 with the exception message and a reported length of 0.
        HttpRequestUtil.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (callback != null && e != null) {
                    EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(tag, startTime, 0, 10004, System.currentTimeMillis() - startTime, "menta_config", false, e.getMessage());
                    callback.onFail(new EvvitraAdBaseError(10004, e.getMessage()), bodyParameter);
                }
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Any throwable from inspecting or reading the response, including an IOException from
        // body.string(), lands in the catch below as error 10005.
        try {
            if (EvvitraSDkManager.getInstance().isEnableLog()) {
                LogEvvitra.e("getData onResponse isSuccessful: " + response);
            }
            if (response != null) {
                // Taken before the body is read so the empty-body and failure paths can still
                // report the response's text summary.
                String responseString = response.toString();

                if (EvvitraSDkManager.getInstance().isEnableLog()) {
                    LogEvvitra.e("getData onResponse isSuccessful: " + response.isSuccessful());
                    LogEvvitra.e("getData onResponse response.body(): " + response.body());
                    LogEvvitra.e("getData onResponse headers: " + response.headers().toString());
                }
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Reads the whole body into memory; OkHttp closes the body after string(), so
                    // it cannot be read a second time.
                    String string = body.string();
                    if (EvvitraSDkManager.getInstance().isEnableLog()) {
                        LogEvvitra.e("getData onResponse body: " + string);
                        LogEvvitra.e("getData onResponse url: " + response.request().url());
                    }
                    int code = response.code();
                    if (!TextUtils.isEmpty(string)) {
                        // A flagged body is reported as SERVER_DATA_JSON_IS_NULL, while the
                        // parameter records the NO_FILL_BODY code and the body length; the return
                        // keeps ParseBodyTask from also being posted.
                        if (HttpRequestUtil.isResponseError(string)) {
                            HttpRequestUtil.mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (callback != null) {
                                        EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(tag, startTime, string.length(), EvvitraAdBaseError.NO_FILL_BODY.getErrorCode(), System.currentTimeMillis() - startTime, "menta_config", false, "response error");
                                        callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL, bodyParameter);
                                    }
                                }
                            });
                            return;
                        }
                        HttpRequestUtil.mainHandler.post(new ParseBodyTask(code, this, string));
                    } else {
                        // A successful response with an empty body passes the captured response
                        // summary instead of the body.
                        HttpRequestUtil.mainHandler.post(new EmptyBodyTask(code, this, responseString));
                    }
                } else {
                    // Closing a present body on the non-success path releases it, since it is
                    // never read here; the captured summary becomes the reported message.
                    if (body != null) {
                        body.close();
                    }
                    HttpRequestUtil.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(tag, startTime, 0, EvvitraAdBaseError.NO_FILL_BODY.getErrorCode(), System.currentTimeMillis() - startTime, "menta_config", false, responseString);
                                callback.onFail(EvvitraAdBaseError.NO_FILL_BODY, bodyParameter);
                            }
                        }
                    });
                }
            } else {
                HttpRequestUtil.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (callback != null) {
                            EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(tag, startTime, 0, EvvitraAdBaseError.NO_FILL_BODY.getErrorCode(), System.currentTimeMillis() - startTime, "menta_config", false, "null == response");

                            callback.onFail(EvvitraAdBaseError.NO_FILL_BODY, bodyParameter);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // Logged on the calling thread before the failure is posted; code 10005 separates
            // these from the 10004 transport failures.
            ExceptionLogger.log("getData Exception error: ", e);
            HttpRequestUtil.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(tag, startTime, 0, 10005, System.currentTimeMillis() - startTime, "menta_config", false, e.getMessage());
                        callback.onFail(new EvvitraAdBaseError(10005, e.getMessage()), bodyParameter);
                    }
                }
            });
        }
    }
}
