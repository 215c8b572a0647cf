/*
 * Translates KS interstitial interaction and video events into calls on the manager's
 * InterstitialAdListener and VideoListener, and requests the config's click and exposure tracking
 * URLs. Page dismissal, not onAdClosed, is what releases the manager's ads and forwards onClose.
 */
package com.zenretra.ads.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.zenretra.ads.model.AdConfig;

/**
 * 快手插屏广告交互回调
 */
public final class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
    final InterstitialAdManager manager;
    final AdConfig config;

    public KsInteractionListener(InterstitialAdManager adManager, AdConfig adConfig) {
        manager = adManager;
        config = adConfig;
    }

    @Override
    public final void onAdClicked() {
        if (manager.adListener != null) {
            manager.adListener.onClick();
        }
        InterstitialAdManager.requestUrls(config.clickUrls);
    }

    @Override
    public final void onAdShow() {
        if (manager.adListener != null) {
            // A show forwards only onExposure; this path sends no onOpen.
            manager.adListener.onExposure();
        }
        InterstitialAdManager.requestUrls(config.exposeUrls);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onPageDismiss() {
        // Release runs before onClose, so manager.ksAd is already null when the app is told.
        manager.release();
        if (manager.adListener != null) {
            manager.adListener.onClose();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (manager.videoListener != null) {
            manager.videoListener.onStart();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        if (manager.videoListener != null) {
            manager.videoListener.onComplete();
        }
    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        if (manager.videoListener != null) {
            // The error text is the two SDK integers joined by "&&", for example 3 and 7 give
            // "3&&7".
            manager.videoListener.onError(code + "&&" + extra);
        }
    }

    @Override
    public final void onSkippedAd() {
    }
}
