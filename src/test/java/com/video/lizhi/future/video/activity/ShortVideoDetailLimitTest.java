package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.InterceptUtil;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.JieSuoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J8: a user who has reached the day's 50 unlock videos gets the limit notice instead of the
 * episode sheet or the unlock dialog, and locked episodes stay blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailLimitTest {

    private static final String MOBILE = "13800000001"; // seed user 10001
    private static final String LIMIT = "当日已达最大解锁次数，请明日解锁";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // the server counts 50 unlock videos for the user today
        File data = folder.newFolder("server");
        for (File seed : new File("stubs/server").listFiles()) {
            Files.copy(seed.toPath(), data.toPath().resolve(seed.getName()));
        }
        JsonArray users = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data.getPath(), "users.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        users.get(0).getAsJsonObject().addProperty("video", 50);
        Files.write(Paths.get(data.getPath(), "users.json"), users.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lizhi.server.data", data.getPath());
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("lizhi.server.data");
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        // the tap and ad-request guards are static, and the next test's clock starts over
        forget(ClickUtil.class.getDeclaredField("lastClickTime"), -ClickUtil.FAST_CLICK_WINDOW_MS);
        forget(InterceptUtil.class.getDeclaredField("lastTime"), -InterceptUtil.WINDOW_MS);
    }

    private static void forget(Field lastTime, long initial) throws IllegalAccessException {
        lastTime.setAccessible(true);
        lastTime.setLong(null, initial);
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static boolean unlockOffered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof JieSuoDialog) {
                return true;
            }
        }
        return false;
    }

    private boolean played(int episode) {
        return server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("video/play/play")
                && r.getAsJsonObject("params").get("number").getAsString().equals(String.valueOf(episode)));
    }

    @Test
    public void dailyLimitRefusesTheSheetAndKeepsTheNextLockedEpisodeBlocked() throws Exception {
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
        assertEquals(50, UserManager.ins().getLoginUser().getVideo());

        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5441950.json", null);
        DPSdk.start((success, msg) -> { });
        List<DPDrama> feed = new ArrayList<>();
        DPSdk.factory().requestAllDrama(1, 21, true, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra) {
                feed.addAll(dramas);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShortVideoDetailActivity.instens(RuntimeEnvironment.getApplication(), feed.get(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoDetailActivity screen = controller.get();
        waitFor("player not started", () -> played(1));

        // the episode sheet is refused
        screen.findViewById(R.id.pop_tv_back).performClick();
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertNull("episode sheet opened", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // the five free episodes play through; episode 6 is blocked with the notice and no unlock ad
        ShadowToast.reset();
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(20);
        }
        assertTrue("episode 5 not played", played(5));
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertEquals("第6集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse("unlock dialog shown", unlockOffered());
        assertFalse("episode 6 played", played(6));
        controller.pause().stop().destroy();
    }
}
