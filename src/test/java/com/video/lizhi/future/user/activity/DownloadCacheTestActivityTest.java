/*
 * Walks through the download screen's edit mode. Tapping edit relabels the button to 取消, and
 * delete with nothing chosen only shows a toast. Delete with a choice opens a confirmation popup;
 * confirming it closes the popup, leaves edit mode and empties the selection. The selection is
 * DownloadCacheTestActivity's static arrayList, which the test fills directly.
 */
package com.video.lizhi.future.user.activity;

import static com.video.lizhi.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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
 * J32: deleting downloads asks for a selection, then for a confirmation that ends the editing.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTestActivityTest {

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void deleteConfirmsTheSelection() {
        DownloadCacheTestActivity screen = Robolectric.buildActivity(DownloadCacheTestActivity.class).setup().get();
        TextView edit = screen.findViewById(R.id.his_edit);
        click(edit);
        // Entering edit mode relabels the edit button with the cancel text.
        assertEquals("取消", edit.getText().toString());
        click(screen.findViewById(R.id.detele));
        assertEquals("您还未选择视频", ShadowToast.getTextOfLatestToast());

        // The list is static, so it lives beyond this screen instance; the final assertion checks
        // that confirming clears it.
        DownloadCacheTestActivity.arrayList.add("7101"); // a selection (nothing on the screen lists downloads to pick)
        click(screen.findViewById(R.id.detele));
        // The confirmation is found as the latest popup window recorded for the application.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        click(confirm.getContentView().findViewById(R.id.query));
        assertFalse(confirm.isShowing());
        // After confirming, the button is back to 编辑 and the line view is hidden, which shows edit
        // mode has ended.
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.line).getVisibility());
        assertTrue(DownloadCacheTestActivity.arrayList.isEmpty());
    }
}
