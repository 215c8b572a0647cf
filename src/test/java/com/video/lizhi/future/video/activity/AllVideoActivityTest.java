/*
 * Robolectric tests open the all-videos screen, read the titles it lists through titles(), and
 * compare them in order against the TestApp server's data. One test picks a type in the screen's
 * type row and checks the list narrows. The other starts the screen with a preset filter list
 * through AllVideoActivity.startActivity and checks the preset narrows the list the same way.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.entry.SkipListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J26: the all-videos screen lists the server's titles, most played first, and a type picked in
 * its title row narrows them.
 */
@RunWith(RobolectricTestRunner.class)
public class AllVideoActivityTest {

    /**
     * The rule provides the server whose titles the screen lists.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * Each position is scrolled into view and the looper idled so its holder exists. A row with no
     * holder or no tv_title is skipped, so the result can be shorter than the adapter's count,
     * which is why tests wait on its size.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void typePickedNarrowsTheList() throws Exception {
        // VideoFragment's filter button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllVideoActivity.class);
        AllVideoActivity screen = Robolectric.buildActivity(AllVideoActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_community);
        // The list loads asynchronously, so the test polls until all seven titles are laid out
        // before comparing their order.
        waitFor("titles not listed", () -> titles(list).size() == 7);
        assertEquals(Arrays.asList("北城往事", "江湖夜雨十年灯", "山海江湖", "江湖小厨", "少年游", "夜雨寄北", "星河长明"), titles(list));

        RecyclerView types = screen.findViewById(R.id.recyclerview_title);
        // Child 2 of the type row is the 电影 type. Clicking it reloads the list with that type,
        // leaving three titles.
        assertEquals("电影", ((TextView) types.getChildAt(2).findViewById(R.id.tv_type_title)).getText().toString());
        click(types.getChildAt(2));
        waitFor("list not narrowed", () -> titles(list).size() == 3);
        assertEquals(Arrays.asList("江湖小厨", "夜雨寄北", "星河长明"), titles(list));
    }

    @Test
    public void aPresetMissingFromItsRowStillLists() throws Exception {
        // a section's shortcut whose base is one the screen leaves out of its base row
        SkipListBean preset = new Gson().fromJson("{\"type\":\"电影\",\"base\":\"最近更新\",\"area\":\"全部\",\"pubdate\":\"不限\",\"cat\":\"全部\",\"course\":\"全部\"}", SkipListBean.class);
        // startActivity records its intent on the application's shadow, and the screen is then
        // built from that intent with the preset in its extras.
        AllVideoActivity.startActivity(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(preset)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllVideoActivity screen = Robolectric.buildActivity(AllVideoActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_community);
        // The preset gives the same three titles as picking 电影 by hand, so its type is applied
        // even though its base is not in the row.
        waitFor("titles not listed", () -> titles(list).size() == 3);
        assertEquals(Arrays.asList("江湖小厨", "夜雨寄北", "星河长明"), titles(list));
    }
}
