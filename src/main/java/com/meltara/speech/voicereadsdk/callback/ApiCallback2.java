package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.http.SimpleCallback;

/**
 * Callback of a report whose answer is not used.
 */
public class ApiCallback2<T> extends SimpleCallback<T> {
}
