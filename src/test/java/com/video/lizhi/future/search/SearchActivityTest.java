/*
 * Exercises the search screen against TestApp's seeded server: an unmatched title, a matched one
 * read row by row, the sticky bar over the results, results that arrive while the screen is
 * stopped, and the hot lists shown before any search. Each test builds its own screen with the
 * hint extra, types through search(), then polls with waitFor, since server replies come back off
 * the main thread. Rows are read by scrolling each adapter position into view and idling the
 * looper, because holders exist only for laid-out rows.
 */
package com.video.lizhi.future.search;

import static com.video.lizhi.TestApp.texts;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.future.video.activity.TVParticularsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J24: searching a title from the search box; the server's matches show in the result list, under
 * a bar naming the title in view, and a match opens its detail screen. Before a search the page
 * shows the server's hot lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public TestApp app = new TestApp();

    /**
     * Types the words into the box and presses the search button. Because the click guard is
     * static, a second search in the same test, as in the first test, would be dropped without the
     * looper time advanced first.
     */
    private static void search(SearchActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(words);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // past the static fast-click guard
        screen.findViewById(R.id.tv_search_go).performClick();
    }

    @Test
    public void typedTitleListsTheMatchingVideos() throws Exception {
        // VideoFragment's search box opens the screen with its hint
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "大家都在搜");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        search(screen, "无此片名");
        // An unmatched search is answered only by a toast, and the result panel must stay hidden.
        waitFor("no answer to the search", () -> "没有找到相关影片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search_result).getVisibility());

        search(screen, "江湖");
        waitFor("no results shown", () -> screen.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        RecyclerView list = screen.findViewById(R.id.rv_community);
        waitFor("result list empty", () -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        // The footer's layout has no tv_title, so the null check drops it: four positions give
        // three titles.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // the rows, then the load-more footer
            // Scrolling and then idling lays out the row, so findViewHolderForAdapterPosition
            // returns a holder instead of null for a position that was off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals(Arrays.asList("江湖夜雨十年灯", "山海江湖", "江湖小厨"), titles);

        // Back to position 0 so that the sticky bar describes the first row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the sticky bar names the title on top and the keyword
        TextView bar = screen.findViewById(R.id.suspension_bar).findViewById(R.id.tv_style);
        // The bar reads "<title on top>-<keyword>"; with the first row on top and the keyword 江湖
        // this gives 江湖夜雨十年灯-江湖.
        assertEquals("江湖夜雨十年灯-江湖", bar.getText().toString());
        // Tapping the first row must open the detail screen with that title's id, 7101, as the
        // news_id extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7101", detail.getStringExtra("news_id"));
    }

    @Test
    public void sectionHeadingStaysWhenScrolledBackToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "大家都在搜");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search(screen, "江湖");
        waitFor("no results shown", () -> screen.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.findViewById(R.id.rv_community);
        // down to the footer, back to the top, then down to the 电影 section again
        for (int i : new int[]{0, 1, 2, 3, 0, 1, 2}) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView heading = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_style);
        assertEquals(View.VISIBLE, heading.getVisibility());
        assertEquals("电影-江湖", heading.getText().toString());
    }

    @Test
    public void resultsArrivingWhileInTheBackgroundShowOnReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "大家都在搜");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity screen = controller.get();
        search(screen, "江湖");
        // The activity is paused, its state saved and then stopped before the reply can arrive.
        // waitFor keeps polling while it is stopped, and after restart and resume the list must
        // still fill.
        controller.pause().saveInstanceState(new Bundle()).stop();
        waitFor("no results", () -> screen.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        controller.restart().resume();
        RecyclerView list = screen.findViewById(R.id.rv_community);
        waitFor("result list empty", () -> list.getChildCount() > 0);
    }

    @Test
    public void hotListsShowTheMostPlayedTitlesByType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "大家都在搜");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View home = screen.findViewById(R.id.fl_search_home);
        // texts(home) collects the texts under the home view in order; the wait is for a seed
        // title because the hot lists are fetched asynchronously.
        waitFor("hot lists not shown", () -> texts(home).contains("北城往事"));
        List<String> shown = texts(home);
        // the 电视剧 tab, then the pages of its list and the 电影 list, most played first
        assertEquals(Arrays.asList("电视剧", "1", "北城往事", "2", "江湖夜雨十年灯", "3", "山海江湖", "1", "江湖小厨"), shown.subList(1, 10));
    }
}
