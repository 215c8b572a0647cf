/*
 * Receives callbacks from a GDT unified interstitial ad and turns them into calls on the manager's
 * InterstitialAdListener, requesting the tracking URLs of one AdConfig along the way. A received
 * ad either goes straight to onReady or sets the manager's primaryResult or backupResult and posts
 * a 309 message, so the manager's handler can pick the config to show. Failures go through
 * manager.reportError. Closing releases every ad the manager holds before onClose is forwarded.
 */
package com.zenretra.ads.interstitial;

import com.zenretra.ads.download.DownloadUtils;
import com.zenretra.ads.model.AdConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    /**
     * Shared manager whose adListener, result fields and gdtAd are read and written here;
     * adListener is checked at each callback, so it may be null or replaced between events.
     */
    final InterstitialAdManager manager;
    final AdConfig config;

    GdtInterstitialListener(InterstitialAdManager adManager, AdConfig adConfig) {
        manager = adManager;
        config = adConfig;
    }

    @Override
    public final void onADClicked() {
        if (manager.adListener != null) {
            manager.adListener.onClick();
        }
        InterstitialAdManager.requestUrls(config.clickUrls);
    }

    @Override
    public final void onADClosed() {
        // Release runs first, so manager.gdtAd is already destroyed and null by the time the app
        // receives onClose.
        manager.release();
        if (manager.adListener != null) {
            manager.adListener.onClose();
        }
    }

    @Override
    public final void onADExposure() {
        if (manager.adListener != null) {
            manager.adListener.onExposure();
        }
        InterstitialAdManager.requestUrls(config.exposeUrls);
    }

    @Override
    public final void onADLeftApplication() {
        if (manager.adListener != null) {
            manager.adListener.onLeaveApp();
        }
    }

    @Override
    public final void onADOpened() {
        if (manager.adListener != null) {
            manager.adListener.onOpen();
        }
    }

    @Override
    public final void onADReceive() {
        InterstitialAdManager.requestUrls(config.loadSuccessUrls);
        InterstitialAdManager.requestUrls(config.renderSuccessUrls);
        // A config whose status equals the NOFILL code skips primary/backup arbitration and
        // reports ready at once; any other config records success for its own side and leaves the
        // choice to the handler.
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

        try {
            // Setting the download confirm listener is optional; any throw is swallowed so it
            // cannot turn a received ad into an error.
            if (config.downloadConfirmType == 1) {
                manager.gdtAd.setDownloadConfirmListener(DownloadUtils.downloadConfirmListener);
            }
        } catch (Throwable ignore) {
        }
        // 视频类插屏才设置视频回调
        try {
            if (manager.gdtAd != null && manager.gdtAd.getAdPatternType() == 2) {
                UnifiedInterstitialMediaListener mediaListener = new GdtMediaListener(manager);
                manager.gdtAd.setMediaListener(mediaListener);
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onNoAD(AdError adError) {
        // The error text is the SDK message, then "&&", then the numeric code.
        manager.reportError(config, adError.getErrorMsg() + "&&" + adError.getErrorCode());
    }

    @Override
    public final void onRenderFail() {
        manager.reportError(config,"gdt render fail...");
    }

    @Override
    public final void onRenderSuccess() {
    }
}
