/*
 * Handles a TT express interstitial load started by loadTt. A non-empty result is reported as
 * success, and then the first ad becomes manager.toutiaoAd, is rendered and gets a
 * TtInteractionListener. Errors and empty results go through manager.reportError.
 */
package com.zenretra.ads.interstitial;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenretra.ads.model.AdConfig;

import java.util.List;

final class TtLoadListener implements TTAdNative.NativeExpressAdListener {
    final InterstitialAdManager manager;
    final AdConfig config;

    TtLoadListener(InterstitialAdManager adManager, AdConfig adConfig) {
        manager = adManager;
        config = adConfig;
    }

    @Override
    public final void onError(int code, String message) {
        manager.reportError(config,  "tt=" + code + " errorMsg:" + message);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Success is signalled before render() is called, so on the NOFILL path onReady reaches
        // the app while the ad is still rendering.
        if (ads != null && ads.size() != 0) {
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
            // Any earlier TT ad is destroyed, so the manager holds a single one.
            if (manager.toutiaoAd != null) {
                manager.toutiaoAd.destroy();
                manager.toutiaoAd = null;
            }
            manager.toutiaoAd = ads.get(0);
            manager.toutiaoAd.render();
            manager.toutiaoAd.setExpressInteractionListener(new TtInteractionListener(this));
        } else {
            manager.reportError(config ,"Request error 7017");
        }
    }
}
