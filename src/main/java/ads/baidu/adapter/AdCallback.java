/*
 * Sources report load, failure, exposure, click, close, reward, play end and skip through the
 * eight abstract methods. Each default only forwards its arguments unchanged, so onAdFailed,
 * onAdExposure, onAdShow, onAdShown and onAdClick never need overriding.
 */
package ads.baidu.adapter;

import sdk.init.AdSlot2;

/**
 * Events of a rewarded or full-screen video source, heard by its manager. The adapters were
 * written with several names for the same event; those are the default methods, which pass on to
 * the manager's one.
 */
public interface AdCallback {
    void onAdLoaded(String adFrom, AdSlot2 slot, int price);

    void onAdError(String msg, int code, String adFrom, AdSlot2 slot);

    void onAdExposed(AdSlot2 slot);

    void onAdClicked(AdSlot2 slot);

    void onAdClose();

    void onRewardArrived(boolean valid);

    void onPlayEnd();

    void onSkipped();

    default void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdError(msg, code, adFrom, slot);
    }

    default void onAdExposure(AdSlot2 slot) {
        onAdExposed(slot);
    }

    default void onAdShow(AdSlot2 slot) {
        onAdExposed(slot);
    }

    default void onAdShown(AdSlot2 slot) {
        onAdExposed(slot);
    }

    default void onAdClick(AdSlot2 slot) {
        onAdClicked(slot);
    }
}
