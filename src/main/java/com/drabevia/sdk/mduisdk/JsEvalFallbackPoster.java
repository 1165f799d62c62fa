/*
 * Runnable that hands the deferred script result to the JsCallback held by the JsEvalRunnable
 * behind fallbackCallback. It is posted only when that callback is non-null.
 */
package com.drabevia.sdk.mduisdk;

class JsEvalFallbackPoster implements Runnable {
    final JsEvalFallbackCallback fallbackCallback;
    final String response;

    JsEvalFallbackPoster(JsEvalFallbackCallback fallbackCallback, String response) {
        this.fallbackCallback=fallbackCallback;
        this.response=response;
    }

    @Override
    public void run() {
        fallbackCallback.runnable.callback.onResult(response);
    }
}
