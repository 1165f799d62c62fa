package com.meltara.speech.voicereadsdk.base;

import android.os.Bundle;

import com.meltara.speech.voicereadsdk.util.StatusBarUtils;

/**
 * Base of the SDK's full-screen pages: a transparent status bar over the content.
 */
public class BaseActivity2 extends BaseActivity {

    /** True between onResume and onPause. */
    public boolean isForeground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        bindVideoSurface();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        if (isFinishing()) {
            releaseResources();
        }
    }

    /** Hands the page's video player its surface again when the page comes back. */
    public void bindVideoSurface() {
    }

    /** Lets go of the page's players when the page finishes. */
    public void releaseResources() {
    }
}
