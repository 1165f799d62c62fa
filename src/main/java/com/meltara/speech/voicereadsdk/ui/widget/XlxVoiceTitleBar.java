/*
 * Builds a title bar by inflating a layout into this FrameLayout and filling its title text and
 * close icon from XML attributes. The constructor reads the title, the title color and the close
 * image from the XlxVoiceTitleBar styleable. It applies the color to both the text and the icon
 * through applyStyle, then calls showClose. The other methods pass changes through to the two
 * widgets, so callers can change the title, its color, and the icon's visibility and click handler
 * after inflation.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;

public class XlxVoiceTitleBar extends FrameLayout {

    public TextView titleView;
    public CountDownCloseImg closeIcon;
    public XlxVoiceTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public XlxVoiceTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XlxVoiceTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue typedValue = new TypedValue();
        // The layout is inflated with attachToRoot false and then added at index 0, so it is
        // always the first child; the findViewById calls below search that inflated tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.xlx_voice_layout_title_bar, this, false);
        addView(rootView, 0);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        closeIcon = findViewById(R.id.xlx_voice_icon_back);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceTitleBar);
        CharSequence title = typedArray.getString(R.styleable.XlxVoiceTitleBar_xlx_voice_tb_title);
        // When the attribute is absent the title falls back to dark gray (#333333), and the same
        // color is passed to the close icon.
        int titleColor = typedArray.getColor(R.styleable.XlxVoiceTitleBar_xlx_voice_tb_title_color, Color.parseColor("#333333"));
        // Without the attribute the close icon uses xlx_voice_web_close.
        int closeImage = typedArray.getResourceId(R.styleable.XlxVoiceTitleBar_xlx_voice_close_image, R.drawable.xlx_voice_web_close);
        closeIcon.applyStyle(closeImage, titleColor);
        closeIcon.showClose();
        titleView.setTextColor(titleColor);
        titleView.setText(title);
        // A TextView must be selected to run marquee scrolling, so this matters if the inflated
        // title is set to ellipsize as a marquee.
        titleView.setSelected(true);
        titleView.setFocusable(true);
        // Recycled only after every attribute has been read; a TypedArray must not be read after
        // recycle.
        typedArray.recycle();
    }

    /**
     * Returns the same widget as closeIcon, giving callers its CountDownCloseImg methods.
     */
    public CountDownCloseImg getCountDown() {
        return closeIcon;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBackIconVisibility(int visibility) {
        closeIcon.setVisibility(visibility);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        closeIcon.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }
}
