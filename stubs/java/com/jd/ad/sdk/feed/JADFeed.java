// Stand-in for the JD ad SDK template feed ad (JADFeed). A slot id loads, renders a plain
// solid-colour view and reports its exposure once that view is on screen; an empty slot id fails
// to load. Callbacks run on the main thread. No network.
package com.jd.ad.sdk.feed;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import stub.ads.misc.AdFill;

public class JADFeed {

    private final Activity activity;
    private final JADSlot slot;
    private JADExtra extra;
    private boolean destroyed;

    public JADFeed(Activity activity, JADSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void loadAd(final JADFeedListener listener) {
        destroyed = false;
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
                        if (!destroyed) {
                            listener.onExposure();
                        }
                    }
                });
            }
        });
    }

    public JADExtra getExtra() {
        return extra;
    }

    public void destroy() {
        destroyed = true;
    }
}
