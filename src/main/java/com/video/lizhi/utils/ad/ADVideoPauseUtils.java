/*
 * The GDT and CSJ loaders share pauseCode and the inherited express loading, and differ only in
 * the network flag given to slotId. Both always ask for the image slot (third argument false).
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.TvADEntry;

/**
 * The ad shown over the player while a video is paused: a GDT or CSJ image express ad from the
 * video-pause placement's slot ids.
 */
public class ADVideoPauseUtils extends ADExpressUtils {

    private static ADVideoPauseUtils utils;

    public static ADVideoPauseUtils ins() {
        if (utils == null)
            utils = new ADVideoPauseUtils();
        return utils;
    }

    public void loadPauseGDTAd(Activity activity, ViewGroup adContainer) {
        // -1 and null: no list position and no view cache are passed to the loader.
        loadGDTExpressAd(activity, adContainer, "adVideoPause", slotId(pauseCode(), true, false), -1, null);
    }

    public void loadPauseCSJAd(Activity activity, ViewGroup adContainer) {
        loadCSJExpressAd(activity, adContainer, "adVideoPause", slotId(pauseCode(), false, false), -1, null);
    }

    private TvADEntry.ADCode pauseCode() {
        TvADEntry.VideoPauseBean bean = TvADEntry.loadADInfo().getVideopause();
        // null when the config has no videopause entry, and slotId then gets that null.
        return bean == null ? null : bean.getHd();
    }
}
