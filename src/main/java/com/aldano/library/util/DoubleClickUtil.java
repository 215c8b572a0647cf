/*
 * Adds nothing; its calls share ClickUtil's one timestamp and window.
 */
package com.aldano.library.util;

/**
 * The name the main screen guards its ad banner with: {@link ClickUtil}.
 */
public final class DoubleClickUtil extends ClickUtil {

    private DoubleClickUtil() {
    }
}
