/*
 * Callbacks for a video interstitial's playback: init, loading, start, pause and completion, plus
 * errors and its detail page opening or closing.
 */
package com.zenretra.ads.interstitial;

/**
 * Optional video events of a video interstitial, forwarded from the gdt and ks ads.
 */
public interface VideoListener {
    void onInit();

    void onLoading();

    void onReady(long duration);

    void onStart();

    void onPause();

    void onComplete();

    void onError(String msg);

    void onPageOpen();

    void onPageClose();
}
