package com.video.lizhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app in Robolectric from its manifest and prints what it
 * shows. The launcher activity is not in the build yet, so it starts the application alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + "; the launcher activity (future.main.acitivity.SplashActivity) is not in the build yet.");
    }
}
