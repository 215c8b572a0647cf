/*
 * Feeds NetWorkChangReceiver a series of connectivity broadcasts while switching the shadow
 * ConnectivityManager's active network. A listener registered through EvtRunManager records the
 * arg1 of every bus event whose what is 20487. Only changes of network type produce events: the
 * first broadcast sets the starting state, and a repeat of the same state is ignored. Wifi to
 * mobile and then mobile to wifi must therefore yield 102 and then 101.
 */
package com.video.lizhi.utils.NetCallUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.aldano.library.core.event.EventListener;
import com.video.lizhi.utils.EvtRunManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangReceiverTest {

    @Test
    public void losingAndRegainingWifiIsAnnouncedOnTheEventBus() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Integer> wifiEvents = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void handleMessage(int what, int arg1, int arg2, Object obj) {
                // Other event codes are ignored so that unrelated bus traffic cannot change the
                // list.
                if (what == 20487) {
                    wifiEvents.add(arg1);
                }
            }
        };
        EvtRunManager.Companion.startEvent(listener);
        NetWorkChangReceiver receiver = new NetWorkChangReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        receiver.onReceive(app, change); // the state at registration: no event
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        receiver.onReceive(app, change);
        receiver.onReceive(app, change); // no change, no second event
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        receiver.onReceive(app, change);
        // Idling the main looper before removing the listener delivers any events posted there.
        shadowOf(Looper.getMainLooper()).idle();
        EvtRunManager.Companion.delect(listener);

        assertEquals(List.of(102, 101), wifiEvents);
    }

    /**
     * Builds a connected NetworkInfo of the given type for the shadow to return as the active
     * network.
     */
    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }
}
