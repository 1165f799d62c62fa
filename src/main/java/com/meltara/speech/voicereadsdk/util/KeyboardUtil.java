package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard and tells a page how high the keyboard is.
 */
public class KeyboardUtil {

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reports the keyboard's height (0 when it is down) on each change: the part of the window
     * hidden under the visible frame. Less than a quarter of the window counts as system bars.
     */
    public static void setOnKeyboardHeightListener(Activity activity, final OnKeyboardHeightListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                content.getWindowVisibleDisplayFrame(frame);
                int rootHeight = content.getRootView().getHeight();
                int height = rootHeight - frame.bottom;
                if (height < rootHeight / 4) {
                    height = 0;
                }
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }
}
