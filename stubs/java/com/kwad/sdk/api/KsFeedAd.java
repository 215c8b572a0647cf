// Stand-in for the Kuaishou ad SDK's template feed ad (KsFeedAd): getFeedView hands out a plain
// solid-colour view that reports the show once on screen, on the main thread. Clicking it reports
// a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import stub.ads.standin.StandInAd;

public class KsFeedAd {

    private int ecpm = StandInAd.price();
    private boolean lost;
    private KsAdVideoPlayConfig videoPlayConfig;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Null once the ad has lost its bid. */
    public View getFeedView(Context context) {
        if (lost) {
            return null;
        }
        View view = StandInAd.view(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().widthPixels * 9 / 16));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        StandInAd.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        return view;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only bidEcpm is kept here and the second price is dropped, with nothing reported; the SDK
     * sends both prices as its bid-win report.
     */
    public void setBidEcpm(long bidEcpm, long highestLossEcpm) {
        ecpm = (int) bidEcpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        lost = true;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
