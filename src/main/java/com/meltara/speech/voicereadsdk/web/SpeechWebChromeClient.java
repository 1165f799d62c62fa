package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.listener.WebLocationChromeClient;

/**
 * Lets the web page screen pick files.
 */
public class SpeechWebChromeClient extends WebLocationChromeClient {

    public SpeechWebChromeClient(Activity activity) {
        super(activity);
    }
}
