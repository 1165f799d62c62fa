/*
 * Wraps the GDT unified interstitial ad in the BaseInterstitialAd contract. loadAd initialises the
 * GDT SDK, creates the ad with a listener that maps exposure, click and close to notifyShow,
 * notifyClick and notifyClose, sets video options, then starts a full-screen or normal load
 * depending on the config's ad type. adState records the load outcome, so the load listener hears
 * at most one result. showAd takes the same ad-type branch as loadAd, and isAdEnable needs a
 * rendered, still-valid GDT ad.
 */
package com.fenneLin.ad;

import android.app.Activity;

import com.fenneLin.YmLoadManager;
import com.fenneLin.utils.AdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAdImpl extends BaseInterstitialAd {

    private UnifiedInterstitialAD interstitialAd;
    /**
     * 0 while the load is pending, 1 after render success, -1 after a no-ad or render failure;
     * only the first outcome seen while the state is 0 reaches the load listener.
     */
    private int adState;

    public GdtInterstitialAdImpl(String posId, AdConfig adConfig) {
        super(posId, adConfig);
        adState = 0;
    }

    @Override
    public void showAd(Activity host) {
        try {
            // "fullscreen", compared without case, picks showFullScreenAD to match
            // loadFullScreenAD in loadAd; any other ad type uses show.
            if ("fullscreen".equalsIgnoreCase(adConfig.getAdType())) {
                interstitialAd.showFullScreenAD(host);
            } else {
                interstitialAd.show(host);
            }
        } catch(Throwable t){
            reportError();
        }
    }

    @Override
    void loadAd(Activity host, YmLoadManager.InterstitialAdListener listener) {
        try{
            // GdtSdkInitializer returns at once after its first successful call, so running this
            // on every load is cheap.
            GdtSdkInitializer.init(host.getApplicationContext(), adConfig.getAppId());

            interstitialAd = new UnifiedInterstitialAD(host, adConfig.getPosId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADReceive");
                }

                @Override
                public void onVideoCached() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoCached");
                }

                // 广告曝光时调用
                @Override
                public void onADExposure() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADExposure");
                    notifyShow(false);
                }

                // 广告点击时调用
                @Override
                public void onADClicked() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADClicked");
                    notifyClick(false);
                }

                // 广告关闭时调用
                @Override
                public void onADClosed() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADClosed");
                    notifyClose(false);
                }

                // 当广告点击以后即将离开应用时会调用
                @Override
                public void onADLeftApplication() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADLeftApplication");
                }

                // 当广告点击打开遮盖view时调用
                @Override
                public void onADOpened() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onADOpened");
                }

                // 当广告渲染完成时调用
                @Override
                public void onRenderSuccess() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onRenderSuccess");
                    // 渲染成功后才可正常展示广告
                    if(adState == 0) {
                        notifyLoaded(listener);
                        adState = 1;
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // For example, error code 100 with message "x" gives "[gdt:code=100,msg=x]".
                    String msg = String.format("[gdt:code=%d,msg=%s]", adError.getErrorCode(), adError.getErrorMsg());
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onNoAD" + msg);
                    // A no-ad while pending fails the load; once the state is 1 or -1 it goes only
                    // to reportError.
                    if(adState == 0) {
                        notifyLoadError(listener, msg);
                        adState = -1;
                    } else {
                        reportError();
                    }
                }

                // 当广告渲染失败时调用
                @Override
                public void onRenderFail() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onRenderFail");
                    // 渲染失败不能展示广告
                    if(adState == 0) {
                        notifyLoadError(listener, "[onRenderFail]");
                        adState = -1;
                    }
                }
            });

            // 如有需要，设置MediaListener监听视频播放状态
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoLoading");
                }

                @Override
                public void onVideoReady(long l) {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoReady");
                }

                @Override
                public void onVideoStart() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoComplete");
                }

                @Override
                public void onVideoError(AdError adError) {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoError, code" + adError.getErrorCode() + ", msg=" + adError.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>, onVideoPageClose");
                }
            });

            // Both the auto-played video and the detail page play with sound.
            VideoOption.Builder vob = new VideoOption.Builder();
            vob.setAutoPlayMuted(false);
            vob.setDetailPageMuted(false);
            interstitialAd.setVideoOption(vob.build());

            // 开始加载
            if("fullscreen".equalsIgnoreCase(adConfig.getAdType())){
                interstitialAd.loadFullScreenAD();
            } else {
                interstitialAd.loadAD();
            }
        } catch(Throwable t){
            // A setup failure, such as SDK init or the constructor throwing, reports a load error
            // with an empty message and leaves adState at 0.
            AdLogger.log("GdtInterstitialAdImpl", ">>>>>>>>>>>>>>>>>>>>>>,loadAd exception",  t);
            // notify listener
            notifyLoadError(listener, "");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(interstitialAd != null){
            // Nulling the ad makes isAdEnable return false and sends a later showAd into its error
            // path.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isAdEnable() {
        // adState == 1 alone is not enough: the GDT ad must also still report itself valid.
        return super.isAdEnable() && adState == 1 && interstitialAd != null && interstitialAd.isValid();
    }
}
