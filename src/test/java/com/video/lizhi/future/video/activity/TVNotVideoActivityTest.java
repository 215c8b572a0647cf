/*
 * Opens the detail screen for a title that has no video, using the news_id extra. It waits for the
 * loading view to go, then checks the title, the duration, the first cast name and the first
 * comment row that the server returned.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * J31: a title's page without video shows the server's details, cast and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class TVNotVideoActivityTest {

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void showsTheTitleAndItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVNotVideoActivity.class).putExtra("news_id", "7105");
        TVNotVideoActivity screen = Robolectric.buildActivity(TVNotVideoActivity.class, intent).setup().get();
        // The loading view becoming GONE is taken as the sign that the details were bound.
        waitFor("details not loaded", () -> screen.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北城往事", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("时长：48分钟", ((TextView) screen.findViewById(R.id.tv_timer)).getText().toString());
        ViewGroup cast = screen.findViewById(R.id.ll_brief);
        // The cast name is read from child 1 of ll_brief, so this breaks if the order of children
        // in that layout changes.
        assertEquals("许青", ((TextView) cast.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        RecyclerView comments = screen.findViewById(R.id.wl_list);
        comments.scrollToPosition(1); // below the header
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and idle come first.
        View row = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现用户", ((TextView) row.findViewById(R.id.tv_comment_name)).getText().toString());
        assertEquals("北城的冬天拍得真冷", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
    }
}
