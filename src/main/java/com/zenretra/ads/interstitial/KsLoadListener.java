/*
 * Handles the result of a KS interstitial load request started by loadKs. Both outcomes clear
 * manager.ksLoading, so a later loadKs can issue a new request. A usable first ad is stored in
 * manager.ksAd and reported through the NOFILL shortcut or the primary/backup arbitration, while
 * errors go through manager.reportError.
 */
package com.zenretra.ads.interstitial;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zenretra.ads.model.AdConfig;

import java.util.List;

final class KsLoadListener implements KsLoadManager.InterstitialAdListener {
    final InterstitialAdManager manager;
    final AdConfig config;

    KsLoadListener(InterstitialAdManager adManager, AdConfig adConfig) {
        manager = adManager;
        config = adConfig;
    }

    @Override
    public final void onRequestResult(int count) {
    }

    @Override
    public final void onError(int code, String msg) {
        manager.ksLoading = false;
        manager.reportError(config, code + "&&" + msg);
    }

    @Override
    public final void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
        manager.ksLoading = false;
        // Only the first ad is used; a null or empty list reports 7020, and a null first element
        // reports 7019 after it has already been stored in ksAd.
        if (ads != null && ads.size() > 0) {
            manager.ksAd = ads.get(0);
            if (manager.ksAd != null) {
                InterstitialAdManager.requestUrls(config.loadSuccessUrls);
                InterstitialAdManager.requestUrls(config.renderSuccessUrls);
                if (config.status == AdConfig.Status.NOFILL.code) {
                    manager.adReady = true;
                    if (manager.adListener != null) {
                        manager.adListener.onReady();
                    }
                } else {
                    if (config.isPrimary()) {
                        manager.primaryResult = 1;
                    } else {
                        manager.backupResult = 1;
                    }
                    manager.messageHandler.sendEmptyMessage(309);
                }
            } else {
                manager.reportError(config,"ks load error 7019");
            }
        } else {
            manager.reportError(config,"ks load error 7020");
        }
    }
}
