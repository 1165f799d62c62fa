/*
 * Runnable that JsEvalCallback posts to deliver a script result to the caller's JsCallback from
 * the WebView's queue.
 */
package com.drabevia.sdk.mduisdk;

class JsCallbackPoster implements Runnable{
    final JsEvalCallback jsEvalCallback;
    final String response;

    JsCallbackPoster(JsEvalCallback jsEvalCallback, String response) {
        this.jsEvalCallback=jsEvalCallback;
        this.response=response;
    }

    @Override
    public void run() {
        // callback is non-null here because JsEvalCallback checks it before posting.
        jsEvalCallback.callback.onResult(response);
    }
}
