package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.waitFor;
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

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * J8: a logged-in user opens a drama from the feed, picks a locked episode, watches the reward ad
 * and the server's unlock lets the episode play.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    private static final String PHONE = "13900005678";

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void rewardAdUnlocksALockedEpisode() throws Exception {
        app.logIn(PHONE);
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
        waitFor("episode 6 not played", () -> app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("video/play/play")
                && r.getAsJsonObject("params").get("number").getAsString().equals("6")));
        assertEquals(7, app.server.unlockedEpisodes(UserManager.ins().getLoginUser().getUid(), drama.id));
        assertEquals("第6集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        controller.pause();
        assertTrue(DramaHistoryStore.load(), DramaHistoryStore.load().contains("\"index\":6"));
        controller.stop().destroy();
    }
}
