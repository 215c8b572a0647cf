package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldano.library.LaterDialog;
import com.aldano.library.R;
import com.aldano.library.base.AppStatusManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J1: on start the main screen shows the server's notice by its show rule: 1 once per notice id,
 * 2 once a day, 3 on every start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNoticeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void passSplash() {
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("lizhi.server.data");
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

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
        if (server != null) {
            server.stop();
        }
        File data = folder.newFolder();
        for (File seed : new File("stubs/server").listFiles()) {
            Files.copy(seed.toPath(), data.toPath().resolve(seed.getName()));
        }
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data.getPath(), "config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject later = config.getAsJsonObject("later");
        later.addProperty("id", id);
        later.addProperty("title", "公告" + id);
        later.addProperty("show_rule", showRule);
        Files.write(Paths.get(data.getPath(), "config.json"), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lizhi.server.data", data.getPath());
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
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
        notice.findViewById(R.id.later_btn).performClick();
        waitFor("closing the notice did not go on", () -> history.getVisibility() == View.GONE);
        assertFalse(notice.isShowing());
        return true;
    }

    @Test
    public void onceNoticeShowsAgainOnlyForANewId() throws Exception {
        serveNotice(1, 1);
        assertTrue("first start shows the notice", startShowsNotice());
        assertFalse("notice 1 shown again", startShowsNotice());

        serveNotice(2, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("notice 2 not shown", () -> shownNotice() != null);
        assertEquals("公告2", ((TextView) shownNotice().findViewById(R.id.later_title)).getText().toString());
    }

    @Test
    public void dailyNoticeShowsOnceADayAndStandingNoticeEveryStart() throws Exception {
        serveNotice(5, 2);
        assertTrue("first start of the day shows the notice", startShowsNotice());
        assertFalse("notice shown twice the same day", startShowsNotice());
        // the notice was last seen yesterday
        PreferenceHelper.ins().storeShareStringData("main_messeger", (System.currentTimeMillis() / 1000 - 24 * 60 * 60) + "");
        assertTrue("the next day shows the notice", startShowsNotice());

        serveNotice(6, 3);
        assertTrue(startShowsNotice());
        assertTrue("a standing notice shows on every start", startShowsNotice());
    }
}
