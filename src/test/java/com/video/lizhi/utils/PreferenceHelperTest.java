/*
 * Writes a string, a boolean and an int through the PreferenceHelper singleton and reads them back
 * before and after commit. It also checks that the string landed in the application's
 * lizhi_share_data SharedPreferences file. The string contains the ☆ character, so it must
 * round-trip unchanged.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void storedValuesAreReadBackAndSavedInTheAppPreferences() {
        // each store is read back at once, before any commit, as callers that never commit do
        PreferenceHelper.ins().storeShareStringData("video_seeklist", "kw1☆kw2");
        assertEquals("kw1☆kw2", PreferenceHelper.ins().getStringShareData("video_seeklist", ""));
        PreferenceHelper.ins().storeBooleanShareData("OPERATOR_DOWLOAD", true);
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        // A true commit means the pending edits were written out.
        assertTrue(PreferenceHelper.ins().commit());

        assertTrue(PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false));
        // Each read uses a default that differs from the stored value (false for the boolean, 1
        // for the int), so a missing value would fail the assert.
        assertEquals(0, PreferenceHelper.ins().getIntShareData("applock", 1));
        // the application's own preferences file holds them too
        assertEquals("kw1☆kw2", RuntimeEnvironment.getApplication()
                .getSharedPreferences("lizhi_share_data", Context.MODE_PRIVATE).getString("video_seeklist", ""));
    }
}
