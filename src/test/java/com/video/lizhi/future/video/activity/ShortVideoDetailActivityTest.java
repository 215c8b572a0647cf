/*
 * Robolectric tests play a drama in ShortVideoDetailActivity and check episode unlocking and the
 * watch ring against the TestApp server. Most tests log in and go through openFirstDrama, which
 * builds MainActivity and opens the first feed row. The last test starts the drama SDK and the
 * screen by hand while logged out. pickFromTheEpisodeSheet opens the episode popup and taps a
 * zero-based position, so position 5 is episode 6. Each test drives the activity's lifecycle
 * through its ActivityController, and pausing and destroying it both take part in the checks.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.core.event.EventManager;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.data.drama.history.DramaHistoryStore;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.reward.AdRewardData;
import com.video.lizhi.utils.CircleProgreeUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.JieSuoSuccessDialog;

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

/**
 * J8: a logged-in user opens a drama from the feed, picks a locked episode, watches the reward ad
 * and the server's unlock lets the episode play.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    private static final String PHONE = "13800000001"; // seed user 10001 with 12.5 in red packets

    /**
     * The rule provides logIn and the server whose reports, unlocked episodes and stored balances
     * the tests read.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * The main screen is kept after opening the drama, so its home chips can be read once the
     * detail screen has changed the balances.
     */
    private MainActivity main;

    /** Opens the episode sheet and taps the episode at the given position. */
    private static void pickFromTheEpisodeSheet(ShortVideoDetailActivity screen, int position) {
        // Five seconds of looper time let the player settle before pop_tv_back opens the sheet,
        // which is read as the application's latest PopupWindow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.findViewById(R.id.pop_tv_back).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no episode sheet", sheet);
        RecyclerView grid = sheet.getContentView().findViewById(R.id.video_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A second idle lays out the episode grid so the holder at the position exists before it
        // is tapped.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The main screen starts the drama SDK; its feed (tab 0) lists the dramas; the first is opened. */
    private ActivityController<ShortVideoDetailActivity> openFirstDrama() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_community);
        // The feed loads asynchronously, so its first row is tapped only once at least one child
        // exists.
        waitFor("no feed", () -> feed.getChildCount() > 0);
        click(feed.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
    }

    @Test
    public void rewardAdUnlocksALockedEpisode() throws Exception {
        app.logIn(PHONE);
        ActivityController<ShortVideoDetailActivity> controller = openFirstDrama();
        ShortVideoDetailActivity screen = controller.get();
        TextView title = screen.findViewById(R.id.tv_title);
        // The title reads the drama name and its episode count once the player has started.
        waitFor("player not started", () -> title.getText().toString().equals("山河故人归.共60集"));
        assertEquals("第1集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());

        // The episode sheet: episodes past the free five are locked; tap episode 6.
        pickFromTheEpisodeSheet(screen, 5);

        Dialog unlock = ShadowDialog.getLatestDialog();
        // Tapping episode 6 shows the unlock dialog, which offers episodes 6 and 7 for watching a
        // video.
        assertEquals("看视频解锁6-7集剧情", ((TextView) unlock.findViewById(R.id.tv_des)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        unlock.findViewById(R.id.iv_btn).performClick();

        // The reward ad plays and closes, the server unlocks, and the player goes on to episode 6.
        waitFor("episode 6 not played", () -> app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("video/play/play")
                && r.getAsJsonObject("params").get("number").getAsString().equals("6")));
        String uid = UserManager.ins().getLoginUser().getUid();
        // The server records episodes up to 7 as unlocked for this user and drama 7001.
        assertEquals(7, app.server.unlockedEpisodes(uid, 7001));
        assertEquals("第6集|已完结", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        // The success dialog shows the reward and closes; the feed's chips show the server's balances.
        assertEquals("恭喜成功解锁7集", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.take_title)).getText().toString());
        waitFor("success dialog not closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Each chip reads the server's stored amount as a double plus 元, so a value of 12.5 shows
        // as 12.5元.
        assertEquals(app.server.user(uid).get("wechat_money").getAsDouble() + "元", ((TextView) main.findViewById(R.id.home_tv_we_chat)).getText().toString());
        assertEquals(app.server.user(uid).get("redenvelope_money").getAsDouble() + "元", ((TextView) main.findViewById(R.id.home_tv_pack)).getText().toString());
        // Pausing the screen saves the watch history, which must then record episode index 6.
        controller.pause();
        assertTrue(DramaHistoryStore.load(), DramaHistoryStore.load().contains("\"index\":6"));
        controller.stop().destroy();
    }

    @Test
    public void theWatchRingCountsRoundsWhileTheDramaPlays() throws Exception {
        app.logIn(PHONE);
        String uid = UserManager.ins().getLoginUser().getUid();
        ActivityController<ShortVideoDetailActivity> controller = openFirstDrama();
        TextView rounds = controller.get().findViewById(R.id.tv_num);
        // The watch ring's view is the first child of red_view, and it is visible from the start.
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.red_view)).getChildAt(0).isShown());
        assertEquals("0/3", rounds.getText().toString());
        // A round of the drama playing fills the ring once; the server pays it and the chip shows it.
        waitFor("no round", () -> rounds.getText().toString().equals("1/3"));
        TextView chip = controller.get().findViewById(R.id.home_tv_we_chat);
        // One full round raises circle_num on the server to 1, and the chip then shows the new
        // wechat_money.
        waitFor("round not paid", () -> app.server.user(uid).get("circle_num").getAsInt() == 1
                && chip.getText().toString().equals(app.server.user(uid).get("wechat_money").getAsDouble() + "元"));
        // Paused, the ring stops.
        controller.pause();
        // Two full round times pass while paused, and the count stays at 1/3, so no round ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 * CircleProgreeUtils.ROUND_TIME));
        assertEquals("1/3", rounds.getText().toString());
        controller.stop().destroy();
    }

    @Test
    public void leavingWhileTheUnlockIsPendingShowsNothingAfterwards() throws Exception {
        app.logIn(PHONE);
        ActivityController<ShortVideoDetailActivity> controller = openFirstDrama();
        TextView title = controller.get().findViewById(R.id.tv_title);
        waitFor("player not started", () -> title.getText().toString().equals("山河故人归.共60集"));
        // Holding app.server's monitor keeps the server from answering until this block ends,
        // after the screen is destroyed.
        synchronized (app.server) { // the server answers the unlock only after the user has left
            EventManager.getInstance().sendEvent(6240, 7, 2, new AdRewardData()); // the reward ad was watched
            shadowOf(Looper.getMainLooper()).idle();
            // The whole lifecycle ends while the unlock request is still unanswered.
            controller.pause().stop().destroy();
        }
        waitFor("unlock not answered", () -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast still appears once the answer arrives, but no JieSuoSuccessDialog is shown for
        // the destroyed screen.
        assertFalse(ShadowDialog.getLatestDialog() instanceof JieSuoSuccessDialog);
        assertEquals(7, app.server.unlockedEpisodes(UserManager.ins().getLoginUser().getUid(), 7001));
    }

    @Test
    public void theWatchRingGoesOnAfterAQuickPauseAndResume() throws Exception {
        app.logIn(PHONE);
        ActivityController<ShortVideoDetailActivity> controller = openFirstDrama();
        TextView rounds = controller.get().findViewById(R.id.tv_num);
        // The ring has started; the screen is paused and resumed at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().resume();
        // After pausing and resuming at once, the ring still completes its first round.
        waitFor("ring stopped after the resume", () -> rounds.getText().toString().equals("1/3"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aLoggedOutViewerPicksAnEpisodeFromTheSheet() throws Exception {
        // The drama is built by hand because no feed is opened while logged out. Its id 7001 and
        // 60 episodes match the drama the other tests open.
        DPDrama drama = new DPDrama();
        drama.id = 7001;
        drama.title = "山河故人归";
        drama.total = 60;
        // The SDK is initialised and started directly, since MainActivity, which starts it in the
        // other tests, is never built here.
        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5441950.json", null);
        DPSdk.start((success, msg) -> { });
        // opened from the watch history after logging out
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("drama", new Gson().toJson(drama));
        // The drama is passed as JSON in the "drama" extra, as when the screen is opened from the
        // watch history.
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoDetailActivity screen = controller.get();
        TextView number = screen.findViewById(R.id.tv_number);
        waitFor("player not started", () -> number.getText().toString().equals("第1集|已完结"));
        // Position 2 is episode 3, within the free five, so it plays without an unlock dialog.
        pickFromTheEpisodeSheet(screen, 2);
        waitFor("episode 3 not played", () -> number.getText().toString().equals("第3集|已完结"));
        controller.pause().stop().destroy();
    }
}
