/*
 * Wraps one GDT UnifiedInterstitialAD for the ad layer. The constructor initialises the SDK when
 * needed and creates the ad, and loadAd starts a full-screen load. The SDK's callbacks on this
 * object then price the result, mark it loaded and report to the FullScreenAdListener. showAd
 * works only between a receive that passes the fill check and the close. Exposure and click are
 * each reported once per load, and video events are forwarded only for video ads when a
 * VideoAdCallback was given.
 */
package sdk.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;

import ads.baidu.adapter.AdInstance;
import ads.baidu.adapter.FullScreenAdListener;
import ads.baidu.adapter.VideoAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

/**
 * GDT full-screen interstitial adapter: loads a full-screen UnifiedInterstitialAD, runs the fill
 * check (the ad gives no price, so the slot's minPrice is its price) and shows it on showAd.
 * Lifecycle goes to the FullScreenAdListener, video progress to the optional VideoAdCallback.
 */
public class GdtInterstitialAd implements AdInstance, UnifiedInterstitialADListener {

    private final Activity activity;
    private final AdSlot2 adRequest;
    private final FullScreenAdListener listener;
    private final VideoAdCallback videoListener;
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set only by a receive that passes the fill check. It is cleared on each load and on close,
     * and it gates showAd.
     */
    private boolean loaded;
    /**
     * needExposure and clickReported make exposure and click fire at most once per load; loadAd
     * resets both.
     */
    private boolean needExposure = true;
    private boolean clickReported;

    public GdtInterstitialAd(Activity activity, AdSlot2 adRequest, FullScreenAdListener listener, VideoAdCallback videoListener) {
        this.activity = activity;
        this.adRequest = adRequest;
        this.listener = listener;
        this.videoListener = videoListener;
        // GDTAdSdk is initialised once per app id; the flag is stored only if init succeeds.
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        // A missing or false flag means no init has succeeded for this app id yet. If init throws,
        // the flag stays unset and the next adapter for that id tries again.
        if (flag == null || !flag) {
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                // An init failure is only printed; the ad is still created below.
                e.printStackTrace();
            }
        }
        // createTime is stamped once per adapter, not once per load. onADReceive and onNoAD stamp
        // updateTime.
        this.adRequest.setCreateTime(System.currentTimeMillis());
        // The ad reports back through this object's UnifiedInterstitialADListener methods.
        interstitialAd = new UnifiedInterstitialAD(activity, adRequest.adSlotId, this);
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            // Resets the per-load state before loading, so an adapter reused for a second load can
            // show again and report exposure and click again.
            loaded = false;
            needExposure = true;
            clickReported = false;
            interstitialAd.loadFullScreenAD();
        }
    }

    @Override
    public void showAd() {
        // Before a passing receive, after a failed fill check, or after close, this does nothing.
        if (interstitialAd != null && loaded) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void onADReceive() {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // The fill check gets a price of 0 from the ad. The bid price is stored before the
        // validity check, so even a failed bid's report carries it.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
        adRequest.setBidPrice(priceResult.getPrice());
        if (!priceResult.getValid()) {
            // A failed check reports code 102 and leaves loaded false, so showAd stays off.
            listener.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);
            return;
        }
        loaded = true;
        // Pattern 2 is a video ad: its progress goes to the video listener.
        if (interstitialAd.getAdPatternType() == 2 && videoListener != null) {
            interstitialAd.setMediaListener(mediaListener);
        }
        // onAdLoaded gets the same price that was just stored on the slot as its bid price.
        listener.onAdLoaded(adRequest, "sdk_gdt", priceResult.getPrice());
    }

    @Override
    public void onVideoCached() {
        Logger.debug("gdt interstitial video cached");
    }

    @Override
    public void onNoAD(AdError adError) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // The SDK's own message and code pass through, with the message prefixed by "gdt:".
        listener.onAdFailed("gdt:" + adError.getErrorMsg(), adError.getErrorCode(), "sdk_gdt", adRequest);
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        // Only the first exposure after each load is reported, and clicks below follow the same
        // rule.
        if (needExposure) {
            needExposure = false;
            listener.onAdExposed(adRequest);
        }
    }

    @Override
    public void onADClicked() {
        if (!clickReported) {
            clickReported = true;
            listener.onAdClicked(adRequest);
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        // Clearing loaded means showAd cannot show the closed ad again; a new loadAd is needed
        // first.
        loaded = false;
        listener.onCloseAd();
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
        // Render failure reports code 100 through the same onAdFailed as a failed bid.
        listener.onAdFailed("gdt: 渲染失败", 100, "sdk_gdt", adRequest);
    }

    /**
     * Its methods call videoListener without a null check. That holds because onADReceive attaches
     * this listener only when videoListener is non-null.
     */
    private final UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoReady(long duration) {
            videoListener.onVideoReady(duration);
        }

        @Override
        public void onVideoStart() {
            // Start and complete pass the slot along; the other events pass nothing or only the
            // SDK's own values.
            videoListener.onVideoStart(adRequest);
        }

        @Override
        public void onVideoPause() {
            videoListener.onVideoPause();
        }

        @Override
        public void onVideoComplete() {
            videoListener.onVideoComplete(adRequest);
        }

        @Override
        public void onVideoError(AdError adError) {
            // The SDK error is split into its code and its message for the callback.
            videoListener.onVideoError(adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen() {
            videoListener.onVideoPageOpen();
        }

        @Override
        public void onVideoPageClose() {
            videoListener.onVideoPageClose();
        }
    };
}
