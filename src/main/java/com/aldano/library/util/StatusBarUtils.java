package com.aldano.library.util;

/**
 * The name the user center sets its status bar mode under: {@link StatusBarUtil}.
 */
public final class StatusBarUtils extends StatusBarUtil {

    private StatusBarUtils() {
    }
}
