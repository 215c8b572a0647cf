/*
 * Adapts the Ubix rewarded-video SDK to the mediation AdSource contract. The constructor
 * initializes the Ubix SDK once per app id, and loadAd builds a full-screen request with this
 * object as the listener. Ubix callbacks are then turned into AdCallback events, and a fill check
 * on load decides between reporting the ad as loaded with a price or as failed. Show and click
 * reach the callback at most once per load, while video start and completion also go to
 * AdReporter.
 */
package ads.mediation.sdk.adapter.ubix;

import android.app.Activity;

import com.ralvedor.core.base.util.DeviceInfo;
import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.ubixnow.adtype.reward.api.UMNRewardAd;
import com.ubixnow.adtype.reward.api.UMNRewardListener;
import com.ubixnow.adtype.reward.api.UMNRewardParams;
import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

public class UbixRewardAd implements AdSource, UMNRewardListener {

    private Activity activity;
    private AdCallback callback;
    private UMNRewardAd rewardAd;
    private AdSlot2 adData;
    /**
     * Both flags are reset by loadAd, so each load reports one show and one click.
     */
    private boolean startPending = true;
    private boolean clicked = false;

    public UbixRewardAd(Activity activity, AdSlot2 adSlot, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.adData = adSlot;

        // Init runs when no true is stored for this app id. True is stored only after init
        // returns, so if init throws, the next instance tries again.
        Boolean errorFlag = AdSdk.adErrorFlags.get(adSlot.adAppId);
        if (errorFlag == null || !errorFlag) {
            try {
                SdkInitializer.initUbixSdk(adSlot.adAppId);
                AdSdk.adErrorFlags.put(adSlot.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adSlot.setCreateTime(System.currentTimeMillis());
    }


    @Override
    public void loadAd() {
        startPending = true;
        clicked = false;

        // The ad is requested at the full screen size, read from DeviceInfo.
        final UMNRewardParams builder = new UMNRewardParams.Builder()
                .setSlotId(adData.adSlotId)
                .setRewardHeight(DeviceInfo.getScreenHeight())
                .setRewardWidth(DeviceInfo.getScreenWidth())
                .build();
        rewardAd = new UMNRewardAd(activity, builder, this);
        rewardAd.loadAd();
    }

    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            callback.onAdClick(adData);
        }
    }

    @Override
    public void onAdDismiss() {
        callback.onAdClose();
    }

    @Override
    public void onAdLoadSuccess(UMNAdInfo adInfo) {
        adData.setUpdateTime(System.currentTimeMillis());
        // The computed price is stored on the slot even when the fill is invalid. An invalid
        // result is reported with failure code 102, which keeps it apart from the code 100 used
        // for Ubix SDK errors.
        PriceResult result = FillCalculator.calculateFill(adData, 0);
        adData.setPrice(result.getPrice());
        if (result.getValid()) {
            this.callback.onAdLoaded("sdk_ubix",adData,result.getPrice());
        } else {
            if (callback != null) {
                callback.onAdFailed("ubix:竞价失败", 102, "sdk_ubix",adData);
            }
        }
    }

    @Override
    public void onError(UMNError umnError) {
        callback.onAdFailed("ubix:" + umnError.msg, 100, "sdk_ubix",adData);
    }

    @Override
    public void onRewardVerify() {
        callback.onRewardArrived(true);
    }

    @Override
    public void onVideoPlayComplete() {
        if (callback != null) {
            callback.onPlayEnd();
            AdReporter.getInstance().reportAction(adData, "report", "video_complete", adData.getExtra());
        }
    }

    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoPlayError(UMNError umnError) {
        if (callback != null) {
            callback.onAdFailed("ubix:" + umnError.msg, 100, "sdk_ubix",adData);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Ubix may call this more than once per load. Only the first call reaches onAdShow, but
        // every call is reported as video_start.
        if(startPending){
            startPending = false;
            callback.onAdShow(adData);
        }
        AdReporter.getInstance().reportAction(adData, "report", "video_start", adData.getExtra());
    }

    @Override
    public void showAd() {
        // rewardAd is created only by loadAd, so this check makes showAd do nothing before a load.
        if(rewardAd != null){
            rewardAd.show(this.activity);
        }
    }
}
