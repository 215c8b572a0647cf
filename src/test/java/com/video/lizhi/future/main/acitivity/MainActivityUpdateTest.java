package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.aldano.library.LaterDialog;
import com.aldano.library.R;
import com.aldano.library.base.AppStatusManager;
import com.aldano.library.dialog.UpdataDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.lizhi.server.net.ServerAddressManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * J2: on start the main screen asks the server for the latest version and offers the update only
 * when the server's version is newer than the app's versionCode (1).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        AppStatusManager.getInstance().setAppStatus(1); // the app has passed its splash screen
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("lizhi.server.data");
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static boolean shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        // the seed server's version is the app's own: no update, the start goes on to the notice
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the start never reached the notice", () -> shown(LaterDialog.class));
        assertFalse(shown(UpdataDialog.class));

        // the server now has version 2 ("1.1.0")
        File data = folder.newFolder("server");
        for (File seed : new File("stubs/server").listFiles()) {
            Files.copy(seed.toPath(), data.toPath().resolve(seed.getName()));
        }
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data.getPath(), "config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = config.getAsJsonObject("version");
        version.addProperty("version", "2");
        version.addProperty("version_code", "1.1.0");
        version.addProperty("download_url", "http://127.0.0.1/download/lizhi-1.1.0.apk");
        Files.write(Paths.get(data.getPath(), "config.json"), config.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("lizhi.server.data", data.getPath());
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("no update offered", () -> shown(UpdataDialog.class));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
    }
}
