// Stand-in for the halomobi SSP SDK splash (HmSplashAd). A slot id gets ready with a splash view;
// showAdView fills it with a plain solid colour and, once on screen, it reports display, then close.
// An empty slot id reports an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.halomobi.ssp.sdk.listener.AdListener;

import stub.ads.misc.AdFill;

public class HmSplashAd {

    private final Activity activity;
    private final String slotId;
    private AdListener listener;
    private SplashAdView adView;
    private int ecpm;

    public HmSplashAd(Activity activity, ViewGroup container, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setIsJumpTargetWhenFail(boolean jump) {
    }

    public void setAutoCloseTime(int millis) {
    }

    public void showCountDown(boolean show) {
    }

    public void setShowAdTime(int millis) {
    }

    public void setHjAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!AdFill.fills(slotId)) {
                    listener.onAdError("no ad fill", -1);
                    return;
                }
                ecpm = AdFill.price();
                adView = new SplashAdView(activity);
                listener.onAdReady();
            }
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    public View getAdView() {
        return adView;
    }

    /** The splash view; showAdView fills it, then display and close follow once it is on screen. */
    public class SplashAdView extends FrameLayout {

        private boolean showing;

        SplashAdView(Context context) {
            super(context);
        }

        public void showAdView() {
            if (showing) {
                return;
            }
            showing = true;
            addView(AdFill.view(getContext()));
            AdFill.whenShown(this, new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onDisplayAd();
                    AdFill.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCloseAd(0);
                        }
                    });
                }
            });
        }
    }
}
