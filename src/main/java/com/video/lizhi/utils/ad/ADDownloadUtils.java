/*
 * Picks the image slot id of the user placement for the requested network and hands it to the
 * shared express loaders. It passes position -1 and no cache, so the download screen never reuses
 * an ad view.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.TvADEntry;

/**
 * The ad on the download-cache screen: a GDT or CSJ image express ad from the user placement's
 * slot ids.
 */
public class ADDownloadUtils extends ADExpressUtils {

    private static ADDownloadUtils utils;

    public static ADDownloadUtils ins() {
        if (utils == null)
            utils = new ADDownloadUtils();
        return utils;
    }

    public void loadDownloadGDTAD(Activity activity, ViewGroup adContainer) {
        loadGDTExpressAd(activity, adContainer, "adDownload", slotId(userCode(), true, false), -1, null);
    }

    public void loadDownloadCSJAD(Activity activity, ViewGroup adContainer) {
        loadCSJExpressAd(activity, adContainer, "adDownload", slotId(userCode(), false, false), -1, null);
    }

    private TvADEntry.ADCode userCode() {
        // With no user entry the code is null, slotId returns null, and the load is made with a
        // null slot id.
        TvADEntry.UserBean bean = TvADEntry.loadADInfo().getUser();
        return bean == null ? null : bean.getHd();
    }
}
