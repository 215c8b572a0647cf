/*
 * Forwards the video playback events of a GDT interstitial to the manager's VideoListener;
 * GdtInterstitialListener attaches this listener only when the received ad's pattern type is 2.
 * Each callback reads manager.videoListener when it fires, so events are dropped while it is null
 * and go to whichever listener is set at that moment.
 */
package com.zenretra.ads.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

final class GdtMediaListener implements UnifiedInterstitialMediaListener {
    final InterstitialAdManager manager;

    GdtMediaListener(InterstitialAdManager adManager) {
        manager = adManager;
    }

    @Override
    public final void onVideoInit() {
        if (manager.videoListener != null) {
            manager.videoListener.onInit();
        }
    }

    @Override
    public final void onVideoLoading() {
        if (manager.videoListener != null) {
            manager.videoListener.onLoading();
        }
    }

    @Override
    public final void onVideoReady(long duration) {
        if (manager.videoListener != null) {
            manager.videoListener.onReady(duration);
        }
    }

    @Override
    public final void onVideoStart() {
        if (manager.videoListener != null) {
            manager.videoListener.onStart();
        }
    }

    @Override
    public final void onVideoPause() {
        if (manager.videoListener != null) {
            manager.videoListener.onPause();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (manager.videoListener != null) {
            manager.videoListener.onComplete();
        }
    }

    @Override
    public final void onVideoError(AdError error) {
        // The code comes first here: code 12 with message "net" becomes "12&&net", the reverse of
        // the order used for GDT load errors.
        int code = error.getErrorCode();
        String msg = error.getErrorMsg();
        if (manager.videoListener != null) {
            manager.videoListener.onError(code + "&&" + msg);
        }
    }

    @Override
    public final void onVideoPageOpen() {
        if (manager.videoListener != null) {
            manager.videoListener.onPageOpen();
        }
    }

    @Override
    public final void onVideoPageClose() {
        if (manager.videoListener != null) {
            manager.videoListener.onPageClose();
        }
    }
}
