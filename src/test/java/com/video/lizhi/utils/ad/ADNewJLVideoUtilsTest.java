/*
 * Runs ADNewJLVideoUtils.LoadVideo with hand-built waterfalls on a plain AppCompatActivity and
 * records each ADShowJLChanger callback as a string in results. The company id picks the network
 * path: 2 and 1 play and reward, 7 is skipped, and 100 takes the bidding path whose SDK talks to
 * app.server. An empty code id cannot be filled. A recorded succeed joins its four arguments, here
 * 45, the code id, true and the entry's extra data, so one string shows which entry paid out.
 */
package com.video.lizhi.utils.ad;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ralvedor.sdk.AdSdk;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowJLChanger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rewarded-video job: a waterfall of one CSJ entry plays the ad and reports the reward on
 * close; an entry the network cannot fill runs the waterfall out to showError; an entry of a network
 * this version does not support falls through to the next. A GroMore entry of the HaiLiang ADN runs
 * the bidding SDK against the server the app was pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class ADNewJLVideoUtilsTest {

    @Rule
    public TestApp app = new TestApp();

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    private final ADShowJLChanger changer = new ADShowJLChanger() {
        @Override
        public void succeed(String code, String msg, boolean adTest, String media) {
            results.add("succeed " + code + " " + msg + " " + adTest + " " + media);
        }

        @Override
        public void showError(String erro) {
            results.add("showError " + erro);
        }

        @Override
        public void timerOut() {
            results.add("timerOut");
        }
    };

    /** A waterfall of entries given as company id and code id pairs. */
    private static ArrayList<NewAdSubstituteAll> entries(String... companyAndCodeIds) {
        // Arguments are read in pairs, so an odd count throws on the last pair. Every entry gets
        // position id 45 and extra data unlock-7, which come back through succeed.
        ArrayList<NewAdSubstituteAll> list = new ArrayList<>();
        for (int i = 0; i < companyAndCodeIds.length; i += 2) {
            NewAdSubstituteAll entry = new NewAdSubstituteAll();
            entry.setAd_company_id(companyAndCodeIds[i]);
            entry.setCode_id(companyAndCodeIds[i + 1]);
            entry.setPosition_id("45");
            entry.setExtra_data("unlock-7");
            list.add(entry);
        }
        return list;
    }

    @Test
    public void csjEntryRewardsOnCloseAndUnfilledEntryEndsInShowError() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ADNewJLVideoUtils.ins().LoadVideo(activity, entries("2", "csj-reward-1"), 45, null, changer, -1, false);
        // The video plays to its end and closes; the 5 s load deadline was cancelled once cached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[succeed 45 csj-reward-1 true unlock-7]", results.toString());

        results.clear();
        // With an empty code id and no later entry, the waterfall ends in exactly one showError;
        // its text is not fixed here.
        ADNewJLVideoUtils.ins().LoadVideo(activity, entries("2", ""), 45, null, changer, -1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("showError "));
    }

    @Test
    public void unsupportedNetworkFallsThroughToTheNextEntryWhichRewards() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The company 7 entry produces no callback, so the only outcome is the reward from the
        // second entry, company 1.
        ADNewJLVideoUtils.ins().LoadVideo(activity, entries("7", "other-reward-1", "1", "gdt-reward-1"), 45, null, changer, -1, false);
        waitFor("no outcome", () -> !results.isEmpty());
        assertEquals("[succeed 45 gdt-reward-1 true unlock-7]", results.toString());
    }

    @Test
    public void haiLiangEntryStartsTheBiddingSdkOnTheAppServerWhichRecordsItsJsonReports() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The first load starts the ADN, whose SDK fetches its slots from the app's server.
        ADNewJLVideoUtils.ins().LoadVideo(activity, entries("100", "gromore-hl-reward-1"), 45, null, changer, -1, false);
        // The slot key appears in AdSdk.adDataCache only after the SDK's init has fetched its
        // slots from app.server. The first load is then waited out whatever its outcome, and
        // results is cleared.
        waitFor("the SDK's init never reached the server", () -> AdSdk.adDataCache.containsKey("local-hl-reward-1"));
        waitFor("the first load never ended", () -> !results.isEmpty());

        results.clear();
        // With the SDK started, the second load of the same entry must reward.
        ADNewJLVideoUtils.ins().LoadVideo(activity, entries("100", "gromore-hl-reward-1"), 45, null, changer, -1, false);
        waitFor("no reward", () -> !results.isEmpty());
        assertEquals("[succeed 45 gromore-hl-reward-1 true unlock-7]", results.toString());
        // The impression of the server's slot, posted as JSON, is recorded with its fields.
        waitFor("no impression report", () -> app.server.reports().stream().anyMatch(r -> {
            JsonObject p = r.getAsJsonObject("params");
            return r.get("path").getAsString().equals("hl/sdk/report") && p.has("event") && p.get("event").getAsString().equals("imp")
                    && p.get("adSlotId").getAsString().equals("local-hl-csj-1") && p.get("appId").getAsString().equals("local-hl-app");
        }));
    }
}
