/*
 * Receives playback events for an ad's video, from readiness with its duration through to
 * completion, stop or error.
 */
package com.ralvedor.sdk.listener;

public interface VideoEventListener {
    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoStop();

    /**
     * Takes the code first, then the message, unlike the ad listeners.
     */
    void onVideoError(int errorCode, String errorMsg);
    void onVideoPageOpen();
    void onVideoPageClose();

}
