/*
 * Runnable that turns a successful body into either onSuccess with its data object or onFail with
 * SERVER_DATA_JSON_IS_NULL, filling the request statistics from the ResponseCallback.
 */
package cn.evvitra.ad.inland.base.network.ok;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

import org.json.JSONObject;

/**
 * Parses a successful body on the main thread and hands its "data" object to the callback.
 */
public final class ParseBodyTask implements Runnable {
    private final int code;
    private final ResponseCallback responseCallback;
    private final String body;

    public ParseBodyTask(int code, ResponseCallback responseCallback, String body) {
        this.code = code;
        this.responseCallback = responseCallback;
        this.body = body;
    }

    @Override
    public void run() {
        // No callback means nobody waits for the answer, as with the win notice, so parsing is
        // skipped.
        if (responseCallback.callback == null) {
            return;
        }
        // Taken before parsing, so the reported duration excludes parse time.
        long duration = System.currentTimeMillis() - responseCallback.startTime;
        JSONObject data = null;
        try {
            // optJSONObject gives null when data is absent or not an object, so a body like
            // {"data":[]} fails the same way as one that is not json.
            data = new JSONObject(body).optJSONObject("data");
        } catch (Exception e) {
            // not json: handled below as missing data
        }
        if (data == null) {
            EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(responseCallback.tag, responseCallback.startTime, body.length(), code, duration, "menta_config", false, "data is null");
            responseCallback.callback.onFail(EvvitraAdBaseError.SERVER_DATA_JSON_IS_NULL, bodyParameter);
            return;
        }
        EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(responseCallback.tag, responseCallback.startTime, body.length(), code, duration, "menta_config", true, "success");
        responseCallback.callback.onSuccess(data, bodyParameter);
    }
}
