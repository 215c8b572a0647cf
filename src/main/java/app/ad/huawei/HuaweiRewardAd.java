/*
 * Wraps a Huawei rewarded video ad as an AdSource. The constructor initializes the Huawei SDK once
 * per app id, builds the RewardAd and attaches the playback listener, and loadAd then requests an
 * ad through loadListener. When a load succeeds, FillCalculator turns it into a bid price, and
 * AdCallback is told whether the ad loaded or failed. After showAd, rewardListener forwards open,
 * reward, completion and close events to the same callback and reports start and completion
 * through AdReporter.
 */
package app.ad.huawei;

import android.app.Activity;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

public class HuaweiRewardAd implements AdSource {
    private final Activity activity;
    private RewardAd rewardAd;
    private AdSlot2 adBean;
    private AdCallback callback;
    private boolean enabledFlag;

    public HuaweiRewardAd(Activity activity, AdSlot2 bean, AdCallback callback) {
        this.callback = callback;
        this.adBean = bean;
        this.activity = activity;
        // The shared adErrorFlags map records, per app id, whether Huawei init succeeded. The flag
        // is only set after initHuaweiAds returns, so a thrown exception leaves it unset and the
        // next instance tries again.
        Boolean config = AdSdk.adErrorFlags.get(adBean.adAppId);
        if (config == null || !config) {
            try {
                SdkInitializer.initHuaweiAds();
                AdSdk.adErrorFlags.put(adBean.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adBean.setCreateTime(System.currentTimeMillis());
        enabledFlag = SdkInitializer.hwTips == 1;
        rewardAd = new RewardAd(activity, adBean.adSlotId);
        // Instance field initializers run before the constructor body, so rewardListener is
        // already assigned here rather than null.
        rewardAd.setRewardAdListener(rewardListener);
    }

    private boolean startPending = true;
    private boolean loadPending = false;

    @Override
    public void loadAd() {
        if (rewardAd != null) {
            // Resetting startPending lets the next opening of this ad report a show again.
            startPending = true;
            loadPending = false;
            rewardAd.loadAd(new AdParam.Builder().build(), loadListener);
        }
    }

    @Override
    public void showAd() {
        if (rewardAd != null) {
            rewardAd.show(activity);
        }
    }

    RewardAdLoadListener loadListener = new RewardAdLoadListener() {
        @Override
        public void onRewardAdFailedToLoad(int i) {
            if (callback != null) {
                callback.onAdFailed("hw:加载失败", i, "sdk_huawei", adBean);
            }
        }

        @Override
        public void onRewardedLoaded() {
            adBean.setUpdateTime(System.currentTimeMillis());
            // No SDK price is read for Huawei, so 0 is passed as the price. The computed result is
            // still stored as the bid price before its validity decides between loaded and failed.
            PriceResult priceResult = FillCalculator.calculateFill(adBean, 0);
            adBean.setBidPrice(priceResult.getPrice());
            if (priceResult.getValid()) {
                if (callback != null) {
                    callback.onAdLoaded("sdk_huawei", adBean, priceResult.getPrice());
                }
            } else {
                if (callback != null) {
                    callback.onAdFailed("hw:竞价失败", 102, "sdk_huawei", adBean);
                }
            }
        }
    };

    private RewardAdListener rewardListener = new RewardAdListener() {
        @Override
        public void onRewardAdClosed() {
            if (callback != null) {
                callback.onAdClose();
            }
        }

        @Override
        public void onRewardAdFailedToLoad(int errorCode) {
            if (callback != null) {
                callback.onAdFailed("hw:展示失败", errorCode, "sdk_huawei", adBean);
            }
        }

        @Override
        public void onRewardAdLeftApp() {

        }

        @Override
        public void onRewardAdLoaded() {

        }

        @Override
        public void onRewardAdOpened() {
            // startPending limits the show callback and the video_start report to the first
            // opening after each load.
            if (callback != null && startPending) {
                startPending = false;
                callback.onAdShow(adBean);
                AdReporter.getInstance().reportAction(adBean, "report", "video_start", adBean.getExtra());
            }
        }

        @Override
        public void onRewardAdStarted() {

        }

        @Override
        public void onRewarded(Reward reward) {
            callback.onRewardArrived(true);
        }

        @Override
        public void onRewardAdCompleted() {
            if (callback != null) {
                callback.onPlayEnd();
                AdReporter.getInstance().reportAction(adBean, "report", "video_complete", adBean.getExtra());
            }
        }
    };
}
