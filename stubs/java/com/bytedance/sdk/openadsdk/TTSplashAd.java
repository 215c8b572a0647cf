// Stand-in for the CSJ ad SDK's splash ad of the older load call (not served): a solid-colour view that counts
// down and ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * Once the splash view is on screen the ad reports its show, then the end of its countdown after
 * SPLASH_MS; a tap reports a click. It opens a landing page, so no download events come.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdFill.solidView(context, AdFill.SPLASH_COLOR);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, AdFill.INTERACTION_BROWSER);
            }
        });
        AdFill.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, AdFill.INTERACTION_BROWSER);
            }
            // The stub has no skip button, so onAdSkip never runs; the real splash view shows one
            // and reports onAdSkip when it is tapped.
            AdFill.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }, AdFill.SPLASH_MS);
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return AdFill.INTERACTION_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Not a download ad, so the listener never runs. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }
}
