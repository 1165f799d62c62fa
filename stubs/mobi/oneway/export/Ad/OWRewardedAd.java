// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): rewarded ad; the "video" plays 3 s of main-looper time,
// then finishes (COMPLETED); "close" ends it (SKIPPED, with no finish, when tapped before the end).
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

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
        Placeholder.load(placementId, listener::onAdReady, listener::onSdkError);
    }

    public int getEcpm() {
        return 10;
    }

    public void show(Activity activity) {
        final Runnable complete = () -> {
            if (panel != null && panel.getParent() != null) {
                completed = true;
                listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
            }
        };
        panel = Placeholder.show(Placeholder.content(activity), placementId, v -> listener.onAdClick(placementId), v -> {
            Placeholder.remove(panel);
            Placeholder.MAIN.removeCallbacks(complete);
            listener.onAdClose(placementId, completed ? OnewayAdCloseType.COMPLETED : OnewayAdCloseType.SKIPPED);
        });
        listener.onAdShow(placementId);
        Placeholder.MAIN.postDelayed(complete, 3000);
    }

    public void destory() {
        Placeholder.remove(panel);
    }
}
