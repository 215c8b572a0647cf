/*
 * Hosts VideoFragment in a bare FragmentActivity on a tall screen and checks, against the TestApp
 * rule's stub server, that the tabs and each tab's list come from the server's answers. page()
 * selects a tab in the ViewPager and finds that tab's child fragment by the tag
 * FragmentPagerAdapter gives it, made of the pager's id and the index. rows() reads one text per
 * list row. Two tests change the server first, emptying the tab list or stopping the server, to
 * check the loading and error views.
 */
package com.video.lizhi.future.video.fragment;

import static com.video.lizhi.TestApp.texts;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J25/J28/J29: the long-video home (a page no screen hosts yet) takes its tabs from the server;
 * 刷一刷 lists the short clips with a live room placed among them, a channel tab its titles, 颜值
 * the live rooms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the home's plain layout stacks its bars above the pages
public class VideoFragmentTest {

    @Rule
    public TestApp app = new TestApp();

    /** Each row's text in the first of the views that it shows text in. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Scrolls each row into view and idles before reading it; a row where none of the ids has
        // text adds nothing, so the result can be shorter than the item count.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : ids) {
                TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
                if (text != null && text.length() > 0) {
                    rows.add(text.getText().toString());
                    break;
                }
            }
        }
        return rows;
    }

    private static View page(VideoFragment home, ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the form android:switcher:<pager id>:<index>; a page not yet created gives a
        // null fragment and getView then throws.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    private static VideoFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment home = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void tabsAndTheirListsComeFromTheServer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment home = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        // The five tabs come from the server's tab list, and the search box's title below comes
        // from it too.
        waitFor("tabs not shown", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("刷一刷", "电视剧", "电影", "颜值", "直播"), tabs);
        assertEquals("江湖小厨", ((TextView) home.getView().findViewById(R.id.search_title)).getText().toString());

        RecyclerView clips = page(home, pager, 0).findViewById(R.id.rv_community);
        waitFor("clips not listed", () -> clips.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("十年后同门重逢", "一碗面平息门派之争", "小鹿唱晚", "雨夜里的最后一班车", "纺织厂的最后一个冬天"),
                rows(clips, R.id.title, R.id.ns_name));

        View column = page(home, pager, 1);
        waitFor("column not listed", () -> texts(column).contains("热播榜"));
        assertTrue(texts(column).containsAll(Arrays.asList("北城往事", "江湖夜雨十年灯", "山海江湖")));
        // The second tab lists only its channel's titles, so a film served by the stub must not
        // appear in it.
        assertTrue(!texts(column).contains("夜雨寄北")); // a film

        RecyclerView rooms = page(home, pager, 3).findViewById(R.id.rv_community);
        waitFor("rooms not listed", () -> rooms.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("小鹿唱晚", "阿青弹吉他", "晚风电台"), rows(rooms, R.id.ns_name));
    }

    @Test
    public void anEmptyTabListLeavesTheHomeWithoutTabs() throws Exception {
        // The served tab list is replaced with an empty array before the fragment opens.
        app.serve("channels.json", channels -> channels.getAsJsonObject().add("tabs", new JsonArray()));
        VideoFragment home = open();
        View loading = home.getView().findViewById(R.id.loding_pd);
        // The loading view turning INVISIBLE marks that the tab list was answered, after which no
        // adapter has been set.
        waitFor("tab list not answered", () -> loading.getVisibility() == View.INVISIBLE);
        assertNull(((ViewPager) home.getView().findViewById(R.id.tabs_viewpager)).getAdapter());
    }

    @Test
    public void aRetryAfterAFailedTabListHidesTheErrorView() throws Exception {
        // Stopping the server makes the first tab request fail, so the error view shows; the
        // server is restarted before the retry taps.
        app.server.stop();
        VideoFragment home = open();
        View error = home.getView().findViewById(R.id.error_bg);
        waitFor("no error view", () -> error.getVisibility() == View.VISIBLE);
        app.restart();
        error.performClick();
        error.performClick(); // tapped twice before the answer
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        waitFor("tabs not shown", () -> pager.getAdapter() != null);
        // After the second answer arrives and the main looper is idled, the error view must still
        // be GONE and the pager must hold five tabs, not more.
        Thread.sleep(300); // the second answer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(5, pager.getAdapter().getCount());
    }
}
