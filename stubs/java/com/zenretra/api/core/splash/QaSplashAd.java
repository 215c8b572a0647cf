// Stand-in for the 鸿潞/Qa ad SDK splash (QaSplashAd). showSplashAd puts a plain solid-colour view in
// the container and, once it is on screen, reports show, then dismissed. Callbacks run on the main
// thread.
package com.zenretra.api.core.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.misc.AdFill;

public class QaSplashAd {

    public void showSplashAd(final Activity activity, final ViewGroup container, final AdInteractionListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View view = AdFill.view(activity);
                container.addView(view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                AdFill.uncover(view);
                                listener.onAdDismissed();
                            }
                        });
                    }
                });
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }
}
