// Stand-in for the Kuaishou ad SDK's interstitial (KsInterstitialAd): showing covers the activity
// with a plain solid-colour view and drives show, play start, play end, closed and page dismiss on
// the main thread; clicking the view reports a click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import stub.ads.standin.StandInAd;

public class KsInterstitialAd {

    private int ecpm = StandInAd.price();
    private boolean enabled = true;
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) {
            return;
        }
        enabled = false;
        final View cover = StandInAd.cover(activity);
        if (cover != null) {
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandInAd.remove(cover);
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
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
        enabled = false;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
