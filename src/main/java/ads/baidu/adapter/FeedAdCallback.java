/*
 * A feed or express manager implements five abstract methods, and every one except onAdError
 * carries the ad's view. The nine defaults forward unchanged: onAdRendered to onAdLoaded,
 * onAdFailed to onAdError, and onAdExposure, onAdShow and onAdShown to onAdExposed. onAdClick goes
 * to onAdClicked, and onAdClose, onAdDismiss and onAdDismissed go to onAdClosed.
 */
package ads.baidu.adapter;

import android.view.View;

import sdk.init.AdSlot2;

/**
 * Events of a feed or express view source, heard by its manager. The adapters' other names for
 * the same events are the default methods, which pass on to the manager's one.
 */
public interface FeedAdCallback {
    void onAdLoaded(View view, String adFrom, AdSlot2 slot, int price);

    void onAdError(String msg, int code, String adFrom, AdSlot2 slot);

    void onAdExposed(View view, String adFrom, AdSlot2 slot);

    void onAdClicked(View view, AdSlot2 slot);

    void onAdClosed(View view);

    default void onAdRendered(View view, String adFrom, AdSlot2 slot, int price) {
        onAdLoaded(view, adFrom, slot, price);
    }

    default void onAdFailed(String msg, int code, String adFrom, AdSlot2 slot) {
        onAdError(msg, code, adFrom, slot);
    }

    default void onAdExposure(View view, String adFrom, AdSlot2 slot) {
        onAdExposed(view, adFrom, slot);
    }

    default void onAdShow(View view, String adFrom, AdSlot2 slot) {
        onAdExposed(view, adFrom, slot);
    }

    default void onAdShown(View view, String adFrom, AdSlot2 slot) {
        onAdExposed(view, adFrom, slot);
    }

    default void onAdClick(View view, AdSlot2 slot) {
        onAdClicked(view, slot);
    }

    default void onAdClose(View view) {
        onAdClosed(view);
    }

    default void onAdDismiss(View view) {
        onAdClosed(view);
    }

    default void onAdDismissed(View view) {
        onAdClosed(view);
    }
}
