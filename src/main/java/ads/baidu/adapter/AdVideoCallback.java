/*
 * Implementers write the seven abstract methods. onVideoStarted and onVideoCompleted only forward
 * the slot, so a source may use either name. The duration arrives with onVideoReady and an error
 * with its code and message.
 */
package ads.baidu.adapter;

import sdk.init.AdSlot2;

/**
 * Video events of a feed or express view source. onVideoStarted and onVideoCompleted are the
 * adapters' other names for onVideoStart and onVideoComplete.
 */
public interface AdVideoCallback {
    void onVideoReady(long duration);

    void onVideoStart(AdSlot2 slot);

    void onVideoComplete(AdSlot2 slot);

    void onVideoPause();

    void onVideoPageOpen();

    void onVideoPageClose();

    void onVideoError(int code, String msg);

    default void onVideoStarted(AdSlot2 slot) {
        onVideoStart(slot);
    }

    default void onVideoCompleted(AdSlot2 slot) {
        onVideoComplete(slot);
    }
}
