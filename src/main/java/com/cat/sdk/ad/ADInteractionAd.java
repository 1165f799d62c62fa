/*
 * loadAD asks the ad server for an interstitial and keeps the result, and show puts it in a dialog
 * with an image and a close button. Load results arrive on the main thread through AdRequest.
 * Every way the dialog goes away (the close button, back press or destroy) ends in the dismiss
 * listener, and so in onADClose.
 */
package com.cat.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.common.UnifyAdInfo;

import org.json.JSONObject;

/**
 * Interstitial ad shown as a dialog over the activity.
 */
public class ADInteractionAd {

    private final ADMParams params;
    private final ADInteractionAdListener listener;
    private UnifyAdInfo adInfo;
    private Dialog dialog;

    public ADInteractionAd(Activity activity, ADMParams params, ADInteractionAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdRequest.load("interstitial", params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                // Only a successful load sets adInfo, which is what lets show do anything.
                adInfo = info;
                listener.onADLoadSuccess(price);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onADLoadedFail(code, msg);
            }
        });
    }

    public void show(Activity showActivity) {
        // Before a successful load, show returns without any callback.
        if (adInfo == null) {
            return;
        }
        dialog = new Dialog(showActivity);
        dialog.setContentView(R.layout.cat_interstitial_ad);
        ImageView image = dialog.findViewById(R.id.cat_ad_image);
        AdViews.loadImage(image, adInfo);
        AdViews.onClick(image, adInfo, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        });
        dialog.findViewById(R.id.cat_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClose();
            }
        });
        dialog.show();
        // onADShow is reported right after the dialog is asked to show, not after any image has
        // loaded.
        listener.onADShow();
    }

    public void destroy() {
        // Dismissing here fires the dismiss listener, so onADClose follows destroy when the dialog
        // was open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ADInteractionAdListener {
        void onADLoadStart();

        void onADShow();

        void onADLoadedFail(int errorCode, String msg);

        void onADClick();

        void onADLoadSuccess(String msg);

        void onADClose();
    }
}
