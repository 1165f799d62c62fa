/*
 * Extends the splash template with a shake trigger. After the base views are found, it adds a
 * shake view anchored at the bottom center and configures it from the ad's interaction info. A
 * shake runs the same click path as a tap on the click-message area, but reports onAdShake instead
 * of onAdClick.
 */
package com.ixvovo.openadsdk.template.rendering.splash.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.click.AdClickHelper;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdInteractInfo;
import com.ixvovo.openadsdk.shake.ShakeInfo;
import com.ixvovo.openadsdk.shake.ShakeListener;
import com.ixvovo.openadsdk.shake.view.ShakeView;

public final class ShakeSplashTemplate extends SplashTemplate {

    private ShakeView shakeView;

    public ShakeSplashTemplate(Context context, ViewGroup rootView, INativeAd adInfo) {
        super(context, rootView, adInfo);
    }

    @Override
    protected final void initView() {
        super.initView();

        // Forced visible whatever the layout's default is.
        if (getClickMessageContainer() != null) {
            getClickMessageContainer().setVisibility(View.VISIBLE);
        }

        shakeView = new ShakeView(context);
        UnifyAdInfo adInfo1 =(UnifyAdInfo) adInfo;
        ShakeInfo shakeInfo = new ShakeInfo();
        // Sensitivity goes through Integer.parseInt; a non-numeric value keeps the default. Only "1"
        // enables two-way shake, and without interact info a null ShakeInfo is passed.
        if (adInfo1 != null && adInfo1.getAdInteractInfo() != null) {
            AdInteractInfo adInteractInfo = adInfo1.getAdInteractInfo();
            try {
                shakeInfo.forceThreshold = Integer.parseInt(adInteractInfo.getSensitivity());
            } catch (NumberFormatException ignored) {
                // Keeps the ShakeInfo default threshold.
            }
            shakeInfo.gyroEnabled = "1".equals(adInteractInfo.getTwoWayShake());
        } else {
            shakeInfo = null;
        }
        shakeView.setShakeInfo(shakeInfo);

        // Anchoring to the parent's bottom, left and right centers the wrap-content view
        // horizontally; these constraints only take effect if rootView is a ConstraintLayout.
        ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) lp;
        clp.bottomToBottom = ConstraintSet.PARENT_ID;
        clp.leftToLeft = ConstraintSet.PARENT_ID;
        clp.rightToRight = ConstraintSet.PARENT_ID;
        // 120dp 转换为像素
        clp.bottomMargin = context == null ? 0
                : (int) (context.getResources().getDisplayMetrics().density * 120.0F + 0.5F);
        shakeView.setVisibility(View.VISIBLE);
        shakeView.setClickable(false);

        // 摇一摇View
        rootView.addView(shakeView, clp);

        // Overwrites the tap prompt that the base initView put in titleText with the shake prefix
        // plus the same click tips.
        String clickTips = context.getResources().getString(R.string.fanti_ad_splash_shake_tips_pre) +
                AdClickHelper.getClickTips((UnifyAdInfo) adInfo, context);
        titleText.setText(clickTips);

        shakeView.setShakeListener(new ShakeListener() {
            @Override
            public void onShake() {
                // Shares the clickedOnce guard with the tap handler, so only the first of a tap or
                // a shake acts.
                if (clickedOnce) {
                    return;
                }
                if (callback != null) {
                    callback.onAdShake();
                }

                // Same order as the tap path: onViewClicked detaches the count-down's close before
                // handleClick opens the target and sets needCloseAd.
                onViewClicked();
                handleClick();
            }
        });
    }
}
