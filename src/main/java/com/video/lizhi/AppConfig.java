/*
 * Gives ScreenUtil's static members a second class name, adding nothing.
 */
package com.video.lizhi;

/**
 * The name the feed-ad loader uses for the settings of {@link ScreenUtil}.
 */
public class AppConfig extends ScreenUtil {

    private AppConfig() {
    }
}
