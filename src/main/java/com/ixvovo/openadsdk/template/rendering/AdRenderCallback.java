/*
 * Callback for an ad template's render result and for the user's click, skip, close and shake
 * actions.
 */
package com.ixvovo.openadsdk.template.rendering;

import android.view.ViewGroup;

import com.ixvovo.openadsdk.common.AdError;

public interface AdRenderCallback {

    void onRenderFail(AdError error);

    void onRenderSuccess(ViewGroup rootView);

    void onAdClick(ViewGroup rootView);

    void onAdSkip();

    void onAdClose();

    void onAdShake();
}
