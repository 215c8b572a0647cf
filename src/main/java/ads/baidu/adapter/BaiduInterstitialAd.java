/*
 * Wraps a Baidu express interstitial and reports to a FullScreenAdListener. The constructor
 * initializes the SDK once per app id, creates the ad with this object as the load listener and
 * sets the slot's bid floor. loadAd and showAd delegate to that ad while it exists. onADLoaded
 * turns the SDK's eCPM level into a bid through FillCalculator and reports either a load or a bid
 * failure. Exposure and click are each forwarded once per instance. Closing the ad reports
 * onCloseAd and then destroys it, after which loadAd and showAd do nothing.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import com.ralvedor.sdk.RalvedorAdSdk;

import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import com.ralvedor.core.base.util.FillCalculator;

public class BaiduInterstitialAd implements ExpressInterstitialListener, AdInstance {
    private AdSlot2 adInfo;
    private Activity activity;
    private FullScreenAdListener adListener;
    private ExpressInterstitialAd expressAd;
    /**
     * Nothing resets this flag or clickReported, so one instance forwards at most one exposure and
     * one click.
     */
    private boolean exposeReported = true;
    private boolean clickReported = false;
    private final VideoAdCallback reporter;

    public BaiduInterstitialAd(Activity activity, AdSlot2 adSlot, FullScreenAdListener fullScreenAdListener, VideoAdCallback videoAdCallback) {
        this.activity = activity;
        this.adListener = fullScreenAdListener;
        this.reporter = videoAdCallback;
        this.adInfo = adSlot;
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(this.adInfo.adAppId);
        // Init is attempted only when the app id has no true entry in adErrorFlags. The entry is
        // set only after initBaiduSdk returns without throwing.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adSlot.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adSlot.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        this.expressAd = new ExpressInterstitialAd(this.activity, adSlot.adSlotId);
        this.expressAd.setLoadListener(this);
        this.expressAd.setBidFloor(this.adInfo.getMinPrice());
    }

    @Override
    public void loadAd() {
        ExpressInterstitialAd expressInterstitialAd = this.expressAd;
        // The field is null after destroyAd, and then the load is skipped without any callback.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.load();
        }
    }

    @Override
    public void showAd() {
        ExpressInterstitialAd expressInterstitialAd = this.expressAd;
        if (expressInterstitialAd != null) {
            expressInterstitialAd.show();
        }
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onADExposed() {
        if (this.exposeReported) {
            this.exposeReported = false;
            this.adListener.onAdExposed(this.adInfo);
        }
    }

    @Override
    public void onADExposureFailed() {
    }

    @Override
    public void onADLoaded() {
        int i;
        this.adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        // Worked example: an eCPMLevel of "120" gives 120, and an empty level gives 0. Text that
        // does not parse reports a bid failure with code 102.
        String eCPMLevel = this.expressAd.getECPMLevel();
        if (!TextUtils.isEmpty(eCPMLevel)) {
            try {
                i = Integer.parseInt(eCPMLevel);
            } catch (Exception e) {
                this.adListener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", this.adInfo);
                i = 0;
            }
        } else {
            i = 0;
        }
        this.adInfo.setEcpm(i);
        PriceResult calculateFill = FillCalculator.calculateFill(this.adInfo, i);
        this.adInfo.setBidPrice(calculateFill.getPrice());
        // The calculator's price, not the raw eCPM, is recorded as the bid price and passed to
        // onAdLoaded.
        if (calculateFill.getValid()) {
            this.adListener.onAdLoaded(this.adInfo, "sdk_baidu", calculateFill.getPrice());
        } else {
            this.adListener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", this.adInfo);
        }
    }

    @Override
    public void onAdFailed(int i, String str) {
        this.adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        this.adListener.onAdFailed("bd:" + str, i, "sdk_baidu", this.adInfo);
    }

    @Override
    public void onAdClick() {
        if (!this.clickReported) {
            this.clickReported = true;
            this.adListener.onAdClicked(this.adInfo);
        }
    }

    @Override
    public void onAdClose() {
        this.adListener.onCloseAd();
        // Destroying right after the close callback releases the SDK ad and nulls the field, so
        // this instance cannot load or show again.
        destroyAd();
    }

    /**
     * A second call finds the field already null and does nothing.
     */
    public void destroyAd() {
        ExpressInterstitialAd expressInterstitialAd = this.expressAd;
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public void onNoAd(int i, String str) {
        this.adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        this.adListener.onAdFailed("bd:" + str, i, "sdk_baidu", this.adInfo);
    }
}
