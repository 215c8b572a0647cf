/*
 * Checks the update prompt at start-up by launching the main screen twice against the same TestApp
 * server. The first launch uses the seeded config, the second uses a config whose version block
 * asks for a newer build. shown() scans every dialog Robolectric has recorded, so it works
 * whatever order the start-up dialogs open in. In the first launch, waiting for LaterDialog proves
 * the start got past the version check before the test asserts that no update dialog is up.
 */
package com.video.lizhi.future.main.acitivity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.aldano.library.LaterDialog;
import com.aldano.library.R;
import com.aldano.library.dialog.UpdataDialog;
import com.google.gson.JsonObject;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2: on start the main screen asks the server for the latest version and offers the update only
 * when the server's version is newer than the app's versionCode (1).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Rule
    public TestApp app = new TestApp();

    /**
     * True only if a dialog of the given class, or a subclass of it, is still showing; a dialog
     * that was shown and then dismissed doesn't count.
     */
    private static boolean shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        // the seed server's version is the app's own: no update, the start goes on to the notice
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the start never reached the notice", () -> shown(LaterDialog.class));
        assertFalse(shown(UpdataDialog.class));

        // the server now has version 2 ("1.1.0")
        app.serve("config.json", config -> {
            // The callback edits the parsed config in place before it is served. "version" is set
            // to "2", which is above the app's versionCode 1, and "version_code" is the display
            // string that ends up in the dialog title, as the last assertion checks.
            JsonObject version = config.getAsJsonObject().getAsJsonObject("version");
            version.addProperty("version", "2");
            version.addProperty("version_code", "1.1.0");
            version.addProperty("download_url", "http://127.0.0.1/download/lizhi-1.1.0.apk");
        });

        // A fresh activity is built because the version is asked for on start; the already running
        // first screen would not see the changed config.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("no update offered", () -> shown(UpdataDialog.class));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
    }
}
