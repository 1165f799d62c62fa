// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): the plain ad: loads on the next main-looper turn
// (no fill for an empty placement id or before configure), shows a solid panel with the placement id and a
// "close" view (tag "ow_close"); a tap on the panel is a click.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.oneway.export.enums.OnewaySdkError;

class Placeholder {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts ready or, with the error text, error. */
    static void load(String placementId, final Runnable ready, final ErrorSink error) {
        MAIN.post(() -> {
            if (OnewaySdk.publishId == null) {
                error.onError(OnewaySdkError.NOT_CONFIGURED, "sdk not configured");
            } else if (TextUtils.isEmpty(placementId)) {
                error.onError(OnewaySdkError.NO_FILL, "empty placement id");
            } else {
                ready.run();
            }
        });
    }

    interface ErrorSink {
        void onError(OnewaySdkError error, String message);
    }

    /** Adds the panel to the container; returns it (remove it with remove). */
    static FrameLayout show(ViewGroup container, String placementId, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout panel = new FrameLayout(container.getContext());
        panel.setBackgroundColor(Color.rgb(40, 60, 120));
        TextView title = new TextView(container.getContext());
        title.setText("OneWay ad " + placementId);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        panel.addView(title, new FrameLayout.LayoutParams(-1, -1));
        TextView closeView = new TextView(container.getContext());
        closeView.setText("close");
        closeView.setTextColor(Color.WHITE);
        closeView.setTag("ow_close");
        closeView.setPadding(24, 24, 24, 24);
        panel.addView(closeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(click);
        closeView.setOnClickListener(close);
        container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        return panel;
    }

    static ViewGroup content(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    static void remove(View panel) {
        if (panel != null && panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
