/*
 * Resolves the recommend placement's slot id for the chosen network and ad form. It then hands
 * that id to the shared express loaders under the analytics name adRecommend, with the row's
 * position and view cache.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.TvADEntry;

import java.util.HashMap;

/**
 * The ad rows of the home recommendation lists: a GDT or CSJ express ad from the recommend
 * placement's slot ids, video or image as the placement says, cached per list position.
 */
public class ADHomeRecommendUtils extends ADExpressUtils {

    private static ADHomeRecommendUtils utils;

    public static ADHomeRecommendUtils ins() {
        if (utils == null)
            utils = new ADHomeRecommendUtils();
        return utils;
    }

    public void loadRecommendGDTAd(Context context, ViewGroup adContainer, int isvideo, int position, HashMap<Integer, View> viewCache) {
        // An isvideo of 1 selects the video slot; any other value, 0 or 2 alike, selects the image
        // slot.
        loadGDTExpressAd(context, adContainer, "adRecommend", slotId(recommendCode(), true, isvideo == 1), position, viewCache);
    }

    public void loadRecommendCSJAd(Context context, ViewGroup adContainer, int isvideo, int position, HashMap<Integer, View> viewCache) {
        loadCSJExpressAd(context, adContainer, "adRecommend", slotId(recommendCode(), false, isvideo == 1), position, viewCache);
    }

    /**
     * Returns the recommend placement's code from the loaded ad config, or null when the config
     * has no recommend entry.
     */
    static TvADEntry.ADCode recommendCode() {
        TvADEntry.RecommendBean bean = TvADEntry.loadADInfo().getRecommend();
        return bean == null ? null : bean.getHd();
    }
}
