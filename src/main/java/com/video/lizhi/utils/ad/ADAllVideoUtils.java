/*
 * Forwards both loads to the ADExpressUtils loaders under the analytics name adAllVideo. It passes
 * the list's position and view cache so a row can reuse its ad when bound again.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * The ad rows of the all-videos grid: a GDT or CSJ express ad from the slot id the list was given,
 * cached per list position.
 */
public class ADAllVideoUtils extends ADExpressUtils {

    private static ADAllVideoUtils utils;

    /**
     * Created on the first call and kept for the rest of the process.
     */
    public static ADAllVideoUtils ins() {
        if (utils == null)
            utils = new ADAllVideoUtils();
        return utils;
    }

    public void loadAllVideoGDTAd(Context context, String adSlotId, ViewGroup adContainer, int position, HashMap<Integer, View> adViewCache) {
        loadGDTExpressAd(context, adContainer, "adAllVideo", adSlotId, position, adViewCache);
    }

    /**
     * Unlike the GDT loader, this one takes the container before the slot id, so callers must keep
     * that order.
     */
    public void loadAllVideoCSJAd(Context context, ViewGroup adContainer, String adSlotId, int position, HashMap<Integer, View> adViewCache) {
        loadCSJExpressAd(context, adContainer, "adAllVideo", adSlotId, position, adViewCache);
    }
}
