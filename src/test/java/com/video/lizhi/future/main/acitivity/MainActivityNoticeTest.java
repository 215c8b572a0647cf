/*
 * Serves config.json with a changed later notice, starts MainActivity, and checks whether a
 * LaterDialog shows, for show rules 1, 2 and 3. startShowsNotice waits until either the notice is
 * showing or the history overlay has gone. It closes the notice by its button and reports whether
 * one was shown. The app's stored state carries what was seen from one start to the next within a
 * test.
 */
package com.video.lizhi.future.main.acitivity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.aldano.library.LaterDialog;
import com.aldano.library.R;
import com.google.gson.JsonObject;
import com.video.lizhi.TestApp;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1: on start the main screen shows the server's notice by its show rule: 1 once per notice id,
 * 2 once a day, 3 on every start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNoticeTest {

    @Rule
    public TestApp app = new TestApp();

    /**
     * Returns the first dialog that is a LaterDialog and still showing, or null; closed notices
     * from earlier starts are passed over.
     */
    private static LaterDialog shownNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LaterDialog && dialog.isShowing()) {
                return (LaterDialog) dialog;
            }
        }
        return null;
    }

    /** Serves the seed data with the given notice. */
    private void serveNotice(int id, int showRule) throws Exception {
        // Each call restarts the server on a fresh seed copy with later's id, title and show_rule
        // replaced.
        app.serve("config.json", config -> {
            JsonObject later = config.getAsJsonObject().getAsJsonObject("later");
            later.addProperty("id", id);
            later.addProperty("title", "公告" + id);
            later.addProperty("show_rule", showRule);
        });
    }

    /** Starts the main screen; true if it showed the notice, which is then closed by its button. */
    private static boolean startShowsNotice() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View history = main.findViewById(com.video.lizhi.R.id.rl_his_video);
        // the start ends with the history overlay (gone, nothing watched), after the notice closes
        waitFor("the start never got past the notice", () -> shownNotice() != null || history.getVisibility() == View.GONE);
        LaterDialog notice = shownNotice();
        if (notice == null) {
            return false;
        }
        // Closing the notice must let the start go on until the history overlay is gone.
        notice.findViewById(R.id.later_btn).performClick();
        waitFor("closing the notice did not go on", () -> history.getVisibility() == View.GONE);
        assertFalse(notice.isShowing());
        return true;
    }

    @Test
    public void onceNoticeShowsAgainOnlyForANewId() throws Exception {
        serveNotice(1, 1);
        assertTrue("first start shows the notice", startShowsNotice());
        // Same id under rule 1: the second start must not show it.
        assertFalse("notice 1 shown again", startShowsNotice());

        serveNotice(2, 1);
        // Left open, since only its title is checked.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("notice 2 not shown", () -> shownNotice() != null);
        // The title is "公告" followed by the id, so notice 2 reads "公告2".
        assertEquals("公告2", ((TextView) shownNotice().findViewById(R.id.later_title)).getText().toString());
    }

    @Test
    public void dailyNoticeShowsOnceADayAndStandingNoticeEveryStart() throws Exception {
        // Rule 2: shown on the first start, not on a second start the same day.
        serveNotice(5, 2);
        assertTrue("first start of the day shows the notice", startShowsNotice());
        assertFalse("notice shown twice the same day", startShowsNotice());
        // the notice was last seen yesterday
        PreferenceHelper.ins().storeShareStringData("main_messeger", (System.currentTimeMillis() / 1000 - 24 * 60 * 60) + "");
        // main_messeger holds a time in seconds; now minus 86400 s makes the next start fall on a
        // new day.
        assertTrue("the next day shows the notice", startShowsNotice());

        // Rule 3 with a new id must show on the first start and again on the next.
        serveNotice(6, 3);
        assertTrue(startShowsNotice());
        assertTrue("a standing notice shows on every start", startShowsNotice());
    }
}
