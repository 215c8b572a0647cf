// Stand-in for the CSJ ad SDK's full-screen video ad (not served): a solid-colour page that "plays" for
// a few seconds and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** Show puts the page up (show), a tap reports a bar click, and after the video it completes and closes. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final View page = AdFill.showFullScreen(activity, AdFill.VIDEO_COLOR);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        AdFill.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The stub completes and closes the page on its own after VIDEO_MS and never reports a
        // skip; in the real SDK the page stays up until the user closes it.
        AdFill.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
            AdFill.removeFromParent(page);
            if (listener != null) {
                listener.onAdClose();
            }
        }, AdFill.VIDEO_MS);
    }
}
