/*
 * Lazily creates one shared DLUtils using double-checked locking on a volatile field.
 */
package com.video.lizhi.utils;

public class DLUtils {

    private static volatile DLUtils api;

    public static DLUtils ins() {
        if (api == null)
            synchronized (DLUtils.class) {
                if (api == null)
                    api = new DLUtils();
            }
        return api;
    }
}
