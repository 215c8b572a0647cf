/*
 * Wraps a Baidu rewarded video and reports to an AdCallback. The constructor initializes the SDK
 * once per app id, creates the ad with this object as the listener and sets the bid floor. loadAd
 * resets the show and click flags and starts loading; showAd plays the ad. onAdLoaded prices the
 * SDK's eCPM level through FillCalculator and reports either a load or a bid failure. Later
 * playback events are forwarded, and the first show and each completion are also sent to
 * AdReporter as video_start and video_complete, together with the slot's extra data.
 */
package ads.baidu.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import com.ralvedor.sdk.RalvedorAdSdk;

import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import com.ralvedor.core.base.util.FillCalculator;

public class BaiduRewardVideoAd implements RewardVideoAd.RewardVideoAdListener, AdSource {

    private RewardVideoAd rewardAd;
    private AdCallback listener;
    private AdSlot2 adInfo;
    /**
     * True until the first show of the current load is forwarded; loadAd resets it together with
     * clicked.
     */
    private boolean showPending = true;
    private boolean clicked = false;
    private boolean playing;

    public BaiduRewardVideoAd(Activity activity, AdSlot2 adInfo, AdCallback adCallback) {
        this.listener = adCallback;
        this.adInfo = adInfo;
        Boolean initialized = RalvedorAdSdk.adErrorFlags.get(adInfo.adAppId);
        // Init is attempted only when adErrorFlags has no true entry for this app id, and the
        // entry is set only when initBaiduSdk does not throw.
        if (initialized == null || !initialized) {
            try {
                SdkInitializer.initBaiduSdk(adInfo.adAppId);
                RalvedorAdSdk.adErrorFlags.put(adInfo.adAppId, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adInfo.setCreateTime(Long.valueOf(System.currentTimeMillis()));
        rewardAd = new RewardVideoAd(activity, adInfo.adSlotId, this);
        rewardAd.setBidFloor(this.adInfo.minPrice);
    }

    @Override
    public void loadAd() {
        if (rewardAd != null) {
            // The flags are reset only when the ad object exists; without it, loadAd does nothing.
            showPending = true;
            clicked = false;
            rewardAd.load();
        }
    }

    @Override
    public void onAdShow() {
        // 视频广告展示
        if (listener != null && showPending) {
            showPending = false;
            listener.onAdShow(adInfo);
            // The video_start report is sent only together with the first forwarded show, so it
            // needs a non-null listener.
            AdReporter.getInstance().reportAction(adInfo, "report", "video_start", adInfo.getExtra());
        }

    }

    @Override
    public void onAdClick() {
        // 视频广告点击
        if (!clicked) {
            clicked = true;

            if (listener != null) {
                listener.onAdClicked(adInfo);
            }
        }
    }

    @Override
    public void onAdClose(float playProgress) {
        // 视频广告关闭回调
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        playing = false;
        if (listener != null) {
            listener.onSkipped();
        }
    }

    @Override
    public void onAdFailed(String s) {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        if (listener != null) {
            // Load failures use the "bu:error===" prefix and code 0, because the SDK gives only a
            // message.
            listener.onAdFailed("bu:error===" + s, 0, "sdk_baidu", adInfo);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void playCompletion() {
        playing = false;
        if (listener != null) {
            listener.onPlayEnd();
            AdReporter.getInstance().reportAction(adInfo, "report", "video_complete", adInfo.getExtra());
        }
    }

    @Override
    public void onAdLoaded() {
        adInfo.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        playing = true;

        int i = 0;
        // Worked example: an eCPMLevel of "80" gives 80, and an empty level gives 0. The price
        // FillCalculator returns is what onAdLoaded receives.
        String eCPMLevel = rewardAd.getECPMLevel();
        if (!TextUtils.isEmpty(eCPMLevel)) {
            try {
                i = Integer.parseInt(eCPMLevel);
            } catch (Exception e) {
                listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
            }
        }
        adInfo.setEcpm(i);
        PriceResult calculateFill = FillCalculator.calculateFill(adInfo, i);
        adInfo.setBidPrice(calculateFill.getPrice());
        if (calculateFill.getValid()) {
            listener.onAdLoaded("sdk_baidu", adInfo, calculateFill.getPrice());
        } else {
            listener.onAdFailed("bd: 竞价失败", 102, "sdk_baidu", adInfo);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onRewardVerify(boolean b) {
        if (listener != null) {
            // The SDK's verification result is passed through unchanged, so a false result is
            // forwarded too.
            listener.onRewardArrived(b);
        }
    }


    @Override
    public void showAd() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }
}
