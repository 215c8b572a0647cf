/*
 * Forwards Kotlin error logs to the library logger.
 */
package com.video.lizhi.utils;

import com.aldano.library.log.Logger;

/**
 * The Kotlin screens' log call: writes through {@link Logger}.
 */
public class KLOG {

    public static void e(Object msg) {
        Logger.e(msg);
    }
}
