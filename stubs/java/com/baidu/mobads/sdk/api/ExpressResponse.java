// Stand-in for the Baidu ad SDK's express (template) ad (ExpressResponse): its view is a frame that
// render() fills with a plain solid-colour view, reporting render success and, once on screen, the
// exposure on the main thread. Clicking it reports a click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stub.ads.standin.StandInAd;

public class ExpressResponse {

    final int ecpm = StandInAd.price();
    private final FrameLayout adView;
    private final int heightPx;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context, RequestParameters parameters) {
        adView = new FrameLayout(context);
        heightPx = parameters != null && parameters.height > 0 ? parameters.height
                : context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }

    public View getExpressAdView() {
        return adView;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Only kept: nothing here opens a dislike window, so this listener is never called, unlike the
     * real ad.
     */
    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * Never reports onAdRenderFail, which the real ad can.
     */
    public void render() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                View fill = StandInAd.view(adView.getContext());
                fill.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                fill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }
                });
                adView.removeAllViews();
                adView.addView(fill);
                if (interactionListener == null) {
                    return;
                }
                float density = adView.getResources().getDisplayMetrics().density;
                interactionListener.onAdRenderSuccess(adView,
                        adView.getResources().getDisplayMetrics().widthPixels / density, heightPx / density);
                StandInAd.whenShown(adView, new Runnable() {
                    @Override
                    public void run() {
                        interactionListener.onAdExposed();
                    }
                });
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdClick();

        void onAdExposed();

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
