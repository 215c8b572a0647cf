/*
 * Wraps a Baidu splash ad shown in a container supplied by the caller, and reports to a
 * SplashAdCallback. The constructor initializes the SDK once per app id, creates the ad, sets its
 * bid floor and starts loading straight away. onADLoaded prices the eCPM level through
 * FillCalculator and reports either a load or a bid failure. show resets the presentation and
 * click flags and displays the ad in the container. After that the first presentation and first
 * click are forwarded, and dismissal is reported as onCloseAd.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import com.ralvedor.sdk.RalvedorAdSdk;

import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import com.ralvedor.core.base.util.FillCalculator;

public class BaiduSplashAd implements SplashInteractionListener, SplashAdSource {
    private Activity activity;
    /**
     * 广告展示的容器
     */
    private ViewGroup container;
    private AdSlot2 adInfo;
    private SplashAd splashAd;
    private SplashAdCallback listener;
    private boolean presentPending = true;
    private boolean clicked = false;

    public BaiduSplashAd(Activity activity, AdSlot2 adSlot, ViewGroup container, SplashAdCallback splashAdCallback) {
        this.activity = activity;
        this.listener = splashAdCallback;
        this.container = container;
        this.adInfo = adSlot;
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(this.adInfo.adAppId);
        // Init runs only when adErrorFlags has no true entry for the app id, and the entry is set
        // only after initBaiduSdk returns without throwing.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adSlot.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adSlot.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        this.splashAd = new SplashAd(this.activity, adSlot.adSlotId, this);
        this.splashAd.setBidFloor(this.adInfo.minPrice);
        // Loading starts as soon as the object is built, so the callback passed in must already be
        // able to handle load results.
        this.splashAd.load();
    }

    @Override
    public void onADLoaded() {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        int i = 0;
        String eCPMLevel = splashAd.getECPMLevel();
        if (!TextUtils.isEmpty(eCPMLevel)) {
            try {
                i = Integer.parseInt(eCPMLevel);
            } catch (Exception e) {
                listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
            }
        }
        adInfo.setEcpm(i);
        // Worked example: an eCPMLevel of "300" gives 300, and an empty one gives 0. The
        // calculator's price is recorded as the bid price and forwarded on a valid result.
        PriceResult calculateFill = FillCalculator.calculateFill(adInfo, i);
        adInfo.setBidPrice(calculateFill.getPrice());
        if (calculateFill.getValid()) {
            listener.onAdLoaded(adInfo, "sdk_baidu", calculateFill.getPrice());
        } else {
            listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
        }
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdPresent() {
        if (presentPending) {
            presentPending = false;
            listener.onAdExposed(this.adInfo);
        }
    }

    @Override
    public void onAdClick() {
        if (!clicked) {
            clicked = true;
            listener.onAdClicked(this.adInfo);
        }
    }

    @Override
    public void onAdDismissed() {
        listener.onCloseAd();
    }

    @Override
    public void onAdFailed(String s) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        // The failure code is 0 because this callback gets only a message.
        listener.onAdFailed("bd:" + s, 0, "sdk_baidu", this.adInfo);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void show() {
        // The flags are reset per show rather than per load, so each call to show can forward one
        // exposure and one click.
        presentPending = true;
        clicked = false;
        if (splashAd != null) {
            splashAd.show(this.container);
        }
    }
}
