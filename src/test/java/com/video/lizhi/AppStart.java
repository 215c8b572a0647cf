/*
 * Walks the app's launch chain under Robolectric and prints what the last screen shows. It starts
 * a StubServer on a free port, points ServerAddressManager at it and resolves the launcher
 * activity from the manifest. It then builds each screen the previous one starts, until a screen
 * starts nothing, and prints every non-empty text visible in that screen before stopping the
 * server.
 */
package com.video.lizhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.lizhi.server.net.ServerAddressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

/**
 * The README's start command: starts the stand-in server and the app in Robolectric from its
 * manifest's launcher, follows the screens it starts until one stays, prints each, and the texts the
 * last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        System.out.println("Stand-in server at " + server.root());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match; with none, get(0) throws and the run ends there.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        // An explicit class name lets the loop read the screen's class from the intent's
        // component.
        intent.setClassName(RuntimeEnvironment.getApplication(), launcher.activityInfo.name);
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = null;
        while (intent != null) {
            // Loads the named class and fails fast if it is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen shown: " + screen.getName());
            // A screen may start the next one during setup, so the queue is checked before any
            // waiting.
            intent = shadowOf(activity).getNextStartedActivity();
            // Waits up to 100 rounds of 100 ms of looper time, about 10 s, plus 10 ms real sleep
            // each, for a delayed start; a finishing screen with nothing started ends the walk as
            // the last screen.
            for (int i = 0; i < 100 && intent == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("It shows:" + texts);
        server.stop();
    }

    /**
     * Depth-first in child order; a hidden view is skipped with its whole subtree, and each text
     * is appended as " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
