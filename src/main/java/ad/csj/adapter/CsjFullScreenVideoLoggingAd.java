/*
 * Requests, prices and plays one full-screen video for a slot, and logs any setup exception before
 * reporting it. The constructor starts the SDK once per app id, stamps the creation time and
 * builds a slot sized to the screen. loadAd starts the request. onFullScreenVideoAdLoad keeps an
 * accepted fill, marks it as loaded and reports its price, while a rejected fill is reported as
 * failed with code 102. showAd plays the kept video. The interaction callbacks send one exposure
 * and one click per instance to the listener, and send completion and skip to the optional reward
 * listener.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ads.baidu.adapter.AdInstance;
import ads.baidu.adapter.FullScreenAdListener;
import ads.baidu.adapter.VideoAdCallback;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.RalvedorAdSdk;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

public class CsjFullScreenVideoLoggingAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, AdInstance {

    private Activity activity;
    private AdSlot2 adRequest;
    private final FullScreenAdListener listener;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTFullScreenVideoAd fullScreenAd;
    private final VideoAdCallback rewardListener;
    /**
     * loaded is set only when a fill passes pricing and is never cleared, so once a video has
     * played, a second showAd call plays the same ad object again.
     */
    private boolean loaded;
    private boolean showPending = true;
    private boolean clicked = false;

    public CsjFullScreenVideoLoggingAd(Activity activity, AdSlot2 adRequest, FullScreenAdListener listener, VideoAdCallback rewardListener){
        this.listener = listener;
        this.rewardListener = rewardListener;
        this.activity = activity;
        this.adRequest = adRequest;
        try {
            Boolean adErrorFlag = RalvedorAdSdk.adErrorFlags.get(adRequest.adAppId);
            // The init mark is written as soon as initialize returns. Adapters created later for
            // the same app id therefore skip init, even while it is still in progress.
            if (adErrorFlag == null || !adErrorFlag) {
                CsjSdkInitializer.initialize(activity, adRequest.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adRequest.adAppId, true);
            }
            // 初始化最新加载广告数据时间
            this.adRequest.setCreateTime(System.currentTimeMillis());
            adNative = CsjSdkInitializer.getAdManager().createAdNative(activity);
            // The slot's accepted image size is the screen's width and height, read from the array
            // returned by getScreenSize.
            adSlot = new AdSlot.Builder()
                    .setCodeId(adRequest.adSlotId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ScreenUtils.getScreenSize(activity, true)[0], ScreenUtils.getScreenSize(activity, true)[1])
                    .build();
        } catch (Exception e) {
            // The exception is logged before the failure callback, so the cause can be found even
            // though only a fixed message and code 0 reach the listener.
            Log.e("11111","===error===" + e);
            listener.onAdFailed("插屏广告初始化失败", 0, "sdk_csj", this.adRequest);
            e.getStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The update time is set here and on a successful load, so it marks the end of every load
        // attempt.
        adRequest.setUpdateTime(System.currentTimeMillis());
        this.listener.onAdFailed("TT:" + message, code, "sdk_csj", adRequest);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // bidPrice gets the computed price for both accepted and rejected fills.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
        adRequest.setBidPrice(priceResult.getPrice());
        // Only a valid price keeps the ad and wires this object as its interaction listener.
        // Otherwise the ad is dropped and the listener sees code 102.
        if(priceResult.getValid()) {
            loaded = true;
            this.fullScreenAd = ad;
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this);
            listener.onAdLoaded(adRequest, "sdk_csj", priceResult.getPrice());
        } else {
            this.listener.onAdFailed("csj:竞价失败", 102, "sdk_csj", adRequest);
        }
    }

    /**
     * Both cache callbacks are ignored, so onAdLoaded is the only readiness signal.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onAdShow() {
        // showPending starts true and is never set back, so exposure is reported once for the life
        // of the instance.
        if(showPending) {
            showPending = false;
            listener.onAdExposure(adRequest);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // The click guard is not reset by loadAd either, so at most one click is reported per
        // instance.
        if(listener != null && !clicked) {
            clicked = true;
            listener.onAdClick(adRequest);
        }
    }

    @Override
    public void onAdClose() {
        if(listener != null) {
            listener.onCloseAd();
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion and skip go only to rewardListener, which may be null. In that case these
        // events are dropped.
        if(rewardListener != null) {
            rewardListener.onVideoFinished(adRequest);
        }
    }

    @Override
    public void onSkippedVideo() {
        if(rewardListener != null) {
            rewardListener.onSkippedVideo();
        }
    }

    @Override
    public void loadAd() {
        // If setup failed before createAdNative, adNative is null and the load silently does not
        // happen.
        if(adNative != null) {
            adNative.loadFullScreenVideoAd(adSlot, this);
        }
    }

    @Override
    public void showAd() {
        // showAd does nothing until a fill has been accepted. It plays the video in the
        // GAME_GIFT_BONUS scene with no scene name.
        if(this.fullScreenAd != null && loaded) {
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
