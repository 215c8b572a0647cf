/*
 * Tests the ad row the feed adapter builds for position 43. Each test serves a code list for that
 * position, hosts a RecyclerView whose only item is one DPDrama, and reads that row's rl_ad_item.
 * The tests cover a GDT native entry that shows its ad, and a GroMore entry that never answers,
 * after which the next entry shows. They also check that a CSJ ad shown in a row appears again
 * when the row gets a new holder. The GroMore case points a system property at a patched copy of
 * the console stub and restores it afterwards.
 */
package com.video.lizhi.future.video.adapter;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.lizhi.R;
import com.video.lizhi.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * The feed's ad row (position 43): a GDT native entry shows its ad; a GroMore entry whose custom ADN
 * never answers times out and the row shows the next entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVIdeoAdapterTest {

    @Rule
    public TestApp app = new TestApp();

    /** The feed with one ad row, the server listing these entries (company id, code id) for it. */
    private ViewGroup adRow(String... entries) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < entries.length; i += 2) {
            // A comma goes before every entry but the first, so the code_list stays valid JSON.
            list.append(i > 0 ? "," : "").append("{\"ad_company_id\":\"").append(entries[i])
                    .append("\",\"code_id\":\"").append(entries[i + 1]).append("\",\"position_id\":\"43\"}");
        }
        JsonObject position = JsonParser.parseString("{\"code_list\":[" + list + "]}").getAsJsonObject();
        app.serve("ads.json", ads -> ads.getAsJsonObject().getAsJsonObject("positions").add("43", position));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(feed);
        DPDrama ad = new DPDrama();
        ad.title = "ad";
        ArrayList<DPDrama> dramas = new ArrayList<>();
        dramas.add(ad);
        feed.setAdapter(new ShortVIdeoAdapter(activity, dramas));
        shadowOf(Looper.getMainLooper()).idle();
        return feed.getChildAt(0).findViewById(R.id.rl_ad_item);
    }

    /**
     * Waits until a native_ad_container appears inside the row, then checks the title text that
     * row shows.
     */
    private static void waitForGdtAd(ViewGroup row) throws InterruptedException {
        waitFor("no GDT ad shown", () -> row.findViewById(R.id.native_ad_container) != null);
        assertEquals("优量汇广告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void gdtNativeEntryShows() throws Exception {
        waitForGdtAd(adRow("1", "local-feed-1"));
    }

    @Test
    public void silentGroMoreEntryTimesOutAndTheNextShows() throws Exception {
        // A temporary copy of the console stub is used, so the file shared by other tests is never
        // changed.
        Path console = Files.createTempFile("console", ".json");
        String seed = new String(Files.readAllBytes(Paths.get("stubs/gromore/console.json")), StandardCharsets.UTF_8);
        // a GroMore feed slot whose custom ADN slot is empty: the app's adapter never answers it
        Files.write(console, seed.replace("\"slots\": {", "\"slots\": {\"gromore-feed-silent\": {\"adn\": \"2084\", \"adn_slot_id\": \"\"},")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("lizhi.gromore.data", console.toString());
        try {
            // The GroMore entry is listed first and the GDT entry second, so the GDT ad can only
            // show once the first entry has been given up.
            waitForGdtAd(adRow("100", "gromore-feed-silent", "1", "local-feed-1"));
        } finally {
            System.clearProperty("lizhi.gromore.data");
            Files.delete(console);
        }
    }

    @Test
    public void aShownCsjAdShowsAgainWhenItsRowIsBoundAnew() throws Exception {
        ViewGroup row = adRow("2", "local-feed-csj-1");
        // One child in the row is taken as the CSJ ad having been added.
        waitFor("no CSJ ad shown", () -> row.getChildCount() == 1);
        RecyclerView feed = (RecyclerView) ((View) row.getParent()).getParent();
        // Setting the same adapter again makes the RecyclerView drop its holders, so after the
        // idle the row is bound to a new one.
        feed.setAdapter(feed.getAdapter()); // drops the row's holder, so the row is bound to a new one
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup again = feed.getChildAt(0).findViewById(R.id.rl_ad_item);
        assertNotSame(row, again);
        // The new row must hold the ad again and be visible.
        assertEquals(1, again.getChildCount());
        assertTrue(again.isShown());
    }
}
