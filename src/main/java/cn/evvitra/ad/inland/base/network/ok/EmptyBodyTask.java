/*
 * Runnable that reports a bodiless answer as a failure, taking the tag, start time and callback
 * from the ResponseCallback it was built with.
 */
package cn.evvitra.ad.inland.base.network.ok;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

/**
 * A successful answer without a body carries no ad: reported as NO_FILL_BODY with the response text.
 */
public final class EmptyBodyTask implements Runnable {
    private final int code;
    private final ResponseCallback responseCallback;
    private final String responseString;

    public EmptyBodyTask(int code, ResponseCallback responseCallback, String responseString) {
        this.code = code;
        this.responseCallback = responseCallback;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        // Requests sent without a callback, such as the win notice, end here silently.
        if (responseCallback.callback != null) {
            // Duration is measured when run() executes, so it includes any wait before the task
            // ran; e.g. start 1000 and run at 1350 gives 350.
            EvvitraADNetBodyParameter bodyParameter = new EvvitraADNetBodyParameter(responseCallback.tag, responseCallback.startTime, 0, code, System.currentTimeMillis() - responseCallback.startTime, "menta_config", false, responseString);
            responseCallback.callback.onFail(EvvitraAdBaseError.NO_FILL_BODY, bodyParameter);
        }
    }
}
