/*
 * Loads and shows one rewarded video from the SDK for an AdCallback. The constructor initializes
 * the SDK if the shared flag is unset and passes this object as listener when creating the ad.
 * loadAd resets the click and show flags and requests the video. onSuccess carries the load
 * result, which is checked against the slot floor, and showAd plays the video only once the SDK
 * says it is ready.
 */
package ads.halomobi;

import android.app.Activity;

import com.halomobi.ssp.sdk.listener.RewardVideoListener;
import com.halomobi.ssp.sdk.normal.HmRewardVideoAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.RalvedorAdSdk;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

public class RewardVideoAdapter implements RewardVideoListener, AdSource {

    private final AdCallback callback;
    private final AdSlot2 slot;
    private HmRewardVideoAd rewardAd;
    private boolean showPending = true;
    private boolean clicked = false;

    public RewardVideoAdapter(Activity activity, AdSlot2 adSlot2, AdCallback adCallback) {
        Boolean init = RalvedorAdSdk.adErrorFlags.get(Config.HALOMOBI_INIT_KEY);
        if (init == null || !init) {
            try {
                SdkInitializer.initHalomobiSdk();
                RalvedorAdSdk.adErrorFlags.put(Config.HALOMOBI_INIT_KEY, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        slot = adSlot2;
        slot.setCreateTime(System.currentTimeMillis());
        callback = adCallback;
        rewardAd = new HmRewardVideoAd(activity, slot.slotId, this);
        RalvedorAdSdk.adReadyFlags.put(slot.slotId, true);


    }

    @Override
    public void loadAd() {
        clicked = false;
        showPending = true;
        rewardAd.loadAd();
    }

    /**
     * Cache results are ignored; loading is reported only through onSuccess and onError.
     */
    @Override
    public void onCacheFailed() {

    }

    @Override
    public void onCacheSuccess() {

    }

    @Override
    public void onAdClick() {
        // Only the first click after each loadAd is reported.
        if (!clicked) {
            clicked = true;
            callback.onAdClicked(slot);
        }

    }

    @Override
    public void onAdClose() {
        callback.onAdClose();
    }

    @Override
    public void onAdShow() {
        if (showPending) {
            showPending = false;
            callback.onAdShown(slot);
        }

    }

    @Override
    public void onError(int i, String s) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);
    }

    @Override
    public void onPlayEnd() {
        callback.onPlayEnd();
    }

    @Override
    public void onSuccess() {
        slot.setUpdateTime(System.currentTimeMillis());
        int price = rewardAd.getEcpm();
        slot.setEcpm(price);
        slot.setBidPrice(price);
        // With minPrice 80, an eCPM of 79 fails with code 102, while 80 is reported as loaded.
        if (price < slot.minPrice) {
            callback.onAdFailed("apiVideo:价格低" + slot.minPrice, 102, "api", slot);
        } else {
            callback.onAdLoaded("api", slot, price);
        }

    }

    @Override
    public void showAd() {
        // If the video is not ready, the call does nothing and the callback hears nothing.
        if (rewardAd.isReady()) {
            rewardAd.show();
        }

    }
}
