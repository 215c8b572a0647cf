// Stand-in for the JD ad SDK splash ad (JADSplash). A slot id loads and renders a plain
// solid-colour view; once that view is on screen it reports exposure, then close. An empty slot id
// fails to load. Callbacks run on the main thread. No network.
package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import stub.ads.misc.AdFill;

public class JADSplash {

    private final Activity activity;
    private final JADSlot slot;
    private JADExtra extra;

    public JADSplash(Activity activity, JADSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void loadAd(final JADSplashListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(slot.getSlotID())) {
                    listener.onLoadFailure(-1, "no ad for slot");
                    return;
                }
                extra = new JADExtra(AdFill.price());
                listener.onLoadSuccess();
                View view = AdFill.view(activity);
                listener.onRenderSuccess(view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onExposure();
                        // Close is posted right after exposure here, while the JD SDK's splash
                        // closes when its skip countdown ends or the user skips.
                        AdFill.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onClose();
                            }
                        });
                    }
                });
            }
        });
    }

    public JADExtra getJADExtra() {
        return extra;
    }
}
