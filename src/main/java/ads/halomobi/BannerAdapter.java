/*
 * Loads one banner through the ad SDK for a slot and reports the outcome to an AdResultCallback.
 * The constructor initializes the SDK when the shared init flag is unset. It then stamps the
 * slot's create time, builds the banner with this object as its listener and marks the slot id in
 * adReadyFlags. loadAd starts the request, and the SDK answers through onAdReady or onAdError
 * before forwarding later click, close and display events.
 */
package ads.halomobi;

import android.app.Activity;

import com.halomobi.ssp.sdk.listener.AdListener;
import com.halomobi.ssp.sdk.normal.HmBannerAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.RalvedorAdSdk;

import ads.baidu.adapter.AdResultCallback;
import ads.baidu.adapter.BannerAdLoadable;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

public class BannerAdapter implements AdListener, BannerAdLoadable {
    private final AdResultCallback callback;
    private final AdSlot2 slot;
    private final Activity activity;
    private HmBannerAd bannerAd;
    /**
     * Neither flag is ever reset, so each instance reports at most one load result from onAdReady
     * and at most one show.
     */
    private boolean readyPending = true;
    private boolean displayPending = true;

    public BannerAdapter(Activity activity, AdSlot2 slot, AdResultCallback callback) {
        this.activity = activity;
        Boolean init = RalvedorAdSdk.adErrorFlags.get(Config.HALOMOBI_INIT_KEY);
        // The flag is written only after initHalomobiSdk returns, so if it throws, the next
        // adapter that is constructed tries again.
        if (init == null || !init) {
            try {
                SdkInitializer.initHalomobiSdk();
                RalvedorAdSdk.adErrorFlags.put(Config.HALOMOBI_INIT_KEY, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callback = callback;
        this.slot = slot;
        this.slot.setCreateTime(System.currentTimeMillis());
        bannerAd = new HmBannerAd(this.activity, this.slot.slotId);
        bannerAd.setHjAdListener(this);
        RalvedorAdSdk.adReadyFlags.put(this.slot.slotId, true);

    }

    @Override
    public void loadAd() {
        bannerAd.loadAd();
    }

    @Override
    public void onAdError(String s, int i) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);
    }

    @Override
    public void onAdReady() {
        slot.setUpdateTime(System.currentTimeMillis());
        if (readyPending) {
            readyPending = false;
            int price = bannerAd.getEcpm();
            slot.setEcpm(price);
            slot.setBidPrice(price);
            // Price and bid are stored on the slot before the floor check, so a rejected slot
            // still carries them. For example, with minPrice 50 and an eCPM of 40 this reports
            // code 102 with 50 appended to the message, while an eCPM of exactly 50 passes.
            if (price < slot.minPrice) {
                callback.onAdFailed("apiBanner:价格低" + slot.minPrice, 102, "api", slot);
            } else {
                // The view is made visible before onAdLoaded hands it over.
                bannerAd.getAdView().showAdView();
                callback.onAdLoaded(slot, "api", bannerAd.getAdView(), price);
            }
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
        if (displayPending) {
            displayPending = false;
            callback.onAdShown(slot);
        }
    }

    @Override
    public void release() {
        bannerAd.release();
    }


}
