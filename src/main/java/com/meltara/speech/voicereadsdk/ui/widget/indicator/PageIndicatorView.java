package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that the page indicator presenter redraws.
 */
public class PageIndicatorView extends View implements PageIndicatorPresenter.IndicatorView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    /** One dot a page, the selected one white, centred in the view. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + step * i, radius, radius, paint);
        }
    }
}
