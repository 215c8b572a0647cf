/*
 * Loads a splash ad from the SDK as soon as the adapter is built, and places its view in a
 * caller-supplied container when show is called. The constructor initializes the SDK if the shared
 * flag is unset and configures the countdown and the 5000 ms timings. It then attaches this object
 * as listener and starts the load, whose result arrives in onAdReady or onAdError. show resets the
 * click and display flags, so each showing reports at most one click and one display.
 */
package ads.halomobi;

import android.app.Activity;
import android.view.ViewGroup;

import com.halomobi.ssp.sdk.listener.AdListener;
import com.halomobi.ssp.sdk.normal.HmSplashAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.RalvedorAdSdk;

import ads.baidu.adapter.SplashAdSource;
import ads.baidu.adapter.SplashAdCallback;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

public class SplashAdapter implements AdListener, SplashAdSource {
    private final SplashAdCallback callback;
    private final AdSlot2 slot;
    private final Activity activity;
    private final HmSplashAd splashAd;
    private final ViewGroup container;
    private boolean displayPending = true;
    private boolean clicked = false;

    public SplashAdapter(Activity activity, AdSlot2 slot, ViewGroup container, SplashAdCallback callback) {
        this.activity = activity;
        Boolean init = RalvedorAdSdk.adErrorFlags.get(Config.HALOMOBI_INIT_KEY);
        if (init == null || !init) {
            try {
                SdkInitializer.initHalomobiSdk();
                RalvedorAdSdk.adErrorFlags.put(Config.HALOMOBI_INIT_KEY, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.container = container;
        // The listener methods read callback and slot, so both are set before the load below
        // starts.
        this.callback = callback;
        this.slot = slot;
        this.slot.setCreateTime(System.currentTimeMillis());
        splashAd = new HmSplashAd(activity, null, slot.slotId);
        splashAd.setIsJumpTargetWhenFail(true);  //加载广告失败后，是否跳转到目标
        splashAd.setAutoCloseTime(5000);   //设置开屏广告默认展示时间,单位毫秒
        splashAd.showCountDown(true);   //设置是否展示跳过按钮
        splashAd.setShowAdTime(5000);   //设置广告展示时间,单位毫秒
        splashAd.setHjAdListener(this);   //设置广告回调
        // There is no separate load method; creating the adapter starts the request.
        splashAd.loadAd();
        RalvedorAdSdk.adReadyFlags.put(this.slot.slotId, true);
    }

    @Override
    public void show() {
        displayPending = true;
        clicked = false;
        // The cast requires getAdView to return the SDK's SplashAdView. The view is added to the
        // container on every call, and Android's addView throws if the view already has a parent,
        // so a second show on the same view fails.
        HmSplashAd.SplashAdView adView = (HmSplashAd.SplashAdView) splashAd.getAdView();
        adView.showAdView();
        container.addView(adView);
    }

    @Override
    public void onAdError(String s, int i) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);
    }

    @Override
    public void onAdReady() {
        slot.setUpdateTime(System.currentTimeMillis());
        int price = splashAd.getEcpm();
        slot.setEcpm(price);
        slot.setBidPrice(price);
        // A price below minPrice fails with code 102 and the floor appended to the message; any
        // other price goes to onAdLoaded.
        if (price < slot.minPrice) {
            callback.onAdFailed("apiSplash:价格低" + slot.minPrice, 102, "api", slot);
        } else {
            callback.onAdLoaded(slot, "api", price);
        }

    }

    @Override
    public void onClickAd(int i) {
        if (!clicked) {
            clicked = true;
            callback.onAdClicked(slot);
        }

    }

    @Override
    public void onCloseAd(int i) {
        callback.onCloseAd();
    }

    @Override
    public void onDisplayAd() {
        if (displayPending) {
            displayPending = false;
            callback.onAdShown(slot);
        }

    }
}
