/*
 * Loads one feed express ad and passes an accepted fill to a CsjExpressAdView, which renders it
 * and reports to the same callback. The constructor starts the SDK once per app id and builds a
 * one-ad slot at the screen width with height 0. loadAd requests the ad, and onNativeExpressAdLoad
 * prices it. A valid price creates the view wrapper and runs its load, show and render steps in
 * that order. An invalid price reports code 102. release destroys the last ad received, whether or
 * not it was accepted.
 */
package ad.csj.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import com.ralvedor.core.base.util.DeviceInfo;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.RalvedorAdSdk;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.List;

public class CsjNativeExpressAd implements TTAdNative.NativeExpressAdListener, AdLoader {

    private final Activity activity;
    private AdSlot2 adRequest;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTNativeExpressAd expressAd;
    private FeedAdCallback callback;

    public CsjNativeExpressAd(Activity activity, AdSlot2 adRequest, FeedAdCallback callback) {
        this.activity = activity;
        // Only the SDK init call is inside try here. An init exception is printed and the adapter
        // still goes on to build its slot.
        Boolean adErrorFlag = RalvedorAdSdk.adErrorFlags.get(adRequest.adAppId);
        if (adErrorFlag == null || !adErrorFlag) {
            try {
                CsjSdkInitializer.initialize(activity, adRequest.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.adRequest = adRequest;
        // 初始化最新加载广告数据时间
        this.adRequest.setCreateTime(System.currentTimeMillis());
        // Unlike the other adapters, the constructor does not catch exceptions from getAdManager,
        // createAdNative or the slot builder, so they reach the caller.
        TTAdManager ttAdManager = CsjSdkInitializer.getAdManager();
        adNative = ttAdManager.createAdNative(activity);
        // A height of 0 is passed with the screen width from DeviceInfo. The slot asks for a
        // single ad.
        adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.adSlotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DeviceInfo.getScreenWidth(), 0)
                .setAdCount(1)
                .build();
    }

    @Override
    public void onError(int code, String message) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // SDK load errors pass the raw message and code through, without the prefix some other
        // adapters add.
        this.callback.onAdFailed(message, code, "sdk_csj", adRequest);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        adRequest.setUpdateTime(System.currentTimeMillis());
        // An empty list returns without any callback, so the caller gets no result for this load.
        if (ads.size() <= 0) {
            return;
        }
        // expressAd is stored before pricing, so release also destroys an ad whose price was
        // rejected.
        expressAd = ads.get(0);
        PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
        adRequest.setBidPrice(priceResult.getPrice());
        if(priceResult.getValid()) {
            CsjExpressAdView expressAdView = new CsjExpressAdView(expressAd, adRequest, callback, priceResult.getPrice());
            // The order matters: load registers the wrapper as listener, show binds the dislike
            // dialog to the activity, and render then produces a result the wrapper can catch.
            expressAdView.load();
            expressAdView.show(activity);
            expressAdView.render();
        } else {
            // Only this path checks callback for null. onError calls it directly.
            if(callback != null) {
                callback.onAdFailed("csj:竞价失败", 102, "sdk_csj", adRequest);
            }
        }

    }

    @Override
    public void loadAd() {
        if (adNative != null) {
            adNative.loadNativeExpressAd(adSlot, this);
        }
    }

    @Override
    public void release() {
        // release covers only the most recent ad. Ads from earlier loads were replaced in
        // expressAd and are not destroyed here.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
