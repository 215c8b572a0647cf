/*
 * Callbacks the host implements to follow one interstitial: onReady or onError settles the load,
 * and the rest follow the shown ad.
 */
package com.zenretra.ads.interstitial;

/**
 * What the host hears from the interstitial manager: ready or error after the primary/backup
 * arbitration, then the show events.
 */
public interface InterstitialAdListener {
    void onReady();

    void onError(String msg);

    void onOpen();

    void onExposure();

    void onClick();

    void onClose();

    void onLeaveApp();
}
