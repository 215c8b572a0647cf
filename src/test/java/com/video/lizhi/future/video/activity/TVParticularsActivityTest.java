/*
 * Drives the long-video detail screen under Robolectric against the TestApp rule's stub server.
 * open() starts the screen the way the app does, through TVParticularsActivity.instens, then
 * builds the activity from the intent that call started. Before the lifecycle goes past create, it
 * swaps in a player view that records each link handed to setSource into played, and it returns
 * once the title shows text. The tests then tap views and check popups, toasts, started intents,
 * list contents and the reports the stub server received. Two tests change the stub's data or
 * login state through the rule before opening the screen.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.widget.recycle.ReboundRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J27: a long video's detail screen, opened as the app opens it, shows the server's details,
 * episodes and recommendations, and its taps do their jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class TVParticularsActivityTest {

    @Rule
    public TestApp app = new TestApp();

    /** The links the screens hand their player, in order. */
    private final List<String> played = new ArrayList<>();

    /**
     * The player is replaced after create, which the seek test shows has already set the field,
     * and before start, so the playback the screen starts later reaches the recording subclass.
     */
    private TVParticularsActivity open(String newsId) throws InterruptedException {
        TVParticularsActivity.instens(RuntimeEnvironment.getApplication(), newsId);
        // instens only starts the activity through the application, so the test takes the started
        // intent to give the screen the same extras the app would.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TVParticularsActivity> controller = Robolectric.buildActivity(TVParticularsActivity.class, intent).create();
        controller.get().superVodPlayerView = new MySuperPlayerView(controller.get()) { // the player shell, noting its links
            @Override
            public void setSource(String videoUrl, String videoTitle) {
                played.add(videoUrl);
            }
        };
        TVParticularsActivity screen = controller.start().postCreate(null).resume().visible().get();
        // Title text appears only once the details have been answered, so open returns a screen
        // with its data in place.
        waitFor("details not shown", () -> screen.findViewById(R.id.tv_title) != null
                && ((TextView) screen.findViewById(R.id.tv_title)).getText().length() > 0);
        return screen;
    }

    /**
     * Scrolls first and idles so the row is laid out and bound; otherwise
     * findViewHolderForAdapterPosition can return null for an off-screen position.
     */
    private static TextView recommended(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads every adapter position through recommended, so a row without a tv_title view would
        // throw instead of being skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(recommended(list, i).getText().toString());
        }
        return titles;
    }

    /**
     * Does no scrolling, so it is only used for episode rows that are already laid out.
     */
    private static int numberColor(RecyclerView episodes, int position) {
        return ((TextView) episodes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_number)).getCurrentTextColor();
    }

    @Test
    public void showsTheVideoAndPlaysThePickedEpisode() throws Exception {
        TVParticularsActivity screen = open("7101");
        assertEquals("江湖夜雨十年灯", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全40集", ((TextView) screen.findViewById(R.id.tv_pitch_number)).getText().toString());
        View episodeRow = screen.findViewById(R.id.rl_pitch_root);
        assertEquals(View.VISIBLE, episodeRow.getVisibility());

        click(episodeRow);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = ((ReboundRecyclerView) sheet.getContentView().findViewById(R.id.wrcl_root)).getRecyclerView();
        // The sheet lists every episode, 40 here, matching the episode count shown on the screen.
        assertEquals(40, grid.getAdapter().getItemCount());
        // Picking position 4, the fifth episode, closes the sheet and marks that number in the
        // screen's own episode row, while position 0 returns to the default color.
        click(grid.findViewHolderForAdapterPosition(4).itemView);
        assertFalse(sheet.isShowing());
        RecyclerView episodes = screen.findViewById(R.id.rv_pitch);
        assertEquals(Color.parseColor("#F1303C"), numberColor(episodes, 4));
        assertEquals(Color.parseColor("#333333"), numberColor(episodes, 0));

        RecyclerView list = screen.findViewById(R.id.rv_community);
        waitFor("no recommendations", () -> list.getAdapter().getItemCount() == 1 + 6 + 1); // the header, the other six videos, the footer
        assertEquals("山海江湖", recommended(list, 1).getText().toString()); // the other series first
        assertEquals("少年游", recommended(list, 6).getText().toString());
        // The title's parent also holds the cover, so the cover of the same recommendation is
        // tapped.
        click(((View) recommended(list, 1).getParent()).findViewById(R.id.iv_cover));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tap opens it after 100 ms
        assertEquals("7103", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("news_id"));
    }

    @Test
    public void collectsLikesCommentsAndOpensItsSheets() throws Exception {
        // Collecting, liking and commenting are checked with a logged-in user set up through the
        // rule.
        app.logIn("13912340088");
        TVParticularsActivity screen = open("7101");

        // Collect toggles: the first tap stores the collection and the second removes it, checked
        // through HistoryActivity.checkCollect each time.
        click(screen.findViewById(R.id.iv_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect_ic_select, shadowOf(screen.findViewById(R.id.iv_collect).getBackground()).getCreatedFromResId());
        assertTrue(HistoryActivity.checkCollect("7101"));
        click(screen.findViewById(R.id.iv_collect));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(HistoryActivity.checkCollect("7101"));

        click(screen.findViewById(R.id.iv_endorse));
        TextView likes = screen.findViewById(R.id.tv_endorse_num);
        // The like count changes only after the server answers, so the test waits for 1 before
        // checking its color.
        waitFor("like not counted", () -> likes.getText().toString().equals("1"));
        assertEquals(Color.parseColor("#F1303C"), likes.getCurrentTextColor());

        click(screen.findViewById(R.id.rl_coment));
        ListView comments = screen.findViewById(R.id.lv_comment);
        // The stub server serves two comments; after the one posted below, the list holds three,
        // with the new one at position 0 and the count text updated to 3.
        waitFor("comments not listed", () -> comments.getAdapter().getCount() == 2);
        click(screen.findViewById(R.id.rl_input_touch));
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("好看");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("comment not listed", () -> comments.getAdapter().getCount() == 3);
        assertTrue(comments.getAdapter().getItem(0).toString().endsWith("：好看"));
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_coment_num)).getText().toString());

        click(screen.findViewById(R.id.ll_intro));
        PopupWindow intro = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("演员: 林远,苏晚", ((TextView) intro.getContentView().findViewById(R.id.tv_origin)).getText().toString());
        click(intro.getContentView().findViewById(R.id.report));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7101", report.getStringExtra("news_id"));

        click(screen.findViewById(R.id.iv_dowload));
        PopupWindow downloads = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The download sheet counts as loaded once its loading view is gone, and it must still be
        // showing after that.
        waitFor("download list not loaded", () -> downloads.getContentView().findViewById(R.id.ll_loding).getVisibility() == View.GONE);
        assertTrue(downloads.isShowing());

        click(screen.findViewById(R.id.iv_share));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Under Robolectric that app is not installed, so the screen shows its not-installed toast
        // instead of sharing.
        click(screen.findViewById(R.id.share_wx));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsItsSeriesAndGuessYouLike() throws Exception {
        TVParticularsActivity screen = open("7101");
        RecyclerView series = screen.findViewById(R.id.rv_series);
        // The series lists three titles in the order asserted below, starting with the video being
        // shown.
        waitFor("series not listed", () -> series.getAdapter().getItemCount() == 3);
        assertEquals("江湖三部曲", ((TextView) screen.findViewById(R.id.tv_series_name)).getText().toString());
        assertEquals(Arrays.asList("江湖夜雨十年灯", "山海江湖", "江湖小厨"), titles(series));
        RecyclerView like = screen.findViewById(R.id.wl_your_like_list);
        waitFor("猜你喜欢 not listed", () -> like.getAdapter().getItemCount() == 6); // the released titles, best-rated first
        assertEquals("猜你喜欢", ((TextView) screen.findViewById(R.id.tv_your_like_tite)).getText().toString());
        assertEquals(Arrays.asList("北城往事", "江湖夜雨十年灯", "少年游", "山海江湖", "夜雨寄北", "江湖小厨"), titles(like));
        click(series.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("7103", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("news_id"));

        // A video in no series hides both the series list and its name, but still fills the
        // six-title list below it.
        TVParticularsActivity other = open("7105"); // in no series
        waitFor("series not hidden", () -> other.findViewById(R.id.rv_series).getVisibility() == View.GONE);
        assertEquals(View.GONE, other.findViewById(R.id.tv_series_name).getVisibility());
        waitFor("猜你喜欢 not listed", () -> ((RecyclerView) other.findViewById(R.id.wl_your_like_list)).getAdapter().getItemCount() == 6);
    }

    @Test
    public void handsThePlayerThePickedEpisodesLink() throws Exception {
        TVParticularsActivity screen = open("7101");
        waitFor("episode 1 not played", () -> played.size() == 1); // a series plays its first episode at once
        RecyclerView episodes = screen.findViewById(R.id.rv_pitch);
        click(episodes.findViewHolderForAdapterPosition(1).itemView);
        waitFor("episode 2 not played", () -> played.size() == 2);
        // Storing a definition changes only the links handed over after it, so the third link is
        // sd while the first two stay hd.
        PreferenceHelper.ins().storeShareStringData("VideoDef", "标清");
        click(episodes.findViewHolderForAdapterPosition(2).itemView);
        waitFor("episode 3 not played", () -> played.size() == 3);
        assertEquals(Arrays.asList("https://media.example.com/7101/1/hd.m3u8", "https://media.example.com/7101/2/hd.m3u8",
                "https://media.example.com/7101/3/sd.m3u8"), played); // 高清 until a definition is stored

        click(episodes.findViewHolderForAdapterPosition(3).itemView); // episode 4 has no link
        // The failed episode is reported with playindex 4, the episode number rather than the
        // adapter position 3, and status 0, and no link is handed to the player.
        waitFor("failure not reported", () -> app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().equals("g/log/play/report")
                && r.getAsJsonObject("params").get("playindex").getAsString().equals("4") && r.getAsJsonObject("params").get("status").getAsString().equals("0")));
        assertEquals(3, played.size());
    }

    @Test
    public void thePlayerHandsItsSeekToTheScreen() {
        // Builds the screen itself instead of using open, so the player that create sets is kept
        // and the lifecycle stops at create.
        TVParticularsActivity.instens(RuntimeEnvironment.getApplication(), "7101");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TVParticularsActivity> screen = Robolectric.buildActivity(TVParticularsActivity.class, intent).create();
        MySuperPlayerView player = screen.get().superVodPlayerView;
        player.mMyCalculateSeek(30);
        assertTrue(player.is2003); // set only when the screen's callbacks are in place
        // Destroys the screen that was only created, as nothing else ends its lifecycle.
        screen.destroy();
    }

    @Test
    public void aSeriesTitleWithNoScoreShowsItsEpisodes() throws Exception {
        // Only the third videos.json entry, 7103, gets a 0.0 score, so only that series row
        // changes.
        app.serve("videos.json", videos -> videos.getAsJsonArray().get(2).getAsJsonObject().addProperty("score", "0.0")); // 7103, 24 episodes
        TVParticularsActivity screen = open("7101");
        RecyclerView series = screen.findViewById(R.id.rv_series);
        waitFor("series not listed", () -> series.getAdapter().getItemCount() == 3);
        assertEquals("山海江湖", recommended(series, 1).getText().toString());
        // With no score, that row's description shows the episode count instead.
        assertEquals("全24集", ((TextView) series.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_des)).getText().toString());
    }
}
