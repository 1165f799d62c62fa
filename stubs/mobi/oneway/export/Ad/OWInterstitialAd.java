// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): interstitial ad; "close" ends it.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialAd {
    private final String placementId;
    private final OWInterstitialAdListener listener;
    private View panel;

    public OWInterstitialAd(Activity activity, String placementId, OWInterstitialAdListener listener) {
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
        panel = Placeholder.show(Placeholder.content(activity), placementId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(placementId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Placeholder.remove(panel);
                listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
                listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
            }
        });
        listener.onAdShow(placementId);
    }

    public void destory() {
        Placeholder.remove(panel);
    }
}
