// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): splash ad; shown, it finishes after 3 s of main-looper
// time or at a tap on "close".
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OWSplashAd {
    private final String placementId;
    private final OWSplashAdListener listener;
    private View panel;
    private boolean finished;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadSplashAd() {
        Placeholder.load(placementId, listener::onAdReady, listener::onAdError);
    }

    public int getEcpm() {
        return 10;
    }

    public void showSplashAd(ViewGroup viewGroup) {
        final Runnable finish = () -> {
            if (!finished) {
                finished = true;
                Placeholder.remove(panel);
                listener.onAdFinish();
            }
        };
        panel = Placeholder.show(viewGroup, placementId, v -> listener.onAdClick(), v -> finish.run());
        listener.onAdShow();
        Placeholder.MAIN.postDelayed(finish, 3000);
    }

    public void destory() {
        finished = true;
        Placeholder.remove(panel);
    }
}
