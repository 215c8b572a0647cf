/*
 * Adds nothing; static calls through it resolve to DensityUtil's methods.
 */
package com.aldano.library.util;

/**
 * The name some adapters convert between dp and px under: {@link DensityUtil}.
 */
public final class DisplayUtil extends DensityUtil {

    private DisplayUtil() {
    }
}
