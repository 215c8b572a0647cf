/*
 * Adds nothing to Logger; the private constructor keeps it from being instantiated.
 */
package com.aldano.library.log;

/**
 * The name the ad adapters log under: {@link Logger}'s calls (d, print, trace).
 */
public final class LogUtil extends Logger {

    private LogUtil() {
    }
}
