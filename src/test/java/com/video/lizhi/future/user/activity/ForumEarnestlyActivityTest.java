/*
 * Fills in the title request form. The test first waits for the type list sent by the server. It
 * checks that an empty title is refused locally with a toast, then enters a title, picks the
 * second type and submits. A success toast is expected, and the screen must finish.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J20: requesting a title (求片) with a type from the server's list; an empty title is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumEarnestlyActivityTest {

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void requestIsSentWithTheChosenType() throws Exception {
        app.logIn("13912340077");
        // MovieListAdapter opens the screen with the title of an item that has no video
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumEarnestlyActivity.class).putExtra("title", "");
        ForumEarnestlyActivity screen = Robolectric.buildActivity(ForumEarnestlyActivity.class, intent).setup().get();
        RecyclerView types = screen.findViewById(R.id.rl_type_select);
        // Four type rows come from the server; the wait is needed because they are fetched
        // asynchronously.
        waitFor("types not listed", () -> types.getChildCount() == 4);

        click(screen.findViewById(R.id.commit));
        // The refusal is checked right after the tap, with no wait, since the empty title is
        // rejected before any request is sent.
        assertEquals("片名不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.video_name)).setText("长夜将明");
        // Child 1 is the second type in the list; picking it copies its name into et_type.
        click(types.getChildAt(1));
        assertEquals("电视剧", ((TextView) screen.findViewById(R.id.et_type)).getText().toString());
        click(screen.findViewById(R.id.commit));
        waitFor("request not sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the form must have finished itself.
        assertTrue(screen.isFinishing());
    }
}
