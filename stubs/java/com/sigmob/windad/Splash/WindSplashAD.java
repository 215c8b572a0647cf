// Stand-in for the Sigmob ad SDK splash ad (WindSplashAD). A placement id loads; show puts a plain
// solid-colour view in the container and, once it is on screen, reports show, then close. An empty
// placement id fails to load, and show before a load reports a show error. Callbacks run on the
// main thread. No network.
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import stub.ads.misc.AdFill;

public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean loaded;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(request.placementId)) {
                    listener.onSplashAdLoadFail(new WindAdError(600100, "no ad fill"), request.placementId);
                    return;
                }
                loaded = true;
                listener.onSplashAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show(final ViewGroup container) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded || container == null) {
                    listener.onSplashAdShowError(new WindAdError(600101, "ad not ready"), request.placementId);
                    return;
                }
                loaded = false;
                final View view = AdFill.view(container.getContext());
                container.addView(view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdShow(request.placementId);
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                AdFill.uncover(view);
                                listener.onSplashAdClose(request.placementId);
                            }
                        });
                    }
                });
            }
        });
    }
}
