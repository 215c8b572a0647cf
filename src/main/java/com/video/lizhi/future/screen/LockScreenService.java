/*
 * onCreate registers one receiver for both the screen-off and screen-on broadcasts, and onDestroy
 * unregisters it, so the receiver lives exactly as long as the service. onStartCommand returns
 * START_STICKY, so a service killed by the system is recreated and listens again. onBind returns
 * null, so the service can only be started, not bound.
 */
package com.video.lizhi.future.screen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.aldano.library.log.Logger;

/**
 * Runs while the main screen lives, when the ad configuration names a lock-screen ad type: it
 * listens for the screen being switched off and on. The lock-screen ad page itself is not in the
 * app, so a screen event is only logged.
 */
public class LockScreenService extends Service {

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("LockScreenService " + intent.getAction());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered in code, because these two screen broadcasts are not delivered to receivers
        // declared in the manifest.
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
