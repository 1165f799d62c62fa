// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

import java.util.Collections;
import java.util.List;

/**
 * A placeholder native ad. It is self-rendered: the app binds getAdMaterial() into its own view, which
 * renderAdContainer moves into the ATNativeView (without one, a blue "Ad" box is shown instead).
 */
public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, ATAdInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventExListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial();
    }

    public void renderAdContainer(ATNativeView view, View selfRenderView) {
        View content = selfRenderView;
        if (content == null) {
            content = ATStandIn.placeholder(context, 0xFF1565C0);
            content.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        }
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setVisibility(View.VISIBLE);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Wires the clickable views (the whole ad view if none are given) and the close view; counts an impression. */
    public void prepare(ATNativeView view, ATNativePrepareInfo prepareInfo) {
        List<View> clicks = prepareInfo != null && prepareInfo.getClickViewList() != null
                ? prepareInfo.getClickViewList() : Collections.singletonList(view);
        for (View v : clicks) {
            v.setOnClickListener(c -> {
                if (eventListener != null) {
                    eventListener.onAdClicked(view, info);
                }
            });
        }
        if (prepareInfo != null && prepareInfo.getCloseView() != null) {
            prepareInfo.getCloseView().setOnClickListener(c -> {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            });
        }
        if (eventListener != null) {
            eventListener.onAdImpressed(view, info);
        }
    }

    /** Nothing to release in the stand-in. */
    public void destory() {
    }
}
