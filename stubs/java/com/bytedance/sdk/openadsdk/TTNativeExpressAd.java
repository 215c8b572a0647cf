// Stand-in for the CSJ ad SDK's express native ad (not served): an SDK-rendered image ad that fills with a
// plain solid-colour view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * render() reports render success on the main thread; once the view is on screen the ad reports
 * its show, and a tap on it a click. It is an image ad (mode 3), so no video events come, and the
 * stand-in shows no dislike dialog.
 */
public class TTNativeExpressAd {
    /** Large-image mode. */
    private static final int IMAGE_MODE_LARGE = 3;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean rendered;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.width = slot.getExpressWidth();
        this.height = slot.getExpressHeight();
        this.view = AdFill.expressView(context, width, height);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The stub only reports the tap; the real SDK also opens the ad's landing page.
                listener.onAdClicked(v, AdFill.INTERACTION_BROWSER);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in shows no dislike dialog, so the callback never runs. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** An image ad plays no video, so the listener never runs. */
    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
    }

    public void render() {
        AdFill.post(() -> {
            if (rendered) {
                return;
            }
            rendered = true;
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
            AdFill.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, AdFill.INTERACTION_BROWSER);
                }
            });
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public int getInteractionType() {
        return AdFill.INTERACTION_BROWSER;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void destroy() {
        listener = null;
        AdFill.removeFromParent(view);
    }
}
