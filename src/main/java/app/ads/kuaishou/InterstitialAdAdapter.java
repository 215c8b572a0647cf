/*
 * Adapts a Kuaishou interstitial ad to AdInstance, acting as both its load listener and its
 * interaction listener. The constructor initializes the SDK and fetches the load manager once.
 * loadAd requests an ad, onInterstitialAdLoad settles the bid and reports it to the
 * FullScreenAdListener, and showAd registers this object for interaction events before displaying.
 * Closing drops the ad reference, so showAd does nothing until the next successful load. Video
 * start, end and skip events go to the optional VideoAdCallback.
 */
package app.ads.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.AdInstance;
import ads.baidu.adapter.FullScreenAdListener;
import ads.baidu.adapter.VideoAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import java.util.List;

/**
 * 快手插屏广告适配器
 */
public class InterstitialAdAdapter implements AdInstance, KsInterstitialAd.AdInteractionListener, KsLoadManager.InterstitialAdListener {

    private Activity activity;
    private AdSlot2 slot;
    private FullScreenAdListener listener;
    private final KsLoadManager loadManager;
    private KsInterstitialAd ad;
    private KsScene scene;
    private final VideoAdCallback callback;
    /**
     * firstShow and clicked are never reset, so exposure and click are each reported at most once
     * per adapter instance, across reloads as well.
     */
    private boolean firstShow = true;
    private boolean clicked = false;

    public InterstitialAdAdapter(Activity activity, AdSlot2 slot, FullScreenAdListener listener, VideoAdCallback callback) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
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
        // The scene carries only the numeric slot id and no orientation; Long.parseLong throws for
        // a non-numeric id.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(slot.adSlotId));
        scene = builder.build();
        // Fetched once after initialization; if it is null here, every loadAd fails with code 100.
        loadManager = KsAdSDK.getLoadManager();
    }

    /**
     * Drops the loaded ad so that a later showAd does nothing until a new load succeeds.
     */
    public void releaseAd() {
        if (ad != null) {
            ad = null;
        }
    }

    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            listener.onAdClicked(slot);
        }
    }

    @Override
    public void onAdShow() {
        if (firstShow) {
            firstShow = false;
            listener.onAdExposed(slot);
        }
    }

    @Override
    public void onAdClosed() {
        // The close is reported before the ad is released.
        listener.onCloseAd();
        releaseAd();
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onVideoPlayStart() {
        // The video callback is optional; start, end and skip are forwarded only when one was
        // supplied.
        if (callback != null) {
            callback.onVideoStart(slot);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (callback != null) {
            callback.onVideoEnd(slot);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onError(int code, String message) {
        slot.setUpdateTime(System.currentTimeMillis());
        listener.onAdFailed("ks:" + message, code, "sdk_kuaishou", slot);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        slot.setUpdateTime(System.currentTimeMillis());
        // Results with no ads, or arriving once the activity is finishing, are dropped without any
        // callback, though the update time is still stamped.
        if (list != null && list.size() > 0 && activity != null && !activity.isFinishing()) {
            this.ad = list.get(0);
            int ecpm = ad.getECPM();
            slot.setEcpm(ecpm);
            PriceResult priceResult = FillCalculator.calculateFill(slot, ecpm);
            slot.setBidPrice(priceResult.getPrice());
            if (priceResult.getValid()) {
                ad.setBidEcpm(ecpm, priceResult.getPrice());
                listener.onAdLoaded(slot, "sdk_kuaishou", priceResult.getPrice());
            } else {
                // A lost bid reverses setBidEcpm's arguments and reports an exposure failure
                // carrying the returned price as winEcpm before failing with code 102.
                ad.setBidEcpm(priceResult.getPrice(), ecpm);
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = priceResult.getPrice();
                ad.reportAdExposureFailed(2, reason);
                listener.onAdFailed("ks: 竞价失败", 102, "sdk_kuaishou", slot);
            }
        }
    }

    @Override
    public void loadAd() {
        if (loadManager != null) {
            loadManager.loadInterstitialAd(scene, this);
        } else {
            listener.onAdFailed("ks:初始化失败", 100, "sdk_kuaishou", slot);
        }
    }

    @Override
    public void showAd() {
        // The default play config is built even when there is no ad to show.
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().build();
        if (ad != null) {
            ad.setAdInteractionListener(this);
            ad.showInterstitialAd(activity, ksVideoPlayConfig);
        }
    }

    @Override
    public void onSkippedAd() {
        if (callback != null) {
            callback.onSkippedVideo();
        }
    }

}
