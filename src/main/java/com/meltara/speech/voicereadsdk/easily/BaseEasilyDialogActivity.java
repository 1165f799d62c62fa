package com.meltara.speech.voicereadsdk.easily;

import android.os.Bundle;
import android.view.View;

import com.meltara.speech.voicereadsdk.base.BaseActivity;

/**
 * Easy-task dialog page: its layout over the page before, closed by a tap outside its content.
 */
public abstract class BaseEasilyDialogActivity extends BaseActivity {

    public abstract int getLayoutId();

    public abstract int getDialogType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View content = findViewById(android.R.id.content);
        content.setOnClickListener(v -> finish());
    }
}
