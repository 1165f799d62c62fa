/*
 * Extends TextView to paint decorations under parts of its text, where each part is a character
 * range. Two ranges are kept, underLinePoint and strikeThruPoint. onDraw passes each one to
 * forEachLineInRange, which splits the range across wrapped lines and hands a LineDrawer the
 * baseline, start x, end x and text bounds of each piece; the text is drawn afterwards, on top.
 * BackgroundDrawer draws the underLinePoint range and UnderlineDrawer draws the strikeThruPoint
 * range. setUnderLineText shows an HTML string and takes the range from its first font element
 * with the under-line class.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XlxVoiceUnderlineTextView extends TextView {
    public XlxVoiceUnderlineTextView(Context context) {
        this(context, null, 0);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Display density, used to turn the default underline width and paint1's stroke into pixels.
     */
    public float density;
    public int underLineColor;
    public float underlineWidth;
    public int underLineMarginTop;
    /**
     * Character range in the displayed plain text, with start inclusive and end exclusive, as
     * produced by setUnderLineText.
     */
    public TextRange underLinePoint;
    /**
     * When false, onDraw skips both ranges and draws only the text.
     */
    public boolean openUnderline = true;
    public TextRange strikeThruPoint;
    public Paint paint;
    public Paint paint1;

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        density = context.getResources().getDisplayMetrics().density;

        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceUnderlinedTextView, defStyleAttr, 0);
        underLineColor = attributes.getColor(R.styleable.XlxVoiceUnderlinedTextView_xlx_voice_underlineColor,
                Color.parseColor("#FFCE73"));
        // Without the attribute the width is 2dp; on a density of 3.0 that is 6px.
        underlineWidth = attributes.getDimension(R.styleable.XlxVoiceUnderlinedTextView_xlx_voice_underlineWidth, 2 * density);
        attributes.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(underLineColor);
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(Color.parseColor("#C74C00"));
        paint1.setStrokeWidth(density);
        paint1.setStyle(Paint.Style.FILL);
    }

    public int getUnderLineColor() {
        return underLineColor;
    }

    public float getUnderlineWidth() {
        return underlineWidth;
    }

    /**
     * 是否打开下划线功能
     *
     * @param openUnderline
     */
    public void setOpenUnderline(boolean openUnderline) {
        // Unlike most setters here, this one does not call invalidate, so the change shows at the
        // next redraw.
        this.openUnderline = openUnderline;
    }

    public void setStrikeThruPoint(TextRange strikeThruPoint) {
        this.strikeThruPoint = strikeThruPoint;
        invalidate();
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        invalidate();
    }

    public void setUnderLineMarginTop(int underLineMarginTop) {
        this.underLineMarginTop = underLineMarginTop;
    }

    public void setUnderLinePoint(TextRange underLinePoint) {
        this.underLinePoint = underLinePoint;
        invalidate();
    }

    public void setUnderLineText(String text) {
        // Html.fromHtml strips the tags, so ranges are offsets into the plain text, not into the
        // HTML source.
        Spanned spannedText = Html.fromHtml(text);
        setText(spannedText);
        // The regex runs on the raw HTML, and the captured inner text is then looked up in the
        // plain text. For "Read <font class='under-line'>three</font> pages" the plain text is
        // "Read three pages" and the group is "three", so the range is 5 to 10. indexOf returns
        // the first occurrence of those characters anywhere in the text. If the inner text holds
        // tags or entities it is not found, and the previous range stays unchanged.
        Matcher underLineMatcher = UNDERLINE_PATTERN.matcher(text);
        CharSequence underLineText = null;
        if (underLineMatcher.find()) {
            underLineText = underLineMatcher.group(1);
            String fullText = spannedText.toString();
            int st = fullText.indexOf(underLineText.toString());
            int ed = st + underLineText.length();
            if (st >= 0) {
                setUnderLinePoint(new TextRange(st, ed));
            }
        }
    }

    public void setUnderlineWidth(float underlineWidth) {
        this.underlineWidth = underlineWidth;
        invalidate();
    }

    /**
     * Called once per line slice of a range, with the baseline y, the start and end x in layout
     * coordinates, and the glyph bounds of the slice.
     */
    public interface LineDrawer {
        void draw(int baseline, float startX, float endX, Rect bounds);
    }

    public static class TextRange {
        public int start;
        public int end;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Shared scratch rect. Each line overwrites it first with line bounds and then with text
     * bounds, so a LineDrawer must not keep it.
     */
    public Rect bounds = new Rect();

    /**
     * 遍历所有这个范围内的行
     *
     * @param range
     * @param lineDrawer
     */
    public final void forEachLineInRange(@NonNull TextRange range, @NonNull LineDrawer lineDrawer) {
        // Three branches clip the range to each line: the whole range fits on the line; the line
        // ends inside the range; or the line starts inside the range. For lines [0,10) and [10,20)
        // and the range 6 to 14, the first line gives 6 to 10 and the second gives 10 to 14. Lines
        // that do not touch the range are skipped.
        int lineStart = -1;
        int lineEnd = -1;
        int lineCount = getLineCount();
        Layout layout = getLayout();
        for (int i = 0; i < lineCount; i++) {
            int lineStart1 = getLayout().getLineStart(i);
            int lineEnd1 = getLayout().getLineEnd(i);
            getLayout().getLineBounds(i, bounds);
            if (lineStart1 <= range.start && lineEnd1 >= range.end) {
                lineStart = range.start;
                lineEnd = range.end;
            } else if (lineEnd1 > range.start && lineEnd1 <= range.end) {
                lineStart = Math.max(range.start, lineStart1);
                lineEnd = lineEnd1;
            } else if (lineStart1 >= range.start && lineStart1 < range.end) {
                lineStart = lineStart1;
                lineEnd = range.end;
            } else {
                lineStart = -1;
                lineEnd = -1;
            }
            if (lineStart == -1 || lineEnd == -1) {
                continue;
            }
            // When a slice ends exactly at a wrapped line's end, that offset belongs to the next
            // line, where x is 0. In that case the full line width is used as the end instead.
            float startX = layout.getPrimaryHorizontal(lineStart);
            float endX = layout.getSecondaryHorizontal(lineEnd);
            if (endX == 0) {
                endX = layout.getLineWidth(i);
            }
            // Measures the slice's glyph bounds relative to its own origin, replacing the line
            // bounds fetched above.
            getPaint().getTextBounds(getText().toString(), lineStart, lineEnd, bounds);
            int baseline = layout.getLineBaseline(i);
            lineDrawer.draw(baseline, startX, endX, bounds);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Decorations are drawn before super.onDraw so that the text paints over them.
        if (openUnderline) {
            if (underLinePoint != null) {
                forEachLineInRange(underLinePoint, new BackgroundDrawer(this, canvas));
            }
            if (strikeThruPoint != null) {
                forEachLineInRange(strikeThruPoint, new UnderlineDrawer(this, canvas));
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Group 1 captures the inner text. The lazy [^>]*? parts allow other attributes before or
     * after the class, which must be written with single quotes.
     */
    public static final Pattern UNDERLINE_PATTERN = Pattern.compile("<font[^>]*?class='under-line'[^>]*?>(.*?)</font>");
}
