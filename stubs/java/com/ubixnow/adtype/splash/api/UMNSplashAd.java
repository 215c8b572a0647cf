// Stand-in for the Ubix ad SDK splash ad (UMNSplashAd). A slot id loads; show puts a plain
// solid-colour view in the container and, once it is on screen, reports exposure, then dismiss. An
// empty slot id reports an error (code "-1"), and show before a load reports a show error.
// Callbacks run on the main thread. No network.
package com.ubixnow.adtype.splash.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNEcpmInfo;

import stub.ads.misc.AdFill;

public class UMNSplashAd {

    private final UMNSplashParams params;
    private final UMNSplashListener listener;
    private UMNEcpmInfo ecpmInfo;
    private boolean valid;

    public UMNSplashAd(Activity activity, UMNSplashParams params, UMNSplashListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(params.slotId)) {
                    listener.onError(new UMNError("-1", "no ad fill"));
                    return;
                }
                ecpmInfo = new UMNEcpmInfo(String.valueOf(AdFill.price()));
                valid = true;
                listener.onAdLoadSuccess(new UMNSplashInfo());
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public UMNEcpmInfo getEcpmInfo() {
        return ecpmInfo;
    }

    public void show(final ViewGroup container) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!valid || container == null) {
                    listener.showError(new UMNError("-2", "ad not ready"));
                    return;
                }
                valid = false;
                final View view = AdFill.view(container.getContext());
                container.addView(view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExposure();
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                AdFill.uncover(view);
                                listener.onAdDismiss(false);
                            }
                        });
                    }
                });
            }
        });
    }
}
