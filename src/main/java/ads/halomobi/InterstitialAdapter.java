/*
 * Wraps one interstitial from the ad SDK for a FullScreenAdListener. The constructor initializes
 * the SDK if the shared flag is unset, stamps the slot and registers this object as listener.
 * loadAd requests the ad, the SDK reports through onAdReady or onAdError, and showAd displays it.
 * Click, close and display events go straight to the callback.
 */
package ads.halomobi;

import android.app.Activity;

import com.halomobi.ssp.sdk.listener.AdListener;
import com.halomobi.ssp.sdk.normal.HmInsertAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.RalvedorAdSdk;

import ads.baidu.adapter.AdInstance;
import ads.baidu.adapter.FullScreenAdListener;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

public class InterstitialAdapter implements AdListener, AdInstance {

    private final FullScreenAdListener callback;
    private final AdSlot2 slot;
    private HmInsertAd insertAd;

    public InterstitialAdapter(Activity activity, AdSlot2 slot, FullScreenAdListener adCallback) {
        Boolean init = RalvedorAdSdk.adErrorFlags.get(Config.HALOMOBI_INIT_KEY);
        if (init == null || !init) {
            try {
                SdkInitializer.initHalomobiSdk();
                RalvedorAdSdk.adErrorFlags.put(Config.HALOMOBI_INIT_KEY, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.slot = slot;
        this.slot.setCreateTime(System.currentTimeMillis());
        callback = adCallback;
        insertAd = new HmInsertAd(activity, slot.slotId);
        insertAd.setHjAdListener(this);
        RalvedorAdSdk.adReadyFlags.put(this.slot.slotId, true);
    }

    @Override
    public void loadAd() {
        // An exception from the SDK call is caught here and does not reach the callback, so
        // failures reach the caller only through onAdError.
        try {
            insertAd.loadAd();
        } catch (Exception exception) {
            exception.getStackTrace();
        }

    }

    @Override
    public void onAdError(String s, int i) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);

    }

    @Override
    public void onAdReady() {
        slot.setUpdateTime(System.currentTimeMillis());
        int price = insertAd.getEcpm();
        slot.setEcpm(price);
        slot.setBidPrice(price);
        // Only a strictly lower eCPM is rejected with code 102; a price equal to minPrice is
        // reported as loaded.
        if (price < slot.minPrice) {
            callback.onAdFailed("apiInsert:价格低" + slot.minPrice, 102, "api", slot);
        } else {
            callback.onAdLoaded(slot, "api", price);
        }

    }

    @Override
    public void onClickAd(int i) {
        callback.onAdClicked(slot);

    }

    @Override
    public void onCloseAd(int i) {
        callback.onCloseAd();
    }

    @Override
    public void onDisplayAd() {
        // Every display event is forwarded, and repeats are not filtered.
        callback.onAdShown(slot);

    }

    @Override
    public void showAd() {
        try {
            insertAd.showAd();
        } catch (Exception exception) {
            exception.getStackTrace();
        }

    }
}
