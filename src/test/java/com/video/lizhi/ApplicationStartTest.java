/*
 * Checks that Robolectric creates the manifest's application as GameVideoApplication and that the
 * static GameVideoApplication.instance holds that very object, so code reading instance gets the
 * running application.
 */
package com.video.lizhi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void manifestStartsTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameVideoApplication);
        assertSame(RuntimeEnvironment.getApplication(), GameVideoApplication.instance);
    }
}
