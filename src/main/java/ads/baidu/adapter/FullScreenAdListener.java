/*
 * An interstitial manager implements five abstract methods and the defaults forward unchanged.
 * onAdLoaded reaches onAdReady and onAdFailed reaches onAdError. onAdExposure, onAdExposed and
 * onAdShown all reach onAdDisplay, and onAdClicked reaches onAdClick.
 */
package ads.baidu.adapter;

import sdk.init.AdSlot2;

/**
 * Events of an interstitial source, heard by its manager. The adapters' other names for the same
 * events are the default methods, which pass on to the manager's one.
 */
public interface FullScreenAdListener {
    void onAdReady(AdSlot2 slot, String adFrom, int price);

    void onAdDisplay(AdSlot2 slot);

    void onAdClick(AdSlot2 slot);

    void onCloseAd();

    void onAdError(String msg, int code, String adFrom, AdSlot2 slot);

    default void onAdLoaded(AdSlot2 slot, String adFrom, int price) {
        onAdReady(slot, adFrom, price);
    }

    default void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdError(msg, code, adFrom, slot);
    }

    default void onAdExposure(AdSlot2 slot) {
        onAdDisplay(slot);
    }

    default void onAdExposed(AdSlot2 slot) {
        onAdDisplay(slot);
    }

    default void onAdShown(AdSlot2 slot) {
        onAdDisplay(slot);
    }

    default void onAdClicked(AdSlot2 slot) {
        onAdClick(slot);
    }
}
