/*
 * Sends one request through ForumEarnestlyActivity, then opens a second form just to follow its
 * history link into ForumRecordActivity. For each of the record screen's three pager tabs, it
 * reads the first row, or the empty text. The expected values assume that this user's history
 * holds only the request just made.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.utils.adapter.TabAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J20: a title requested (求片) shows in the request history (求片记录) under 全部 and 求片中, not
 * under 已解决.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumRecordActivityTest {

    @Rule
    public TestApp app = new TestApp();

    private static ForumEarnestlyActivity request() { // as MovieListAdapter opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumEarnestlyActivity.class).putExtra("title", "");
        return Robolectric.buildActivity(ForumEarnestlyActivity.class, intent).setup().get();
    }

    @Test
    public void requestedTitleIsListedUnderItsState() throws Exception {
        app.logIn("13912340099");
        ForumEarnestlyActivity form = request();
        ((TextView) form.findViewById(R.id.video_name)).setText("长夜将明");
        click(form.findViewById(R.id.commit));
        waitFor("request not sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // The started intent from the history link is built into the record screen by hand;
        // Robolectric does not launch it.
        form = request();
        click(form.findViewById(R.id.tv_qpjl));
        Intent intent = shadowOf(form).getNextStartedActivity();
        ForumRecordActivity record = Robolectric.buildActivity(ForumRecordActivity.class, intent).setup().get();
        ViewPager pager = record.findViewById(R.id.pg_pager);
        String[] shown = new String[3];
        for (int tab = 0; tab < 3; tab++) {
            // The page is selected and the looper idled so its fragment has a view. The wait then
            // lasts until the tab has rows or shows its empty text.
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment comes straight from the TabAdapter, and its view is searched for the
            // list and the empty text.
            View page = ((TabAdapter) pager.getAdapter()).getItem(tab).getView();
            ListView list = page.findViewById(R.id.forum_lv_list);
            TextView empty = page.findViewById(R.id.forum_tv_empty);
            waitFor("tab not loaded", () -> list.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE);
            shown[tab] = list.getAdapter().getCount() > 0 ? list.getAdapter().getItem(0).toString() : empty.getText().toString();
        }
        // Tabs 0 and 2 show the request, whose row starts with the title, two spaces and the 求片中
        // state. Tab 1 shows the 已解决 empty text.
        assertTrue(shown[0], shown[0].startsWith("长夜将明  求片中"));
        assertEquals("已解决：暂无求片记录", shown[1]);
        assertEquals(shown[0], shown[2]);
    }
}
