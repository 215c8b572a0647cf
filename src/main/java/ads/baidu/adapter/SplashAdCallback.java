/*
 * The splash manager implements six abstract methods. Unlike the other callbacks, onAdFailed is
 * the abstract one here and onAdError forwards to it. onAdLoaded reaches onAdReady, onAdExposed
 * and onAdShown reach onAdShow, and onAdClicked reaches onAdClick.
 */
package ads.baidu.adapter;

import sdk.init.AdSlot2;

/**
 * Events of a splash source, heard by the splash manager. The adapters' other names for the same
 * events are the default methods, which pass on to the manager's one.
 */
public interface SplashAdCallback {
    void onAdReady(AdSlot2 slot, String adFrom, int price);

    void onAdShow(AdSlot2 slot);

    void onAdClick(AdSlot2 slot);

    void onAdSkip();

    void onCloseAd();

    void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot);

    default void onAdLoaded(AdSlot2 slot, String adFrom, int price) {
        onAdReady(slot, adFrom, price);
    }

    default void onAdError(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdFailed(msg, code, adFrom, slot);
    }

    default void onAdExposed(AdSlot2 slot) {
        onAdShow(slot);
    }

    default void onAdShown(AdSlot2 slot) {
        onAdShow(slot);
    }

    default void onAdClicked(AdSlot2 slot) {
        onAdClick(slot);
    }
}
