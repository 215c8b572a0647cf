/*
 * Checks which slot wins a reward-video round. A local HTTP server answers every request with a
 * 200 JSON body and keeps each body posted to the event path. Each round seeds the SDK's static
 * slot cache for one position, loads it, and reads which adSlotId the round's single batch report
 * flags as used. setUp points the SDK at the server through a system property before any load, and
 * tearDown stops the server and empties the cache. A second helper gives the interstitial and feed
 * managers a load call made after their timeout, through a listener proxy that records calls.
 */
package com.ralvedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.listener.AdInteractionListener;
import com.ralvedor.sdk.listener.InterstitialAdListener;
import com.ralvedor.sdk.listener.RewardAdListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import sdk.init.AdSlot2;

/**
 * The bidding rule of a reward round: the slot with the highest FillCalculator price is the one
 * chosen, and when the top price is 0 or 1 the first slot that loaded is. The choice is read from
 * the round's batch report that the SDK posts to its server. The interstitial and feed managers
 * count their load timeout from the load call.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoBiddingTest {

    private HttpServer server;
    /**
     * A CopyOnWriteArrayList, because the server's handler thread appends reports while the test
     * thread polls and reads them.
     */
    private final List<JSONObject> batches = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from getAddress when
        // the server URL is built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Only event reports are kept, so batches holds round reports alone; other
                // requests are still answered but their bodies are dropped.
                if (exchange.getRequestURI().getPath().endsWith("/hl/sdk/event")) {
                    batches.add(new JSONObject(body));
                }
            } catch (Exception ignored) {
            }
            // Every request gets the same 200 reply, including one whose body failed to parse,
            // since the catch above swallows that error first.
            byte[] ok = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        // Set before registerAdTypes and any load, so the SDK's requests reach the local server on
        // the port chosen above.
        System.setProperty("lizhi.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ScreenUtils.init(RuntimeEnvironment.getApplication(), false);
        Config.setSecret("test_media");
        // firstCallWhenLoadedLate lowers this to 300, and setUp puts it back to 3000 before each
        // test.
        Config.timeout = 3000;
        AdSdk.registerAdTypes();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("lizhi.server");
        // adDataCache is static, so clearing it keeps one test's slots out of the next test's
        // round.
        AdSdk.adDataCache.clear();
    }

    @Test
    public void highestFillPriceWins() throws Exception {
        // The prices are 10, 50 and 20; the top price 50 belongs to csj_b, the second slot.
        assertEquals("csj_b", runRound("pos_high", slot("csj_a", 10), slot("csj_b", 50), slot("csj_c", 20)));
    }

    @Test
    public void topPriceOfOneFallsBackToFirstLoadedSlot() throws Exception {
        // The top price here is 1, so price does not decide and the first listed slot, csj_x, wins
        // over csj_y.
        assertEquals("csj_x", runRound("pos_low", slot("csj_x", 0), slot("csj_y", 1)));
    }

    @Test
    public void slotThatLostItsBidIsPassedOverForTheNextLoadedSlot() throws Exception {
        AdSlot2 lost = slot("api_a", 500);
        // Changing adFrom to api keeps the 500-priced slot in the round, yet the 0-priced csj_b is
        // expected to be used.
        lost.setAdFrom("api");
        assertEquals("csj_b", runRound("pos_lost", lost, slot("csj_b", 0)));
    }

    @Test
    public void managersLoadedLaterThanTheirTimeoutStillDeliver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda builds the manager when apply is called and returns its bound load method, so
        // construction happens before the sleep and loading after it.
        assertEquals("onAdReady", firstCallWhenLoadedLate(InterstitialAdListener.class, l -> new InterstitialAdManager(activity, "pos_late", l)::loadAd2));
        assertEquals("onAdExposed", firstCallWhenLoadedLate(AdInteractionListener.class, l -> new InfoFlowAdManager(activity, "pos_late", l)::loadAd3));
    }

    /** Builds a manager over one CSJ slot, loads it later than the timeout and returns its listener's first call. */
    private <T> String firstCallWhenLoadedLate(Class<T> listenerType, Function<T, Runnable> manager) throws Exception {
        // With a 300 ms timeout and the 800 ms sleep below, the load call comes after the timeout
        // would already have passed if it were counted from construction.
        Config.timeout = 300;
        AdSlot2 late = slot("csj_late", 10);
        late.setSlotId("pos_late");
        AdSdk.adDataCache.put("pos_late", new ArrayList<>(List.of(late)));
        List<String> calls = new CopyOnWriteArrayList<>();
        // The proxy records each listener method's name and returns null, so the first recorded
        // name shows how the manager reported back.
        Runnable load = manager.apply(listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                })));
        Thread.sleep(800);
        load.run();
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, idling the main looper so callbacks posted there run, and returns
        // null if no call arrives.
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return calls.isEmpty() ? null : calls.get(0);
    }

    private static AdSlot2 slot(String adSlotId, int minPrice) {
        AdSlot2 s = new AdSlot2();
        s.setAdAppId("csj_media");
        s.setAdSlotId(adSlotId);
        s.setAdFrom("sdk_csj");
        s.setMinPrice(minPrice);
        return s;
    }

    /**
     * Runs one reward round over the slots and returns the adSlotId the batch report marks as used.
     */
    private String runRound(String posId, AdSlot2... slots) throws Exception {
        List<AdSlot2> list = new ArrayList<>();
        for (AdSlot2 s : slots) {
            s.setSlotId(posId);
            list.add(s);
        }
        AdSdk.adDataCache.put(posId, list);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous listener can set the flag that the polling loop
        // reads.
        final boolean[] success = new boolean[1];
        RewardVideoAdLoader loader = new RewardVideoAdLoader(posId, activity, new RewardAdListener() {
            @Override
            public void onSuccess() {
                success[0] = true;
            }

            @Override
            public void onAdFailed(String msg, int code) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onRewardArrived(boolean valid) {
            }

            @Override
            public void onSkipped() {
            }

            @Override
            public void onPlayEnd() {
            }
        });
        loader.loadAd();
        long end = System.currentTimeMillis() + 8000;
        // Waits up to 8 s for both the success callback and a posted report, idling the main
        // looper on each pass.
        while ((!success[0] || batches.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("a slot was chosen", success[0]);
        // Exactly one report per round, holding one entry per slot.
        assertEquals(1, batches.size());
        JSONArray data = batches.get(0).getJSONArray("data");
        assertEquals(slots.length, data.length());
        String used = null;
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            // Each entry must be marked isQuota; if several entries were marked isUse, the last
            // one in the loop would be returned.
            assertTrue("every slot loaded", entry.getBoolean("isQuota"));
            if (entry.getBoolean("isUse")) {
                used = entry.getString("adSlotId");
            }
        }
        assertNotNull(used);
        return used;
    }
}
