/*
 * A second class name for ScreenUtil's static members; adds nothing.
 */
package com.video.lizhi;

/**
 * The name the user-centre ad loader uses for the settings of {@link ScreenUtil}.
 */
public class GlobalConfig extends ScreenUtil {

    private GlobalConfig() {
    }
}
