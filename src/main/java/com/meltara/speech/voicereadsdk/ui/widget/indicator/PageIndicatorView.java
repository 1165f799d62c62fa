/*
 * Draws a page indicator from the presenter's state, passing its own current size on each draw.
 * Setters change the page count or selected position and then invalidate, so the next onDraw shows
 * the change.
 */
package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that the page indicator presenter redraws.
 */
public class PageIndicatorView extends View implements PageIndicatorPresenter.IndicatorView {

    /**
     * The presenter receives this view when it is created and keeps the count and selection that
     * onDraw renders.
     */
    public final PageIndicatorPresenter presenter = new PageIndicatorPresenter(this);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        presenter.state.count = count;
        // invalidate only schedules onDraw, so several setter calls in a row draw once.
        invalidate();
    }

    public void setSelection(int selection) {
        presenter.state.config.selectedPosition = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        presenter.state.draw(canvas, getWidth(), getHeight());
    }
}
