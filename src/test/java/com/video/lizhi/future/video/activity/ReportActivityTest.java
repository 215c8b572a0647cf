/*
 * One Robolectric test opens the report screen for a title id and waits for the server's report
 * categories. It checks that submitting without a choice is refused locally. It then picks a
 * category and checks that the request the server recorded last carries the title id and the
 * picked category's id.
 */
package com.video.lizhi.future.video.activity;

import static com.video.lizhi.TestApp.click;
import static com.video.lizhi.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
 * Reporting a title from its intro popup: the server's report categories are listed and the one
 * picked is sent with the title.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * The rule provides the server that lists the categories and records every request in
     * reports().
     */
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void pickedCategoryIsReported() throws Exception {
        // The news_id extra is the title being reported, and it is sent back as a request
        // parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("news_id", "7105");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView categories = screen.findViewById(R.id.lv_report_category);
        waitFor("categories not listed", () -> categories.getChildCount() == 5);
        assertEquals("侵权盗版", ((TextView) categories.getChildAt(2)).getText().toString());

        click(screen.findViewById(R.id.tv_report_submit));
        // The refusal toast is checked without waiting, so the missing choice is caught before any
        // request is made.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());

        // The row at position 2 is picked with position 2 and id 2, just as a tap on it would.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        click(screen.findViewById(R.id.tv_report_submit));
        waitFor("report not sent", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The last recorded request is taken, so earlier requests such as the category list do not
        // interfere.
        JsonObject report = app.server.reports().get(app.server.reports().size() - 1);
        assertEquals("g/mapi/common/report", report.get("path").getAsString());
        assertEquals("7105", report.getAsJsonObject("params").get("news_id").getAsString());
        // The category at list position 2 is sent as cid 3, so cid is the category's own id, not
        // its position.
        assertEquals("3", report.getAsJsonObject("params").get("cid").getAsString());
    }
}
