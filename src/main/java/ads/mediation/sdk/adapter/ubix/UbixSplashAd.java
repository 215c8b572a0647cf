/*
 * Adapts the Ubix splash SDK to SplashAdSource. The constructor initializes the Ubix SDK once per
 * app id and also starts loading a full-screen splash with this object as the listener, so
 * creating an instance begins the request. On load success the same fill check as the reward
 * adapter reports the ad as loaded with a price or as failed, and show() renders it into the
 * container given at construction. Exposure and click reach the callback at most once per
 * instance, because their flags are never reset.
 */
package ads.mediation.sdk.adapter.ubix;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralvedor.core.base.util.DeviceInfo;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;
import com.ubixnow.adtype.splash.api.UMNSplashAd;
import com.ubixnow.adtype.splash.api.UMNSplashInfo;
import com.ubixnow.adtype.splash.api.UMNSplashListener;
import com.ubixnow.adtype.splash.api.UMNSplashParams;
import com.ubixnow.core.api.UMNError;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import java.util.HashMap;

public class UbixSplashAd implements SplashAdSource, UMNSplashListener {

    private Activity activity;
    private SplashAdCallback callback;
    private UMNSplashAd splashAd;
    private ViewGroup container;
    private AdSlot2 adData;
    private boolean exposurePending = true;
    private boolean clicked = false;

    public UbixSplashAd(Activity activity, AdSlot2 adSlot, ViewGroup container, SplashAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        this.adData = adSlot;

        // As in the reward adapter, true is stored only after init succeeds, so a failed init is
        // retried by the next instance.
        Boolean errorFlag = AdSdk.adErrorFlags.get(this.adData.adAppId);
        if (errorFlag == null || !errorFlag) {
            try {
                SdkInitializer.initUbixSdk(adSlot.adAppId);
                AdSdk.adErrorFlags.put(adSlot.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Extra options are passed to Ubix with the request; only new_skip_style is set here.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("new_skip_style", true);
        final UMNSplashParams builder = new UMNSplashParams.Builder()
                .setSlotId(this.adData.adSlotId)
                .setSplashHeight(DeviceInfo.getScreenHeight())
                .setSplashWidth(DeviceInfo.getScreenWidth())
                .setExtra(extra)
                .build();
        adSlot.setCreateTime(System.currentTimeMillis());
        splashAd = new UMNSplashAd(activity, builder, this);
        splashAd.loadAd();
    }


    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            callback.onAdClick(adData);
        }
    }

    @Override
    public void onAdDismiss(boolean b) {
        // The boolean from Ubix is ignored, so every dismissal goes to onCloseAd.
        callback.onCloseAd();
    }

    @Override
    public void onAdExposure() {
        if (exposurePending) {
            exposurePending = false;
            callback.onAdShow(adData);
        }
    }

    @Override
    public void onAdLoadSuccess(UMNSplashInfo umnSplashInfo) {
        adData.setUpdateTime(System.currentTimeMillis());
        PriceResult result = FillCalculator.calculateFill(adData, 0);
        adData.setPrice(result.getPrice());
        if (result.getValid()) {
            callback.onAdLoaded(adData,"sdk_ubix",result.getPrice());
        } else {
            callback.onAdFailed("ubix:竞价失败", 102, "sdk_ubix",adData);
        }
    }

    @Override
    public void onError(UMNError umnError) {
        // SDK errors use failure code 100; an invalid fill uses 102.
        callback.onAdFailed("ubix:" + umnError.msg, 100, "sdk_ubix",adData);
    }

    @Override
    public void showError(UMNError umnError) {
        // A display error is handled like a dismissal, so a failed show still ends the splash
        // through onCloseAd.
        callback.onCloseAd();
    }

    @Override
    public void show() {
        Logger.error("ubix====LoadAndShowAd====");
        // splashAd is assigned in the constructor, so it is non-null here.
        splashAd.show(container);
    }
}
