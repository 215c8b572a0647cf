/*
 * Checks that a user the server already counts at 50 unlock videos for the day is refused more
 * unlocking on the short-drama detail screen. The setup patches the served user record before each
 * test. The test then logs in over the API and saves that user, starts the drama SDK and takes the
 * first drama of its feed. It opens the detail screen with that drama and drives the main looper,
 * asserting on toasts, popups, dialogs and the play reports the test server collects. The episode
 * sheet is tried first, then playback is run on until episode 6.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.aldano.library.callback.StringResponseCallback;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.JieSuoDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * J8: a user who has reached the day's 50 unlock videos gets the limit notice instead of the
 * episode sheet or the unlock dialog, and locked episodes stay blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailLimitTest {

    private static final String MOBILE = "13800000001"; // seed user 10001
    /**
     * Compared verbatim with the latest toast, so any change to the screen's wording must be made
     * here too.
     */
    private static final String LIMIT = "当日已达最大解锁次数，请明日解锁";

    @Rule
    public TestApp app = new TestApp();

    /**
     * Runs before each test under the TestApp rule, so the patched record is in place before the
     * login request is made.
     */
    @Before
    public void serveFiftyUnlocks() throws Exception {
        // the server counts 50 unlock videos for the user today, and 120 watch-ring rounds (no ring stops the drama)
        app.serve("users.json", users -> {
            // Only the first element of the users array is patched, so the login below must
            // resolve to that record for the assertion on getVideo to hold.
            users.getAsJsonArray().get(0).getAsJsonObject().addProperty("video", 50);
            users.getAsJsonArray().get(0).getAsJsonObject().addProperty("circle_num", 120);
        });
    }

    /**
     * Scans every dialog Robolectric recorded as shown, not just the latest one, so an unlock
     * dialog that was shown and closed again during idling still counts.
     */
    private static boolean unlockOffered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof JieSuoDialog) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any request the test server recorded went to a path ending in video/play/play with
     * params.number equal to the episode as a string; for example played(5) matches number "5".
     */
    private boolean played(int episode) {
        return app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("video/play/play")
                && r.getAsJsonObject("params").get("number").getAsString().equals(String.valueOf(episode)));
    }

    @Test
    public void dailyLimitRefusesTheSheetAndKeepsTheNextLockedEpisodeBlocked() throws Exception {
        // A one-element array lets the anonymous callback write the reply; null means no reply yet
        // and "" means a non-200 code, so the wait below ends either way.
        String[] login = new String[1];
        API_User.ins().login("", "", MOBILE, "123456", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                login[0] = code == 200 ? response : "";
                return false;
            }
        });
        waitFor("no login reply", () -> login[0] != null);
        UserManager.ins().saveUserInfo(User.formatUser(login[0]));
        // Confirms the patched count of 50 reached the saved user before the screen reads it.
        assertEquals(50, UserManager.ins().getLoginUser().getVideo());

        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5441950.json", null);
        DPSdk.start((success, msg) -> { });
        List<DPDrama> feed = new ArrayList<>();
        // Asks for page 1 with 21 dramas; the callback only appends, and if onError runs instead
        // the feed stays empty and feed.get(0) throws.
        DPSdk.factory().requestAllDrama(1, 21, true, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra) {
                feed.addAll(dramas);
            }
        });
        // Idling the main looper lets a callback posted there run before feed.get(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        // instens starts the screen through the application context; Robolectric only records that
        // intent, so it is taken back and the activity is built from it with setup.
        ShortVideoDetailActivity.instens(RuntimeEnvironment.getApplication(), feed.get(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoDetailActivity screen = controller.get();
        waitFor("player not started", () -> played(1));
        assertFalse("watch ring shown", screen.findViewById(R.id.red_view).isShown());

        // the episode sheet is refused
        screen.findViewById(R.id.pop_tv_back).performClick();
        // The sheet button must answer with the limit toast instead of opening anything.
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertNull("episode sheet opened", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // the five free episodes play through; episode 6 is blocked with the notice and no unlock ad
        ShadowToast.reset();
        // Runs up to 40 rounds of 10 simulated seconds (400 s of looper time), stopping at the
        // first toast; the 20 ms real sleep gives work on other threads time between rounds.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(20);
        }
        assertTrue("episode 5 not played", played(5));
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        // The screen has moved to episode 6 even though it was refused.
        assertEquals("第6集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        // Five more simulated seconds give a late unlock dialog or play request the chance to
        // appear before the negative checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("unlock dialog shown", unlockOffered());
        assertFalse("episode 6 played", played(6));
        // Takes the screen through the rest of its lifecycle so it does not carry into the next
        // test.
        controller.pause().stop().destroy();
    }
}
