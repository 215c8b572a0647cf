/*
 * The banner loader implements five abstract methods and the six defaults forward unchanged.
 * onAdLoaded and onAdRendered both end in onAdReady with the view and price, onAdFailed in
 * onAdError, onAdExposure and onAdShown in onAdExposed, and onAdClick in onAdClicked.
 * GdtBannerAdapter calls onAdLoaded, onAdFailed, onAdExposed, onAdClicked and onCloseAd.
 */
package ads.baidu.adapter;

import android.view.View;

import sdk.init.AdSlot2;

/**
 * Events of a banner source, heard by the banner loader. The adapters' other names for the same
 * events are the default methods, which pass on to the loader's one.
 */
public interface AdResultCallback {
    void onAdReady(AdSlot2 slot, String adFrom, View view, int price);

    void onAdError(String msg, int code, String adFrom, AdSlot2 slot);

    void onAdExposed(AdSlot2 slot);

    void onAdClicked(AdSlot2 slot);

    void onCloseAd();

    default void onAdLoaded(AdSlot2 slot, String adFrom, View view, int price) {
        onAdReady(slot, adFrom, view, price);
    }

    default void onAdRendered(AdSlot2 slot, String adFrom, View view, int price) {
        onAdReady(slot, adFrom, view, price);
    }

    default void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdError(msg, code, adFrom, slot);
    }

    default void onAdExposure(AdSlot2 slot) {
        onAdExposed(slot);
    }

    default void onAdShown(AdSlot2 slot) {
        onAdExposed(slot);
    }

    default void onAdClick(AdSlot2 slot) {
        onAdClicked(slot);
    }
}
