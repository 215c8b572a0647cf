/*
 * Thin entry points that pick the recommend placement's slot id and hand the whole load,
 * statistics included, to the inherited express loaders under the name "adDetailRecommend". The
 * two methods differ only in the network flag given to slotId.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * The ad rows of the recommendations under a video: the recommend placement's GDT or CSJ express
 * ad, as on the home lists, recorded under its own statistics name.
 */
public class ADVideoDetailRecommendUtils extends ADExpressUtils {

    private static ADVideoDetailRecommendUtils utils;

    public static ADVideoDetailRecommendUtils ins() {
        if (utils == null)
            utils = new ADVideoDetailRecommendUtils();
        return utils;
    }

    /**
     * isvideo 1 selects the video slot and any other value the image slot; position and
     * cachedViews are passed through unchanged.
     */
    public void loadRecommendGDTAd(Context context, ViewGroup adContainer, int isvideo, int position, HashMap<Integer, View> cachedViews) {
        loadGDTExpressAd(context, adContainer, "adDetailRecommend", slotId(ADHomeRecommendUtils.recommendCode(), true, isvideo == 1), position, cachedViews);
    }

    public void loadRecommendCSJAd(Context context, ViewGroup adContainer, int isvideo, int position, HashMap<Integer, View> cachedViews) {
        loadCSJExpressAd(context, adContainer, "adDetailRecommend", slotId(ADHomeRecommendUtils.recommendCode(), false, isvideo == 1), position, cachedViews);
    }
}
