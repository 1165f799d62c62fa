package com.meltara.speech.voicereadsdk.base;

import android.os.Bundle;

import com.meltara.speech.voicereadsdk.util.StatusBarUtils;

/**
 * Base of the SDK's full-screen pages: a transparent status bar over the content.
 */
public class BaseActivity2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
    }
}
