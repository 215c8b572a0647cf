/*
 * Loads and plays one full-screen video for a slot. The constructor starts the SDK once per app
 * id, stamps the creation time and builds a slot sized to the screen. loadAd requests the video,
 * and onFullScreenVideoAdLoad prices the fill. An accepted fill is stored, marked as loaded, and
 * reported with its price through onAdLoaded. showAd plays the video only after that. Playback
 * events then go to the listener (exposure, click, close) and to the optional reward listener
 * (completion, skip). Nothing resets the exposure and click guards, so each is reported at most
 * once per instance.
 */
package ad.csj.adapter;

import android.app.Activity;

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

public class CsjFullScreenVideoAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, AdInstance {

    private Activity activity;
    private AdSlot2 adRequest;
    private final FullScreenAdListener listener;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTFullScreenVideoAd fullScreenAd;
    private final VideoAdCallback rewardListener;
    /**
     * loaded becomes true only for an accepted fill and is never cleared, so showAd depends on it
     * together with fullScreenAd.
     */
    private boolean loaded;
    private boolean showPending = true;
    private boolean clicked = false;

    public CsjFullScreenVideoAd(Activity activity, AdSlot2 adRequest, FullScreenAdListener listener, VideoAdCallback rewardListener){
        this.listener = listener;
        this.rewardListener = rewardListener;
        this.activity = activity;
        this.adRequest = adRequest;
        try {
            // The SDK is started only while the app id has no true mark. The mark is set
            // immediately and is not tied to whether init succeeds.
            Boolean adErrorFlag = RalvedorAdSdk.adErrorFlags.get(adRequest.adAppId);
            if (adErrorFlag == null || !adErrorFlag) {
                CsjSdkInitializer.initialize(activity, adRequest.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adRequest.adAppId, true);
            }
            // 初始化最新加载广告数据时间
            this.adRequest.setCreateTime(System.currentTimeMillis());
            adNative = CsjSdkInitializer.getAdManager().createAdNative(activity);
            // The accepted image size is the full screen size, taken from elements 0 and 1 of the
            // array that getScreenSize returns.
            adSlot = new AdSlot.Builder()
                    .setCodeId(adRequest.adSlotId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ScreenUtils.getScreenSize(activity, true)[0], ScreenUtils.getScreenSize(activity, true)[1])
                    .build();
        } catch (Exception e) {
            // A setup failure is reported with code 0. If adNative was never created, loadAd then
            // does nothing.
            listener.onAdFailed("插屏全屏广告初始化失败", 0, "sdk_csj", this.adRequest);
            e.getStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The update time records when the load ended and is also set on success.
        adRequest.setUpdateTime(System.currentTimeMillis());
        this.listener.onAdFailed("TT:" + message, code, "sdk_csj", adRequest);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // The price is stored in bidPrice before the validity check, so rejected fills keep it too.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
        adRequest.setBidPrice(priceResult.getPrice());
        // The price is calculated with a second argument of 0. A fill that is not valid is dropped
        // and reported with code 102, and the ad object is not kept.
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
     * Cache events are ignored, so readiness is reported by onAdLoaded alone.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onAdShow() {
        // loadAd does not reset showPending, so an instance that is loaded and shown twice reports
        // exposure only once.
        if(showPending) {
            showPending = false;
            listener.onAdExposure(adRequest);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // The click guard likewise stays set for the whole life of the instance.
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
        // rewardListener may be null. Completion and skip events are then dropped, while the other
        // events still go to the main listener.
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
        // A failed setup leaves adNative null, and loadAd then returns without a callback.
        if(adNative != null) {
            adNative.loadFullScreenVideoAd(adSlot, this);
        }
    }

    @Override
    public void showAd() {
        // showAd returns silently unless an accepted fill is held. The video plays in the
        // GAME_GIFT_BONUS scene with no extra scene name.
        if(this.fullScreenAd != null && loaded) {
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
