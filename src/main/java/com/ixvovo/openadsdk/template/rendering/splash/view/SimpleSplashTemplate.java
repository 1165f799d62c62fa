/*
 * Renders the plain splash template: it adds nothing to the base class and only passes context,
 * root view and ad through.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvovo.openadsdk.api.INativeAd;

public final class SimpleSplashTemplate extends SplashTemplate {

    public SimpleSplashTemplate(Context context, ViewGroup rootView, INativeAd adInfo) {
        super(context, rootView, adInfo);
    }

}
