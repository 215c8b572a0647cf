/*
 * Loads the notice dialog's ad through the shared CSJ express loader under the analytics name
 * adLetter, with position -1 and no cache.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.TvADEntry;

/**
 * The ad inside the message-notice dialog: a CSJ image express ad from the letter placement's slot
 * ids.
 */
public class ADLetterUtils extends ADExpressUtils {

    private static ADLetterUtils utils;

    public static ADLetterUtils ins() {
        if (utils == null)
            utils = new ADLetterUtils();
        return utils;
    }

    public void loadLetterCSJAd(Activity activity, ViewGroup adContainer) {
        TvADEntry.LetterBean bean = TvADEntry.loadADInfo().getLetter();
        // A missing letter entry yields a null slot id, which is passed to the loader as is.
        loadCSJExpressAd(activity, adContainer, "adLetter", slotId(bean == null ? null : bean.getHd(), false, false), -1, null);
    }
}
