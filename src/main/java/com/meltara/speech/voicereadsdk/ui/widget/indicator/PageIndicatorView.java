package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that the page indicator presenter redraws.
 */
public class PageIndicatorView extends View implements PageIndicatorPresenter.IndicatorView {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
