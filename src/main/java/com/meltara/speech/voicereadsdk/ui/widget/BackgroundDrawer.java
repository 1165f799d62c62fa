/*
 * Draws a filled bar for one text line, raising it from linePosition by a third of the bar's
 * thickness and then lowering it by underLineMarginTop, or by the top padding when that margin is
 * 0. x and y serve as the bar's left and right ends, both shifted by the left padding.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

public class BackgroundDrawer implements XlxVoiceUnderlineTextView.LineDrawer {
    public final XlxVoiceUnderlineTextView textView;
    public final Canvas canvas;

    public BackgroundDrawer(XlxVoiceUnderlineTextView textView, Canvas canvas) {
        this.textView = textView;
        this.canvas = canvas;
    }

    @Override
    public void draw(int linePosition, float x, float y, Rect lineRect) {
        // Example: linePosition 100 and underlineWidth 6 give 98; with margin 0 and top padding 10
        // the bar spans 108 to 114.
        lineRect.bottom = (int) (linePosition - textView.underlineWidth * 1.f / 3);
        // 计算出每行高度的底部点y坐标
        lineRect.bottom += textView.underLineMarginTop == 0 ? textView.getPaddingTop() : textView.underLineMarginTop;
        // 绘制下划线
        canvas.drawRect(x + textView.getPaddingLeft(), lineRect.bottom, y + textView.getPaddingLeft(), lineRect.bottom + textView.underlineWidth, textView.paint);
    }
}
