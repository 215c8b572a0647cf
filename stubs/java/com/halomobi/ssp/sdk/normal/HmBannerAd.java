// Stand-in for the halomobi SSP SDK banner (HmBannerAd). A slot id gets ready with a plain
// solid-colour banner view; once that view is on screen it reports display. An empty slot id
// reports an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.halomobi.ssp.sdk.listener.AdListener;

import stub.ads.misc.AdFill;

public class HmBannerAd {

    private final Activity activity;
    private final String slotId;
    private AdListener listener;
    private BannerAdView adView;
    private int ecpm;

    public HmBannerAd(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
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
                adView = new BannerAdView(activity);
                listener.onAdReady();
            }
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    public BannerAdView getAdView() {
        return adView;
    }

    public void release() {
        adView = null;
    }

    /** The banner view; showAdView fills it and reports display once it is on screen. */
    public class BannerAdView extends FrameLayout {

        private boolean showing;

        BannerAdView(Context context) {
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
                    if (listener != null) {
                        listener.onDisplayAd();
                    }
                }
            });
        }
    }
}
