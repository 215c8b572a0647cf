// Stand-in for the JD ad SDK self-render native ad (JADNative). A slot id loads one material (a
// title and description, no image: nothing is fetched) and the registered container reports its
// exposure once on screen and a click from its click views; an empty slot id fails to load.
// Callbacks run on the main thread. No network.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.ads.misc.AdFill;

public class JADNative {

    private final JADSlot slot;
    private JADExtra extra;
    private List<JADMaterialData> dataList;
    private boolean destroyed;

    public JADNative(JADSlot slot) {
        this.slot = slot;
    }

    public void loadAd(final JADNativeLoadListener listener) {
        destroyed = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(slot.getSlotID())) {
                    listener.onLoadFailure(-1, "no ad for slot");
                    return;
                }
                extra = new JADExtra(AdFill.price());
                dataList = Collections.singletonList(new JADMaterialData("JD stand-in ad",
                        "Stand-in native ad for slot " + slot.getSlotID(), new ArrayList<String>()));
                listener.onLoadSuccess();
            }
        });
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                   List<View> creativeViews, final JADNativeInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                    }
                });
            }
        }
        AdFill.whenShown(container, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onExposure();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
