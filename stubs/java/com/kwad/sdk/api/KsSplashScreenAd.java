// Stand-in for the Kuaishou ad SDK's splash ad (KsSplashScreenAd): getView hands out a plain
// solid-colour view that, once on screen, reports show start and then show end on the main
// thread. Clicking it reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import stub.ads.standin.StandInAd;

public class KsSplashScreenAd {

    private int ecpm = StandInAd.price();
    private boolean lost;

    KsSplashScreenAd() {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandInAd.view(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        StandInAd.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (lost) {
                    listener.onAdShowError(0, "竞价失败的广告不展示");
                    return;
                }
                listener.onAdShowStart();
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowEnd();
                    }
                });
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

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
