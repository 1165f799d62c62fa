// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): interstitial ad; "close" ends it.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

public class OWInterstitialAd {
    private final String placementId;
    private final OWInterstitialAdListener listener;
    private View panel;

    public OWInterstitialAd(Activity activity, String placementId, OWInterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(placementId, listener::onAdReady, listener::onSdkError);
    }

    /**
     * getEcpm gives a fixed 10 in this stub, while the OneWay SDK reports the price of the ad it
     * actually loaded.
     */
    public int getEcpm() {
        return 10;
    }

    public void show(Activity activity) {
        panel = Placeholder.show(Placeholder.content(activity), placementId, v -> listener.onAdClick(placementId), v -> {
            Placeholder.remove(panel);
            listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
            listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
        });
        listener.onAdShow(placementId);
    }

    public void destory() {
        Placeholder.remove(panel);
    }
}
