/*
 * Requests native ads through the SDK and passes on the view the SDK rendered. The constructor
 * initializes the SDK if needed and creates the ad with the given type. loadAd resets the click
 * and show flags and requests with this object as listener, so onAdReach or onAdError follows.
 * When the price reaches the slot floor the view is kept in adView, and later click, show and
 * close reports carry it.
 */
package ads.halomobi;

import android.app.Activity;
import android.view.View;

import com.halomobi.ssp.sdk.listener.NativeAdListener;
import com.halomobi.ssp.sdk.listener.NativeEventListener;
import com.halomobi.ssp.sdk.listener.NativeResponse;
import com.halomobi.ssp.sdk.normal.HmNativeAd;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.RalvedorAdSdk;

import ads.baidu.adapter.FeedAdCallback;
import ads.baidu.adapter.AdLoader;
import sdk.init.AdSlot2;
import sdk.init.SdkInitializer;

import java.util.List;

/**
 * Wraps one HmNativeAd and hands the view rendered by the SDK to an FeedAdCallback.
 */
public class NativeAdapter implements NativeAdListener, NativeEventListener, AdLoader {
    private final FeedAdCallback callback;
    private final HmNativeAd nativeAd;
    private final AdSlot2 slot;
    private boolean showPending = true;
    private View adView;
    /**
     * clicked and showPending are reset by loadAd, so each load reports at most one click and one
     * show.
     */
    private boolean clicked = false;

    public NativeAdapter(Activity activity, AdSlot2 slot, int type, FeedAdCallback callback) {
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
        this.callback = callback;
        nativeAd = new HmNativeAd(activity, slot.slotId, type);
        RalvedorAdSdk.adReadyFlags.put(this.slot.slotId, true);
    }

    @Override
    public void loadAd() {
        clicked = false;
        showPending = true;
        nativeAd.requestAd(this);

    }

    /**
     * Nothing is released here; this adapter holds no resource of its own to free.
     */
    @Override
    public void release() {

    }

    @Override
    public void onAdClick() {
        // Later clicks within the same load are dropped.
        if (callback != null && !clicked) {
            clicked = true;
            callback.onAdClicked(adView, slot);
        }
    }

    @Override
    public void onAdClose() {
        callback.onAdClosed(adView);
    }

    @Override
    public void onAdError(String s, int i) {
        slot.setUpdateTime(System.currentTimeMillis());
        callback.onAdFailed("api:" + s, i, "api", slot);

    }

    @Override
    public void onAdReach(List<NativeResponse> list, View view) {
        slot.setUpdateTime(System.currentTimeMillis());
        int price = nativeAd.getEcpm();
        // The SDK-level eCPM is only a fallback, used when the list is empty. When the list has
        // entries, the first response's price replaces it: getEcpm 30 with a first price of 45
        // stores 45.
        if (!list.isEmpty()) {
            NativeResponse nativeResponse = list.get(0);
            price = nativeResponse.getPrice();
        }
        slot.setEcpm(price);
        slot.setBidPrice(price);
        if (price < slot.minPrice) {
            callback.onAdFailed("apiNative:价格低" + slot.minPrice, 102, "api", slot);
        } else {
            // adView is assigned only on success, so after a rejected load it still holds the
            // previous load's view, or null, for the click, show and close reports.
            adView = view;
            callback.onAdLoaded(adView, "api", slot, price);
        }
    }

    @Override
    public void onAdShow() {
        if (callback != null && showPending) {
            showPending = false;
            callback.onAdShown(adView, "api", slot);
        }
    }
}
