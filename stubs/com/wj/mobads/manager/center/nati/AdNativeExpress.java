// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
// A loaded express native ad: the SDK's own rendered view (a placeholder box here).
package com.wj.mobads.manager.center.nati;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdNativeExpress {
    private View expressView;

    public AdNativeExpress(Context context) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(121, 85, 72));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        expressView = box;
    }

    public View getExpressADView() {
        return expressView;
    }

    public void destroy() {
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        expressView = null;
    }
}
