// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): rewarded ad; the "video" plays 3 s of main-looper time,
// then finishes (COMPLETED); "close" ends it (SKIPPED, with no finish, when tapped before the end).
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final String placementId;
    private final OWRewardedAdListener listener;
    private View panel;
    private boolean completed;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(placementId, new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        }, new Placeholder.ErrorSink() {
            @Override
            public void onError(OnewaySdkError error, String message) {
                listener.onSdkError(error, message);
            }
        });
    }

    public int getEcpm() {
        return 10;
    }

    public void show(Activity activity) {
        final Runnable complete = new Runnable() {
            @Override
            public void run() {
                if (panel != null && panel.getParent() != null) {
                    completed = true;
                    listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
                }
            }
        };
        panel = Placeholder.show(Placeholder.content(activity), placementId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(placementId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Placeholder.remove(panel);
                Placeholder.MAIN.removeCallbacks(complete);
                listener.onAdClose(placementId, completed ? OnewayAdCloseType.COMPLETED : OnewayAdCloseType.SKIPPED);
            }
        });
        listener.onAdShow(placementId);
        Placeholder.MAIN.postDelayed(complete, 3000);
    }

    public void destory() {
        Placeholder.remove(panel);
    }
}
