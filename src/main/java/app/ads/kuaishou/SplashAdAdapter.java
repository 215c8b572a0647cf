/*
 * Loads a Kuaishou splash ad as soon as the adapter is constructed and hands the result to a
 * SplashAdCallback. On a valid bid, onSplashScreenAdLoad renders the ad's view through
 * renderSplash, publishes the ad in SplashAdHolder and reports the load; show later places that
 * view full-size in the container. The view's interaction listener reports click, exposure, skip,
 * close and show errors, and clears SplashAdHolder on a click or a show error. show resets the
 * exposed and clicked flags, so each display reports at most one exposure and one click.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

/**
 * 快手开屏广告适配器
 */
public class SplashAdAdapter implements SplashAdSource, KsLoadManager.SplashScreenAdListener {

    private Activity activity;
    private SplashAdCallback listener;
    private ViewGroup container;
    private KsScene scene;
    private View splashView;
    private AdSlot2 slot;

    /**
     * True means exposure has not yet been reported for the current display; onAdShowStart sets it
     * to false.
     */
    private boolean exposed = true;
    private boolean clicked = false;

    public SplashAdAdapter(Activity activity, AdSlot2 slot, ViewGroup container, SplashAdCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        this.slot = slot;
        //初始化
        try {
            // An initialization exception is caught and printed; the adErrorFlags entry is set
            // only when initKsSdk returns normally.
            SdkInitializer.initKsSdk(activity, slot.adAppId);
            AdSdk.adErrorFlags.put(slot.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.slot.setCreateTime(System.currentTimeMillis());
        int orientation = activity.getResources().getConfiguration().orientation;
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slot.adSlotId));
        // KsScene orientation: 1 portrait, 2 landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        builder.screenOrientation(orientation);
        scene = builder.build();
        // Loading starts here in the constructor, so when the load manager is missing the listener
        // hears of the failure before the constructor returns.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadSplashScreenAd(scene, this);
        } else {
            listener.onAdFailed("ks:初始化失败", 100, "sdk_kuaishou", this.slot);
        }
    }

    @Override
    public void show() {
        // show has nothing to display until a valid bid has rendered splashView.
        if (scene == null || splashView == null) {
            return;
        }
        exposed = true;
        clicked = false;
        // Existing children are removed first so the splash view fills the container alone.
        container.removeAllViews();
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(splashView);
    }

    @Override
    public void onError(int code, String message) {
        // Unlike load results, SDK errors do not stamp the slot's update time.
        listener.onAdFailed("ks:" + message, code, "sdk_kuaishou", slot);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        slot.setUpdateTime(System.currentTimeMillis());
        if (ksSplashScreenAd != null) {
            int ecpm = ksSplashScreenAd.getECPM();
            slot.setEcpm(ecpm);
            PriceResult priceResult = FillCalculator.calculateFill(slot, ecpm);
            slot.setBidPrice(priceResult.getPrice());
            if (priceResult.getValid()) {
                ksSplashScreenAd.setBidEcpm(ecpm, priceResult.getPrice());
                // The view is built before the listener learns of the load, so a show triggered
                // from onAdLoaded finds splashView set.
                renderSplash(ksSplashScreenAd);
                SplashAdHolder.splashAd = ksSplashScreenAd;
                listener.onAdLoaded(slot, "sdk_kuaishou", priceResult.getPrice());
            } else {
                // A lost bid swaps setBidEcpm's arguments and reports an exposure failure carrying
                // the returned price; no view is rendered and the holder is left untouched.
                ksSplashScreenAd.setBidEcpm(priceResult.getPrice(), ecpm);
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = priceResult.getPrice();
                ksSplashScreenAd.reportAdExposureFailed(2, reason);
                listener.onAdFailed("ks: 竞价失败", 102, "sdk_kuaishou", slot);
            }
        } else {
            // A null ad is reported as a failure with code 0.
            listener.onAdFailed("ks:ksSplashScreenAd=null", 0, "sdk_kuaishou", slot);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    private void renderSplash(KsSplashScreenAd splashScreenAd) {
        splashView = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // A click clears the shared holder before it is reported, and the click reaches
                // the listener once per display.
                SplashAdHolder.splashAd = null;
                Logger.debug("onADClicked :");
                if (!clicked) {
                    clicked = true;
                    listener.onAdClicked(slot);
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onAdShowError(int code, String extra) {
                // The holder is cleared and the failure reported before the update time is
                // stamped.
                SplashAdHolder.splashAd = null;
                listener.onAdFailed("ks:" + extra, code, "sdk_kuaishou", slot);
                slot.setUpdateTime(System.currentTimeMillis());
            }

            @Override
            public void onAdShowEnd() {
                Logger.debug("onADDismissed :");
                listener.onCloseAd();
            }

            @Override
            public void onAdShowStart() {
                Logger.debug("onADExposure :");
                if (exposed) {
                    exposed = false;
                    listener.onAdExposed(slot);
                }
            }

            @Override
            public void onSkippedAd() {
                listener.onAdSkip();
            }
        });
    }

}
