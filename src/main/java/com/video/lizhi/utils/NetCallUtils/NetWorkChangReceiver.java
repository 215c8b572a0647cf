/*
 * Each connectivity broadcast is reduced to "Wi-Fi connected or not" and compared with the last
 * state this receiver saw. Only a real flip is posted on the event bus, and the first broadcast
 * just seeds that state.
 */
package com.video.lizhi.utils.NetCallUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldano.library.core.event.EventManager;

/**
 * Watches the network: when Wi-Fi comes or goes it sends event 20487 on the event bus, arg1 101
 * for Wi-Fi connected and 102 for Wi-Fi lost (the video pages warn that mobile data may be used).
 * Only a change is sent: the state at registration is just noted.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    private static final int EVENT_NETWORK = com.video.lizhi.constants.MessageCodes.NETWORK_CHANGED;
    private static final int WIFI_CONNECTED = 101;
    private static final int WIFI_LOST = 102;

    /**
     * null until the first broadcast; it is kept per receiver instance, so a newly registered
     * receiver starts over.
     */
    private Boolean wifi;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Mobile data and no network both count as false, so moving from mobile to none sends
        // nothing.
        boolean nowWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        // Example: Wi-Fi, then mobile, sends 102 once; a second mobile broadcast is dropped here.
        if (wifi != null && wifi == nowWifi) {
            return;
        }
        boolean first = wifi == null;
        wifi = nowWifi;
        if (first) {
            // the first broadcast only tells the state at registration: nothing changed yet
            return;
        }
        // arg2 is always 0 and obj null; only arg1 carries the state.
        EventManager.getInstance().sendEvent(EVENT_NETWORK, nowWifi ? WIFI_CONNECTED : WIFI_LOST, 0, null);
    }
}
