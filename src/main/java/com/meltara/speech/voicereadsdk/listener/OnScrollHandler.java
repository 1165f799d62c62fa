package com.meltara.speech.voicereadsdk.listener;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;

/**
 * Checks the indicator of the real item the looping guide carousel shows: padded position p is
 * real item p - 1, the two padding copies map to the last and the first.
 */
public class OnScrollHandler extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final RadioGroup indicator;

    public OnScrollHandler(SpeechVoiceReadPaperGuideFailureActivity activity, LinearLayoutManager layoutManager, RadioGroup indicator) {
        this.layoutManager = layoutManager;
        this.indicator = indicator;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position = layoutManager.findFirstVisibleItemPosition();
        int count = indicator.getChildCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        int index = ((position - 1) % count + count) % count;
        ((RadioButton) indicator.getChildAt(index)).setChecked(true);
    }
}
