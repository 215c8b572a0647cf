/*
 * Loads and tracks one banner ad for a slot. The constructor starts the ad SDK once per app id,
 * stamps the request's creation time, and builds a one-ad slot that is as wide as the activity and
 * 75 high. loadAd resets the exposure and click guards and starts a load with this object as the
 * listener. onNativeExpressAdLoad prices the fill, and an accepted fill is rendered, which ends in
 * onAdRendered. Load, render and pricing failures all go to onAdFailed. The same instance also
 * receives the ad's show, click and dislike events, so its state always refers to the ad loaded
 * last.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.baidu.adapter.AdResultCallback;
import ads.baidu.adapter.BannerAdLoadable;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.RalvedorAdSdk;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.List;

public class CsjBannerAd implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, BannerAdLoadable {

    private final Activity activity;
    private AdSlot2 adRequest;
    private AdResultCallback listener;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTNativeExpressAd expressAd;
    private boolean showPending = true;
    private boolean clicked = false;

    public CsjBannerAd(Activity activity, AdSlot2 adRequest, AdResultCallback listener){
        this.activity = activity;
        this.listener = listener;
        this.adRequest = adRequest;
        try {
            // The shared adErrorFlags map is keyed by app id, and a null or false entry means the
            // SDK has not been started for that id. The mark is set as soon as initialize returns,
            // not when init succeeds, so later adapters for the same id skip initialize right
            // away.
            Boolean adErrorFlag = RalvedorAdSdk.adErrorFlags.get(adRequest.adAppId);
            if (adErrorFlag == null || !adErrorFlag) {
                CsjSdkInitializer.initialize(activity, adRequest.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adRequest.adAppId, true);
            }
            // 初始化最新加载广告数据时间
            this.adRequest.setCreateTime(System.currentTimeMillis());
            TTAdManager ttAdManager = CsjSdkInitializer.getAdManager();
            float width = AdSizeUtils.getAdWidth(activity);

            adNative = ttAdManager.createAdNative(activity);
            // The slot asks for a single ad at the width from AdSizeUtils and a fixed height of
            // 75. If an exception comes before createAdNative, adNative stays null and loadAd does
            // nothing.
            adSlot = new AdSlot.Builder()
                    .setCodeId(adRequest.adSlotId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(width, 75f)
                    .setAdCount(1)
                    .build();
        } catch (Exception e) {
            // Code 0 marks a setup failure. This keeps it apart from the SDK codes passed on by
            // onError and from the 102 used for a rejected price.
            listener.onAdFailed("横幅广告初始化失败", 0, "sdk_csj", this.adRequest);
            e.getStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Choosing a dislike option closes the banner through onCloseAd, while cancelling or
        // opening the dislike dialog does nothing.
        listener.onCloseAd();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onError(int code, String message) {
        // The update time marks when the load finished. It is set on this failure path and also on
        // the success path in onNativeExpressAdLoad.
        adRequest.setUpdateTime(System.currentTimeMillis());
        listener.onAdFailed("TT:" + message, code, "sdk_csj", adRequest);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // An empty list returns without calling any listener method, so the caller gets no result
        // for this load.
        if(ads.size() <= 0) {
            return;
        }
        // The computed price goes into bidPrice whether or not the fill is accepted. Rejected fills
        // use code 102.
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
        adRequest.setBidPrice(priceResult.getPrice());
        if(priceResult.getValid()) {
            // Only the first ad is kept, and setAdCount(1) asks for just one. Both listeners are
            // attached before render so that the render outcome and later events reach this
            // object.
            this.expressAd = ads.get(0);
            this.expressAd.setExpressInteractionListener(this);
            this.expressAd.setDislikeCallback(activity, this);
            expressAd.render();
        } else {
            this.listener.onAdFailed("csj:竞价失败", 102, "sdk_csj", adRequest);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The clicked guard reports at most one click per load, because loadAd resets it.
        if(!clicked) {
            clicked = true;
            this.listener.onAdClick(adRequest);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        // The showPending guard turns repeated show events for one load into a single exposure
        // report.
        if(showPending) {
            showPending = false;
            listener.onAdExposure(adRequest);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Unlike onError, a render failure leaves the update time unchanged and keeps the load
        // time set in onNativeExpressAdLoad.
        listener.onAdFailed("TT:" + msg, code, "sdk_csj", adRequest);
    }

    @Override
    public void onRenderSuccess(View view, float weight, float high) {
        // Reports a price of 0. The computed price is only kept in bidPrice.
        listener.onAdRendered(adRequest, "sdk_csj", view, 0);
    }

    @Override
    public void loadAd() {
        // Resetting both guards before each load lets a reloaded banner report exposure and click
        // again.
        showPending = true;
        clicked = false;
        if(adNative != null) {
            adNative.loadBannerExpressAd(adSlot, this);
        }
    }

    @Override
    public void release() {
        // Only the ad from the last accepted fill is destroyed. If no fill was ever accepted,
        // expressAd is null and nothing happens.
        if(expressAd != null) {
            expressAd.destroy();
        }
    }
}
