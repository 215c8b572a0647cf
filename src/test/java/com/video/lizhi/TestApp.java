/*
 * A JUnit rule that gives each test a StubServer on a free port with ServerAddressManager pointed
 * at it, no logged-in user, and the static last-time fields of ClickUtil, InterceptUtil and
 * PageGuard set one window back. before and after run around each test. serve and restart replace
 * the server during a test. The static helpers drive the main looper forward by set steps, so
 * waits run on looper time as well as a short real sleep.
 */
package com.video.lizhi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.library.base.AppStatusManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.InterceptUtil;
import com.aldano.library.util.PageGuard;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.server.StubServer;

/**
 * The app as the tests start it: the stand-in server running and the app pointed at it, no user
 * logged in, and the static tap, ad-request and page-refresh guards as they began (they outlive a
 * test, while the next test's clock starts over).
 */
public class TestApp extends ExternalResource {

    /**
     * Replaced by restart and serve, so read it afresh rather than keeping a reference.
     */
    public StubServer server;

    private final boolean pastSplash;
    /**
     * Holds the changed seed copies that serve makes; created in before and deleted in after.
     */
    private final TemporaryFolder folder = new TemporaryFolder();

    /** The app has passed its splash screen. */
    public TestApp() {
        this(true);
    }

    /** pastSplash false leaves the app's status as the splash screen finds it. */
    public TestApp(boolean pastSplash) {
        this.pastSplash = pastSplash;
    }

    @Override
    protected void before() throws Exception {
        // Created first so a test body can call serve at once.
        folder.create();
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        // Logging out first clears any user saved by an earlier test in this process.
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        if (pastSplash) {
            // Status 1 is what the no-argument constructor sets for an app past its splash screen.
            AppStatusManager.getInstance().setAppStatus(1);
        }
        forgetLastTimes();
    }

    @Override
    protected void after() {
        server.stop();
        // Drops the data-folder property so a later server is not sent to the deleted copy.
        System.clearProperty("lizhi.server.data");
        folder.delete();
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        try {
            forgetLastTimes();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetLastTimes() throws ReflectiveOperationException {
        // Each last time is set to minus its window W, so a first call at clock 0 comes a full W
        // after it, as on a fresh start.
        forget(ClickUtil.class.getDeclaredField("lastClickTime"), -ClickUtil.FAST_CLICK_WINDOW_MS);
        forget(InterceptUtil.class.getDeclaredField("lastTime"), -InterceptUtil.WINDOW_MS);
        forget(PageGuard.class.getDeclaredField("lastTime"), -PageGuard.WINDOW_MS);
    }

    private static void forget(Field lastTime, long initial) throws IllegalAccessException {
        lastTime.setAccessible(true);
        // The fields are static, so null stands for the instance; setAccessible lets the write
        // through whatever their access.
        lastTime.setLong(null, initial);
    }

    /** Restarts the server, which forgets its sessions. */
    public void restart() throws IOException {
        // The old server stops before a new one starts on another free port, and the app is
        // pointed at the new root.
        server.stop();
        server = StubServer.start(0);
        ServerAddressManager.init(server.root());
    }

    /** Restarts the server on a fresh copy of the seed data, with one of its files changed. */
    public void serve(String file, Consumer<JsonElement> change) throws IOException {
        // Every call gets a new folder, so copies changed by earlier calls stay as they were.
        File data = folder.newFolder();
        // The seed folder path is relative to the working directory the tests run in.
        for (File seed : new File("stubs/server").listFiles()) {
            Files.copy(seed.toPath(), data.toPath().resolve(seed.getName()));
        }
        Path path = data.toPath().resolve(file);
        // The file is parsed, edited in place by change, and written back as compact JSON.
        JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        change.accept(json);
        Files.write(path, json.toString().getBytes(StandardCharsets.UTF_8));
        // Set before restart, so the new server reads the changed copy.
        System.setProperty("lizhi.server.data", data.getPath());
        restart();
    }

    /** Logs the user with this phone in by SMS code, as SmsLoginTest does. */
    public void logIn(String phone) throws InterruptedException {
        // null means no reply yet; a non-200 reply stores an empty string so the wait still ends.
        String[] data = new String[1];
        StringResponseCallback reply = new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                data[0] = code == 200 ? String.valueOf(response) : "";
                return false;
            }
        };
        API_User.ins().sendCode("", "", phone, 1, reply);
        // Waits for both the reply and the server's record of the code, since the code is read
        // from the server, not from the reply.
        waitFor("no SMS code sent", () -> data[0] != null && server.lastSmsCode(phone) != null);
        // Cleared so the next wait ends only on the login reply.
        data[0] = null;
        API_User.ins().login_note("", phone, server.lastSmsCode(phone), reply);
        waitFor("no login reply", () -> data[0] != null);
        UserManager.ins().saveUserInfo(User.formatUser(data[0]));
    }

    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 100 ms of looper time plus 10 ms real sleep: about 50 s of looper
        // time, and at least 5 s of wall time, before the final check fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The texts shown in the view and its children, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Parents come before their children; visibility is not checked, so texts of hidden views
        // are listed too.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.FAST_CLICK_WINDOW_MS)); // past the fast-click guard
        view.performClick();
        // Runs the work the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
