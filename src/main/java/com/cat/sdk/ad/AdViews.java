package com.cat.sdk.ad;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixvovo.openadsdk.click.AdClickHelper;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.util.ImageConfig;
import com.ixvovo.openadsdk.monitor.ExposeReporter;

/**
 * Shared steps of the banner, interstitial, reward and native views.
 */
final class AdViews {

    static void loadImage(final ImageView imageView, UnifyAdInfo adInfo) {
        ImageConfig config = new ImageConfig.Builder(imageView.getContext()).url(adInfo.getImageInfo().getImageUrl()).build();
        AppContextHolder.getInstance().imageLoader.load(config, new IImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * On a click: clicked, then the click report and the ad's landing page.
     */
    static void onClick(View view, final UnifyAdInfo adInfo, final Runnable clicked) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.run();
                ExposeReporter.getInstance().reportClick(adInfo);
                AdClickHelper.openUrl(adInfo.getLdpUrl());
            }
        });
    }
}
