// Stand-in for the iFLYTEK ad SDK splash (IFLYSplashAd). A unit id loads; showAd puts a plain
// solid-colour view in the container and, once it is on screen, reports exposure, then time over.
// An empty unit id reports a failure. Callbacks run on the main thread. No network.
package com.shu.priory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import java.util.HashMap;
import java.util.Map;

import stub.ads.misc.AdFill;

public class IFLYSplashAd {

    private final String unitId;
    private final IFLYSplashListener listener;
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean loaded;

    public IFLYSplashAd(Context context, String unitId, IFLYSplashListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * The stored parameters are never read, so they change nothing in this stub, unlike the SDK,
     * where they configure the splash request.
     */
    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(unitId)) {
                    listener.onAdFailed(new AdError(70200, "no ad fill"));
                    return;
                }
                loaded = true;
                listener.onAdLoaded(new SplashDataRef());
            }
        });
    }

    public void showAd(final ViewGroup container) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded || container == null) {
                    listener.onAdFailed(new AdError(70201, "ad not ready"));
                    return;
                }
                loaded = false;
                final View view = AdFill.view(container.getContext());
                container.addView(view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExposure();
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdTimeOver();
                            }
                        });
                    }
                });
            }
        });
    }
}
