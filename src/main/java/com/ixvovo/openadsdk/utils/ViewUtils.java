/*
 * View helpers: one makes accessibility services report a view as a Button, the other shows or
 * hides several views at once.
 */
package com.ixvovo.openadsdk.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public final class ViewUtils {

    /**
     * Clickable texts are announced as buttons.
     */
    public static void setAccessibilityDelegate(View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Only the reported class name changes; everything else comes from the default
                // node info filled in above.
                info.setClassName(Button.class.getName());
            }
        });
    }

    public static void setViewsVisible(boolean visible, View... views) {
        for (View v : views) {
            if (v != null) {
                // Hidden views use GONE, so they take no layout space; null entries are skipped.
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
