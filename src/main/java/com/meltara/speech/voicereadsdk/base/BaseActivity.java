package com.meltara.speech.voicereadsdk.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.util.ActivityUtils;

/**
 * Base of the SDK's pages: each open page is tracked so that giving up can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.Holder.INSTANCE.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtils.Holder.INSTANCE.remove(this);
    }
}
