// Stand-in for the Baidu ad SDK's interstitial (ExpressInterstitialAd). An ad id fills (loaded,
// cached) when the fixed price meets the bid floor; an empty id or a higher floor reports no ad
// (3). Showing covers the activity it was made with by a plain solid-colour view and drives the
// exposure, then close, on the main thread; clicking the view reports a click. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.standin.StandInAd;

public class ExpressInterstitialAd {

    private final Context context;
    private final String adPlaceId;
    private final int ecpm = StandInAd.price();
    private ExpressInterstitialListener listener;
    private int bidFloor;
    private boolean loaded;
    private View cover;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void load() {
        loaded = false;
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                // With no listener the ad is never marked loaded, so a later show does nothing;
                // the real ad loads either way.
                if (listener == null) {
                    return;
                }
                if (!StandInAd.fills(adPlaceId) || ecpm < bidFloor) {
                    listener.onNoAd(3, "没有广告");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final View fill = StandInAd.cover(context);
        cover = fill;
        if (fill != null) {
            fill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && cover == fill) {
                    listener.onADExposed();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (cover == fill) {
                    StandInAd.remove(fill);
                    cover = null;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            }
        });
    }

    public void destroy() {
        StandInAd.remove(cover);
        cover = null;
        loaded = false;
    }
}
