/*
 * Rotates a list of single-line texts in a TextSwitcher, sliding each new text in from the bottom
 * while the old one leaves at the top. setTextList supplies the texts. startAutoSwitch posts
 * switchRunnable on a main-thread Handler after 3000 ms, and each run shows the next text and
 * posts again, provided running is true and the list has more than one entry. Attaching to a
 * window starts the cycle and detaching stops it. setCurrentText changes the text without
 * animation. makeView builds the two child TextViews, styled from the android:textColor, textStyle
 * and textSize attributes.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class XlxVoiceVerticalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public int textIndex = 0;
    /**
     * Bound to the main looper, so switchRunnable always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running = false;
    public List<? extends CharSequence> textList = new ArrayList<>();
    public int textColor = Color.RED;
    public int textStyle;
    /**
     * A pixel value: getDimension converts the XML attribute to px, and makeView applies it with
     * COMPLEX_UNIT_PX. Without the attribute it is 16px.
     */
    public float textSize = 46;

    public XlxVoiceVerticalTextSwitcher(Context context) {
        this(context, null);
    }

    public XlxVoiceVerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceVerticalTextSwitcher);
        textColor = typedArray.getColor(R.styleable.XlxVoiceVerticalTextSwitcher_android_textColor, Color.BLACK);
        textStyle = typedArray.getInt(R.styleable.XlxVoiceVerticalTextSwitcher_android_textStyle, 0);
        textSize = typedArray.getDimension(R.styleable.XlxVoiceVerticalTextSwitcher_android_textSize, 16);
        String text = typedArray.getString(R.styleable.XlxVoiceVerticalTextSwitcher_android_text);
        typedArray.recycle();
        // setFactory must come before setCurrentText, because it creates the two children through
        // makeView. makeView reads textColor, textStyle and textSize, which is why those are read
        // from the attributes first.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.xlx_voice_text_slide_in_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.xlx_voice_text_slide_out_top));
        // text is null when android:text is absent.
        setCurrentText(text);
    }

    /**
     * Shows the first text again without animation and restarts the timer. textIndex is not reset,
     * so the next switch continues from the stored index.
     */
    public void resetText() {
        if (!ListUtils.isEmpty(textList)) {
            CharSequence text = textList.get(0);
            setCurrentText(text);
        }
        startAutoSwitch();
    }

    public void startAutoSwitch() {
        // Removing the pending callback first keeps at most one switch queued, even though this
        // runs from attach, resetText and the runnable itself. With zero or one text nothing is
        // posted, and running keeps its previous value.
        handler.removeCallbacks(switchRunnable);
        if (textList.size() > 1) {
            running = true;
            handler.postDelayed(switchRunnable, 3000);
        }
    }

    public void stopAutoSwitch() {
        running = false;
        handler.removeCallbacks(switchRunnable);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(null, textStyle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    public Runnable switchRunnable = new Runnable() {

        @Override
        public void run() {
            // Ends the cycle once stopAutoSwitch has cleared running.
            if (!running) {
                return;
            }
            // The index advances, the modulo wraps it for the lookup, and it is reset to 0 when it
            // reaches the size. With three texts the index goes 1, 2, then 3; 3 % 3 shows text 0
            // and the index resets to 0.
            textIndex++;
            setText(textList.get(textIndex % textList.size()));
            if (textIndex == textList.size()) {
                textIndex = 0;
            }
            startAutoSwitch();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSwitch();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSwitch();
    }

    @Override
    public void setCurrentText(CharSequence text) {
        super.setCurrentText(text);
        View currentView = getCurrentView();
        if (currentView != null) {
            currentView.requestLayout();
        }
    }

    /**
     * Shows one text without animation and stops rotation. The list is kept, so startAutoSwitch
     * would resume it.
     */
    public void setSingleText(CharSequence text) {
        setCurrentText(text);
        stopAutoSwitch();
    }

    /**
     * A null list keeps the previous list. The first text is shown at once without animation, but
     * the timer is not started and textIndex is kept; resetText or startAutoSwitch begins the
     * rotation.
     */
    public void setTextList(List<? extends CharSequence> list) {
        textList = list != null ? list : textList;
        if (!ListUtils.isEmpty(list)) {
            CharSequence text = list.get(0);
            setCurrentText(text);
        }
    }

    /**
     * 单独处理一个不需要动画
     *
     * @param text
     */
    public void setTextNotAnimation(CharSequence text) {
        setCurrentText(text);
    }
}
