/*
 * loadAD keeps the ad and its duration. show builds a full-screen dialog, wires its image, close
 * view and countdown, then starts the countdown. show reads the fields a load sets, so it must
 * follow a successful load. The dialog's dismiss listener is the one exit path: the close view and
 * destroy both go through it, pausing the countdown and reporting onADClose.
 */
package com.cat.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.template.rendering.splash.component.CountDownComponent;

import org.json.JSONObject;

/**
 * Rewarded ad: plays for the ad's duration with a countdown, then grants the reward and offers
 * close.
 */
public class ADRewardVideoAd {

    private final ADMParams params;
    private final ADRewardListener listener;
    private UnifyAdInfo adInfo;
    private int duration;
    private Dialog dialog;
    private CountDownComponent countDown;

    public ADRewardVideoAd(Activity activity, ADMParams params, ADRewardListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdRequest.load("reward", params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                adInfo = info;
                // The countdown length is the data's duration, or 15 when it is absent or not a
                // number: {duration: 30} gives 30 and {} gives 15.
                duration = data.optInt("duration", 15);
                listener.onADLoadSuccess(price);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onADLoadedFail(code, msg);
            }
        });
    }

    public void show(Activity showActivity) {
        if (adInfo == null) {
            return;
        }
        dialog = new Dialog(showActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.cat_reward_ad);
        // Not cancelable, so back press and outside taps don't dismiss it; leaving needs the close
        // view or destroy.
        dialog.setCancelable(false);
        ImageView image = dialog.findViewById(R.id.cat_ad_image);
        final View close = dialog.findViewById(R.id.cat_ad_close);
        AdViews.loadImage(image, adInfo);
        AdViews.onClick(image, adInfo, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // countDown is assigned before the dialog is shown, so it is set by the time a
                // dismiss can happen.
                countDown.pause();
                listener.onADClose();
            }
        });
        countDown = new CountDownComponent((TextView) dialog.findViewById(R.id.cat_ad_count_down), duration,
                new CountDownComponent.CountDownFinishListener() {
                    @Override
                    public void onCloseRequested() {
                        // Play complete is reported before the reward, and only then is the close
                        // view made visible.
                        listener.onADVideoPlayComplete();
                        listener.onADReward();
                        close.setVisibility(View.VISIBLE);
                    }
                }, null);
        dialog.show();
        listener.onADShow();
        // The countdown text starts at the full duration, e.g. 15, before the ticker runs.
        countDown.countDownText.setText(String.valueOf(duration));
        countDown.ticker.start();
        countDown.timerStarted = true;
    }

    public void destroy() {
        // Dismissing goes through the dismiss listener, so destroy on an open ad also reports
        // onADClose.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ADRewardListener {
        void onADLoadStart();

        void onADLoadSuccess(String msg);

        void onADClick();

        void onADReward();

        void onADClose();

        void onADVideoPlayComplete();

        void onADShow();

        void onADLoadedFail(int errorCode, String msg);
    }
}
