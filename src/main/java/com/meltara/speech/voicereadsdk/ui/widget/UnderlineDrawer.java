/*
 * Draws a straight line through the vertical middle of a text line, from x to y shifted by the
 * left padding, using paint1.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class UnderlineDrawer implements XlxVoiceUnderlineTextView.LineDrawer {
    public final XlxVoiceUnderlineTextView textView;
    public final Canvas canvas;

    public UnderlineDrawer(XlxVoiceUnderlineTextView textView, Canvas canvas) {
        this.textView = textView;
        this.canvas = canvas;
    }

    @Override
    public void draw(int linePosition, float x, float y, Rect lineRect) {
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        // Ascent is negative, so this is the text's vertical centre: for linePosition 100, ascent
        // -20 and descent 6 it gives 93.
        float baseline = linePosition + (fontMetrics.descent + fontMetrics.ascent) / 2.0F;
        // The ends sit half the rect height below and above that centre, so the line rises from
        // left to right by the full rect height.
        canvas.drawLine(x + textView.getPaddingLeft(), baseline + (lineRect.bottom - lineRect.top) / 2.f, y + textView.getPaddingLeft(), baseline - (lineRect.bottom - lineRect.top) / 2.f, textView.paint1);
    }
}
