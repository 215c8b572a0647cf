/*
 * Loads and plays one rewarded video for a slot through two listener fields. The constructor
 * starts the SDK once per app id, stamps the creation time and creates the loader from the
 * application context. loadAd builds a new slot on each call, resets the exposure and click
 * guards, and requests the video with adListener. An accepted fill is stored, given
 * interactionListener and reported with its price, while a rejected fill reports code 102. showAd
 * then plays the stored ad, and interactionListener forwards exposure, click, close, completion,
 * playback error, reward and skip to the callback.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.RalvedorAdSdk;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

public class CsjRewardVideoAd implements AdSource {

    private Activity activity;
    private AdCallback callback;
    private AdSlot2 adRequest;

    private TTAdNative adNative;
    /**
     * codeId is copied from the slot id in the constructor. It stays null if setup fails before
     * that point, and loadAd then still builds a slot with it.
     */
    private String codeId;

    private boolean showPending = true;
    private boolean clicked = false;
    private TTRewardVideoAd rewardAd;

    public CsjRewardVideoAd(Activity activity, AdSlot2 adRequest, AdCallback callback) {
        try {
            this.activity = activity;
            this.adRequest = adRequest;
            this.callback = callback;
            // An init failure is caught here and only printed, so setup goes on. The outer catch
            // handles failures from the lines after it.
            Boolean adErrorFlag = RalvedorAdSdk.adErrorFlags.get(adRequest.adAppId);
            if (adErrorFlag == null || !adErrorFlag) {
                try {
                    CsjSdkInitializer.initialize(activity,adRequest.adAppId);
                    RalvedorAdSdk.adErrorFlags.put(adRequest.adAppId, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 初始化最新加载广告数据时间
            this.adRequest.setCreateTime(System.currentTimeMillis());
            // The loader is created from the application context rather than the activity. The
            // activity is kept only for the screen size and for showRewardVideoAd.
            adNative = CsjSdkInitializer.getAdManager().createAdNative(activity.getApplicationContext());
            codeId = adRequest.adSlotId;
        } catch (Exception e) {
            // Setup failures use code 100, which onVideoError also uses.
            this.callback.onAdFailed("tt:初始化失败", 100, "sdk_csj", this.adRequest);
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        try {
            // A new slot is built on every load at the full screen size, with orientation value 1.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ScreenUtils.getScreenSize(activity, true)[0], ScreenUtils.getScreenSize(activity, true)[1])
                    .setOrientation(1)
                    .build();
            // The guards are reset before the request, so every load can report one exposure and
            // one click.
            clicked = false;
            showPending = true;
            if(adNative != null) {
                adNative.loadRewardVideoAd(adSlot, adListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd() {
        // showAd does nothing until a fill has been accepted. A rejected fill leaves rewardAd set
        // to whatever an earlier accepted load stored.
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Field initializers run before the constructor body. The listeners read adRequest and
     * callback only when the SDK calls them, and by then both are set.
     */
    private TTAdNative.RewardVideoAdListener adListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            adRequest.setUpdateTime(System.currentTimeMillis());
            if (callback != null) {
                callback.onAdFailed("tt:" + message, code, "sdk_csj", adRequest);
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            adRequest.setUpdateTime(System.currentTimeMillis());
            // The price is stored in bidPrice before the validity check, so a rejected fill keeps
            // it as well.
            PriceResult priceResult = FillCalculator.calculateFill(adRequest, 0);
            adRequest.setBidPrice(priceResult.getPrice());
            if(priceResult.getValid()) {
                rewardAd = ad;
                // interactionListener is a field initialized at construction, so it already exists
                // when an ad is accepted.
                rewardAd.setRewardAdInteractionListener(interactionListener);
                if (callback != null) {
                    callback.onAdLoaded("sdk_csj", adRequest, priceResult.getPrice());
                }
            } else {
                if(callback != null) {
                    callback.onAdFailed("csj:竞价失败", 102, "sdk_csj", adRequest);
                }
            }
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

        }

        @Override
        public void onRewardVideoCached() {

        }
    };

    /**
     * Each playback callback checks callback for null before forwarding.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            // showPending turns repeated show events into one exposure per load.
            if (callback != null && showPending) {
                showPending = false;
                callback.onAdExposure(adRequest);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (callback != null && !clicked) {
                clicked = true;
                callback.onAdClick(adRequest);
            }
        }

        @Override
        public void onAdClose() {
            if (callback != null) {
                callback.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (callback != null) {
                // Completion both notifies the callback and records a video_complete action with
                // the request's extra data. The action is not recorded when callback is null.
                callback.onPlayEnd();
                AdReporter.getInstance().reportAction(adRequest,"report","video_complete",adRequest.getExtra());
            }
        }

        @Override
        public void onVideoError() {
            if (callback != null) {
                // A playback error reuses onAdFailed with code 100, so the callback cannot tell it
                // apart from a setup failure by the code.
                callback.onAdFailed("播放出错", 100, "sdk_csj", adRequest);
            }
        }

        // onRewardVerify is ignored, and the reward outcome comes only from onRewardArrived.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            if (callback != null) {
                // Only the validity flag is passed on. The reward type and extra bundle are
                // dropped.
                callback.onRewardArrived(isRewardValid);
            }
        }

        @Override
        public void onSkippedVideo() {
            if (callback != null) {
                callback.onSkipped();
            }
        }
    };

}
