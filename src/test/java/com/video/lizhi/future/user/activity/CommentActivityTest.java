/*
 * Posts a comment through the same API call the detail screen uses, then opens the user's comment
 * screen and checks its list and its delete mode. rows() turns the list into one string per
 * comment: the title, plus the quoted comment when that view is showing. waitFor keeps re-reading
 * the list, because comments load and delete over the network.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.callback.ObjectCallback;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.api.API_User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J18/J19: a comment posted on a title shows in the user's comment list, under the seed ones
 * (a reply quoting the comment it answers), and a deleted one goes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Rule
    public TestApp app = new TestApp();

    /**
     * Builds one string per row. A reply reads "<comment> <quoted text>", as in the third seed
     * row; a plain comment is its title alone.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // the rows, then the load-more footer
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) { // the list shrank while it was read: the caller reads it again
                break;
            }
            View row = holder.itemView;
            TextView title = row.findViewById(R.id.comment_title);
            TextView quoted = row.findViewById(R.id.comment_dec);
            // Rows without comment_title, such as the footer, are skipped. comment_dec is read
            // only for titled rows, so every titled row is expected to have one.
            if (title != null) {
                texts.add(title.getText() + (quoted.getVisibility() == View.VISIBLE ? " " + quoted.getText() : ""));
            }
        }
        return texts;
    }

    @Test
    public void postedCommentIsListedAndDeleted() throws Exception {
        app.logIn("13800000002"); // the seed user who wrote comments 2 and 3
        // A one-element array lets the anonymous callback store the reply code that the test then
        // polls; it stays 0 until the reply arrives.
        int[] posted = {0};
        // as the detail screen's CommentHelper sends it
        API_User.ins().issueComment("CommentHelper", "7103", "押镖那段太燃了", "", new ObjectCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                posted[0] = code;
                return false;
            }
        });
        waitFor("comment not posted", () -> posted[0] == 200);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_community);
        // Three rows are expected: the new comment first, above the user's two seed comments.
        waitFor("comments not listed", () -> rows(list).size() == 3);
        assertEquals(Arrays.asList("押镖那段太燃了", "北城的冬天拍得真冷", "同意，配乐也好听 @测试用户:十年一觉江湖梦，结局太好哭了"), rows(list));

        // delete mode ("编辑" is hidden by the screen itself), pick the new comment, delete
        click(screen.findViewById(R.id.his_edit));
        // Position 0 must be laid out before it can be clicked, so it is scrolled to and the
        // looper idled.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(screen.findViewById(R.id.detele));
        // Once two rows remain, the first one is the older seed comment, which shows that the
        // posted one was deleted.
        waitFor("comment not deleted", () -> rows(list).size() == 2);
        assertEquals("北城的冬天拍得真冷", rows(list).get(0));
    }
}
