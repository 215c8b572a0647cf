/*
 * Implementers write eight abstract methods, the feed video set plus onSkippedVideo.
 * onVideoFinished and onVideoEnd both forward the slot to onVideoComplete.
 */
package ads.baidu.adapter;

import sdk.init.AdSlot2;

/**
 * Video events of an interstitial source. onVideoFinished and onVideoEnd are the adapters' other
 * names for onVideoComplete.
 */
public interface VideoAdCallback {
    void onVideoReady(long duration);

    void onVideoStart(AdSlot2 slot);

    void onVideoComplete(AdSlot2 slot);

    void onVideoPause();

    void onSkippedVideo();

    void onVideoPageOpen();

    void onVideoPageClose();

    void onVideoError(int code, String msg);

    default void onVideoFinished(AdSlot2 slot) {
        onVideoComplete(slot);
    }

    default void onVideoEnd(AdSlot2 slot) {
        onVideoComplete(slot);
    }
}
