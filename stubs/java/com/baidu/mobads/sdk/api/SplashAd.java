// Stand-in for the Baidu ad SDK's splash ad (SplashAd). An ad id fills (loaded, cached) when the
// fixed price meets the bid floor; an empty id or a higher floor fails with no ad. Showing puts a
// plain solid-colour view into the container and, once it is on screen, drives present and then
// dismissed on the main thread. Clicking the view reports a click. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.standin.StandInAd;

public class SplashAd {

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final int ecpm = StandInAd.price();
    private int bidFloor;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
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
                if (!StandInAd.fills(adPlaceId) || ecpm < bidFloor) {
                    listener.onAdFailed("没有广告");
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

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        View fill = StandInAd.view(context);
        fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.addView(fill);
        StandInAd.whenShown(fill, new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                });
            }
        });
    }
}
