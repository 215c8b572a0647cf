/*
 * Runs ADSplashUtils.loadAdList with hand-built waterfalls, a container view and a main-looper
 * Handler, and records the changer's outcomes in results. The changer clears the handler's queue
 * on the first outcome, so the 15 s deadline posted there cannot add a second outcome; one test
 * idles 16 s to show this. Afterwards the reports helper reads what the server recorded under
 * three paths: per-entry action reports, per-entry splash reports, and the single upload of the
 * whole marked list. Entries of companies 2 and 1, the ScreenUtil.closeCsjAd flag, and company 100
 * entries cover the fall-through, all-fail, disabled and bidding paths.
 */
package com.video.lizhi.utils.ad;

import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowChanger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The splash waterfall as the launcher runs it: an entry the network cannot fill falls through to
 * the next, which shows and ends in timerOut; a list where every entry fails ends in one showError.
 * The outcomes reach the server as the per-entry reports and the one upload of the marked list. A
 * GroMore entry is served through the app's custom ADN splash adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ADSplashUtilsTest {

    @Rule
    public TestApp app = new TestApp();
    private final List<String> results = new ArrayList<>();
    /**
     * Passed to every loadAdList call; its queue holds the deadline that the changer clears.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** As the launcher's changer: the first outcome goes on and drops the 15 s deadline. */
    private final ADShowChanger changer = new ADShowChanger() {
        @Override
        public void showError(String erro) {
            results.add("showError " + erro);
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void timerOut() {
            results.add("timerOut");
            handler.removeCallbacksAndMessages(null);
        }
    };

    /**
     * Every entry gets position id 9, which the adapter test later finds in a report.
     */
    private static NewAdSubstituteAll entry(String company, String codeId) {
        NewAdSubstituteAll entry = new NewAdSubstituteAll();
        entry.setAd_company_id(company);
        entry.setCode_id(codeId);
        entry.setPosition_id("9");
        return entry;
    }

    private static ArrayList<NewAdSubstituteAll> list(NewAdSubstituteAll... entries) {
        ArrayList<NewAdSubstituteAll> list = new ArrayList<>();
        for (NewAdSubstituteAll e : entries) {
            list.add(e);
        }
        return list;
    }

    /**
     * Keeps the server reports whose path ends with pathEnd and reduces each to one string. The
     * ads param is used when present, as in the list upload; otherwise the string is
     * code_id:action_type, so an entry with an empty code id and action 1 becomes ":1". Sorting
     * makes the checks independent of report order.
     */
    private List<String> reports(String pathEnd) {
        return app.server.reports().stream()
                .filter(r -> r.get("path").getAsString().endsWith(pathEnd))
                .map(r -> {
                    JsonObject p = r.getAsJsonObject("params");
                    return p.has("ads") ? p.get("ads").getAsString()
                            : p.get("code_id").getAsString() + ":" + p.get("action_type").getAsString();
                })
                .sorted()
                .collect(Collectors.toList());
    }

    @Test
    public void unfilledEntryFallsThroughToTheNextWhichShowsAndEndsInTimerOut() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Attaching the container lets the shown splash be added to it and counted.
        activity.setContentView(container);
        TextView adBomText = new TextView(activity);

        ADSplashUtils.ins().loadAdList(activity, null, changer, container, adBomText,
                list(entry("2", ""), entry("1", "local-splash-1")), null, handler);
        waitFor("the splash never ended", () -> !results.isEmpty());

        assertEquals("[timerOut]", results.toString());
        // Exactly one child is the filled splash; the failed entry adds nothing.
        assertEquals(1, container.getChildCount());
        // CSJ: request; GDT: request, show, dismiss.
        waitFor("ad reports missing", () -> reports("stat/ad/ad_report").size() == 4);
        assertEquals("[:1, local-splash-1:1, local-splash-1:3, local-splash-1:4]", reports("stat/ad/ad_report").toString());
        // The failed CSJ entry is reported as a failure (3) with its error; the GDT one as loaded (2).
        waitFor("splash reports missing", () -> reports("ad/ad/report").size() == 4);
        assertEquals("[:1, :3, local-splash-1:1, local-splash-1:2]", reports("ad/ad/report").toString());
        // The list is uploaded once, with the CSJ entry marked failed (2) and the GDT entry shown (1).
        waitFor("list never uploaded", () -> reports("adreport/adreport/report").size() == 1);
        String upload = reports("adreport/adreport/report").get(0);
        // The regex requires the company 2 entry before the company 1 entry, each followed by its
        // request type, so the upload keeps list order. The .* runs allow the other fields in
        // between.
        assertTrue(upload, upload.matches(".*\"ad_company_id\":\"2\".*\"ad_request_type\":\"2\".*\"ad_company_id\":\"1\".*\"ad_request_type\":\"1\".*"));
    }

    @Test
    public void listWhereEveryEntryFailsEndsInOneShowError() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        // Both entries fail for their empty code ids. No adBomText is passed, and the container is
        // never attached.
        ADSplashUtils.ins().loadAdList(activity, null, changer, container, null,
                list(entry("1", ""), entry("2", "")), null, handler);
        waitFor("the splash never ended", () -> !results.isEmpty());
        // Idling 16 s passes the 15 s deadline; results must still hold only the one showError,
        // which shows the deadline was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        assertEquals("[showError ad is Recursion end error]", results.toString());
        assertEquals(0, container.getChildCount());
        waitFor("list never uploaded", () -> reports("adreport/adreport/report").size() == 1);
        String upload = reports("adreport/adreport/report").get(0);
        // Each failed entry is uploaded with its own error code, 5004 for company 1 and 20001 for
        // company 2, and request type 2, in list order.
        assertTrue(upload, upload.matches(".*\"ad_company_id\":\"1\".*\"ad_request_code\":\"5004\".*\"ad_request_type\":\"2\""
                + ".*\"ad_company_id\":\"2\".*\"ad_request_code\":\"20001\".*\"ad_request_type\":\"2\".*"));
    }

    @Test
    public void disabledCsjEntryHandsTheRestOnOnceAndTheNextShows() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A static flag, set before the load and cleared once the splash ends. While it is set,
        // the company 2 entry is passed over and the company 1 entry shows.
        ScreenUtil.closeCsjAd = true;

        ADSplashUtils.ins().loadAdList(activity, null, changer, container, null,
                list(entry("2", "csj-splash-1"), entry("1", "local-splash-1")), null, handler);
        waitFor("the splash never ended", () -> !results.isEmpty());
        ScreenUtil.closeCsjAd = false;

        assertEquals("[timerOut]", results.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void groMoreEntryOfTheHongluAdnLoadsShowsAndEndsInTimerOut() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        ADSplashUtils.ins().loadAdList(activity, null, changer, container, null,
                list(entry("100", "gromore-honglu-splash-1")), null, handler);
        waitFor("the splash never ended", () -> !results.isEmpty());

        assertEquals("[timerOut]", results.toString());
    }

    @Test
    public void groMoreEntryIsServedByTheCustomAdnAdapterAndEndsInTimerOut() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        ADSplashUtils.ins().loadAdList(activity, null, changer, container, null,
                list(entry("100", "gromore-splash-1")), null, handler);
        waitFor("the splash never ended", () -> !results.isEmpty());

        assertEquals("[timerOut]", results.toString());
        // GroMore's splash view holds the custom adapter's GDT fill.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        // The show is reported for the GroMore code id with the ADN slot and price that served it,
        // and the adapter reports its own slot under the position handed over to it.
        waitFor("show not reported", () -> app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("stat/ad/ad_report")
                && r.getAsJsonObject("params").get("action_type").getAsString().equals("3")
                && r.getAsJsonObject("params").get("code_id").getAsString().equals("gromore-splash-1")
                && r.getAsJsonObject("params").get("child_code_id").getAsString().equals("local-gdt-splash-1")
                && r.getAsJsonObject("params").get("ecpm").getAsString().equals("1500")));
        // The adapter's own request is reported under its slot id with position id 9, the value
        // set on the entry, which shows the position was handed through to it.
        waitFor("adapter request not reported", () -> app.server.reports().stream().anyMatch(r -> r.get("path").getAsString().endsWith("stat/ad/ad_report")
                && r.getAsJsonObject("params").get("code_id").getAsString().equals("local-gdt-splash-1")
                && r.getAsJsonObject("params").get("position_id").getAsString().equals("9")));
    }
}
