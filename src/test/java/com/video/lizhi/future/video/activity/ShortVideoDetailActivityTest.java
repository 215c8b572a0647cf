package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.InterceptUtil;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.video.lizhi.R;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J8: a logged-in user opens a drama from the feed, picks a locked episode, watches the reward ad
 * and the server's unlock lets the episode play.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    private static final String PHONE = "13900005678";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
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

    /** Logs a user in by SMS code, as SmsLoginTest does. */
    private void logIn() throws Exception {
        List<String> data = new ArrayList<>();
        StringResponseCallback reply = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                data.add(code == 200 ? response : null);
                return false;
            }
        };
        API_User.ins().sendCode("", "", PHONE, 1, reply);
        waitFor("no SMS code sent", () -> data.size() == 1);
        API_User.ins().login_note("", PHONE, server.lastSmsCode(PHONE), reply);
        waitFor("no login reply", () -> data.size() == 2);
        UserManager.ins().saveUserInfo(User.formatUser(data.get(1)));
    }

    @Test
    public void rewardAdUnlocksALockedEpisode() throws Exception {
        logIn();
        // The main screen starts the drama SDK; the feed lists its dramas.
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
        DPDrama drama = feed.get(0);

        ShortVideoDetailActivity.instens(RuntimeEnvironment.getApplication(), drama);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoDetailActivity screen = controller.get();
        TextView title = screen.findViewById(R.id.tv_title);
        waitFor("player not started", () -> title.getText().toString().equals("山河故人归.共60集"));

        // The episode sheet: episodes past the free five are locked; tap episode 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.findViewById(R.id.pop_tv_back).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no episode sheet", sheet);
        RecyclerView grid = sheet.getContentView().findViewById(R.id.video_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();

        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("看视频解锁6-7集剧情", ((TextView) unlock.findViewById(R.id.tv_des)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        unlock.findViewById(R.id.iv_btn).performClick();

        // The reward ad plays and closes, the server unlocks, and the player goes on to episode 6.
        waitFor("episode 6 not played", () -> server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("video/play/play")
                && r.getAsJsonObject("params").get("number").getAsString().equals("6")));
        assertEquals(7, server.unlockedEpisodes(UserManager.ins().getLoginUser().getUid(), drama.id));
        assertEquals("第6集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        controller.pause();
        assertTrue(DramaHistoryStore.load(), DramaHistoryStore.load().contains("\"index\":6"));
        controller.stop().destroy();
    }
}
