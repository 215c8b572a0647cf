/*
 * Runs a GDT rewarded video as an AdSource. The constructor initialises the SDK once per app id
 * and creates the RewardVideoAD bound to adListener; loadAd fetches the ad and showAd plays it.
 * All results come back through adListener. It prices the loaded ad through FillCalculator, then
 * either marks it ready and reports the bid price, or sends a loss notice. Later events report
 * exposure and click once per load, pass reward, play end and close on to the AdCallback, and log
 * video start and completion through AdReporter.
 */
package sdk.adapter.gdt;

import android.app.Activity;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.sdk.AdSdk;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;

import java.util.HashMap;
import java.util.Map;

public class GdtRewardVideoAd implements AdSource {
    private AdCallback callback;
    private Activity activity;
    private AdSlot2 adRequest;
    private RewardVideoAD rewardVideoAd;
    /**
     * Set to true when a priced ad is accepted, and back to false when its video completes.
     */
    private boolean ready;
    private boolean needExposure = true;
    private boolean clickReported = false;

    public GdtRewardVideoAd(Activity activity, AdSlot2 adRequest, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.adRequest = adRequest;
        Boolean flag = AdSdk.adErrorFlags.get(adRequest.adAppId);
        if ((flag == null || !flag)) {
            try {
                GDTAdSdk.init(activity, adRequest.adAppId);
                AdSdk.adErrorFlags.put(adRequest.adAppId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adRequest.setCreateTime(System.currentTimeMillis());
        // adListener is assigned by a field initializer, which Java runs before the constructor
        // body, so it is already non-null when passed here.
        rewardVideoAd = new RewardVideoAD(activity, adRequest.adSlotId, adListener);
    }

    @Override
    public void loadAd() {
        // The guards are reset only when the ad object exists, so each load allows one exposure
        // callback and one click callback.
        if (rewardVideoAd != null) {
            needExposure = true;
            clickReported =false;
            rewardVideoAd.loadAD();
        }
    }

    @Override
    public void showAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    private RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            adRequest.setUpdateTime(System.currentTimeMillis());
            int ecpm = rewardVideoAd.getECPM();
            adRequest.setRawPrice(ecpm);
            // Loss notices use the computed price as winPrice with reason 10001. Accepted ads pass
            // that same price to the SDK and to onAdLoaded.
            PriceResult priceResult = FillCalculator.calculateFill(adRequest, ecpm);
            adRequest.setBidPrice(priceResult.getPrice());
            if (priceResult.getValid()) {//竞价成功走成功分支
                rewardVideoAd.setBidECPM(priceResult.getPrice());
                ready = true;
                callback.onAdLoaded("sdk_gdt", adRequest, priceResult.getPrice());
            } else {//竞价失败走失败分支
                HashMap<String, Object> params = new HashMap<>();
                params.put("winPrice", priceResult.getPrice());
                params.put("lossReason", 10001);
                rewardVideoAd.sendLossNotification(params);//提交竞败
                callback.onAdFailed("gdt: 竞价失败", 102, "sdk_gdt", adRequest);

            }
        }

        @Override
        public void onVideoCached() {
            Logger.error("RewardVideoActivity:gdt onVideoCachedonVideoCached");
        }

        @Override
        public void onADShow() {
            Logger.error("RewardVideoActivity:gdt onADShowonADShow");
            if (callback != null) {
                // The show event is reported as video_start with the slot's extra; the callback
                // check only decides whether the report is made.
                AdReporter.getInstance().reportAction(adRequest, "report", "video_start", adRequest.getExtra());
            }
        }

        @Override
        public void onADExpose() {
            if (needExposure) {
                needExposure = false;
                callback.onAdExposed(adRequest);
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // The reward map is ignored; every onReward call forwards true.
            callback.onRewardArrived(true);
        }

        @Override
        public void onADClick() {
            Logger.error("RewardVideoActivity:gdt onADClickonADClick");
            if (!clickReported) {
                clickReported = true;
                if (callback != null) {
                    callback.onAdClicked(adRequest);
                }
            }

        }

        @Override
        public void onVideoComplete() {
            Logger.error("RewardVideoActivity:gdt onVideoCompleteonVideoComplete");
            if (callback != null) {
                // The callback is told the play has ended before video_complete is reported.
                callback.onPlayEnd();
                AdReporter.getInstance().reportAction(adRequest, "report", "video_complete", adRequest.getExtra());
            }
            ready = false;
        }

        @Override
        public void onADClose() {
            Logger.error("RewardVideoActivity:gdt onADCloseclose");
            if (callback != null) {
                callback.onAdClose();
            }
        }

        @Override
        public void onError(AdError error) {
            adRequest.setUpdateTime(System.currentTimeMillis());
            if (callback != null) {
                // Errors are also failures: they stamp updateTime and prefix the SDK message with
                // "gdt:".
                callback.onAdFailed("gdt:" + error.getErrorMsg(), error.getErrorCode(), "sdk_gdt", adRequest);
            }
        }
    };
}
