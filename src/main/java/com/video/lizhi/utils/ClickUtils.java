/*
 * Gives the library's tap guard an app-local name, with no members of its own.
 */
package com.video.lizhi.utils;

import com.aldano.library.util.ClickUtil;

/**
 * The app's name for the repeated-tap guard of {@link ClickUtil}: one window for both names.
 */
public class ClickUtils extends ClickUtil {

    private ClickUtils() {
    }
}
