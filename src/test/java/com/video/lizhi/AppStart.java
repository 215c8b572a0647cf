package com.video.lizhi;

import com.video.lizhi.server.net.ServerAddressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * The README's start command: starts the stand-in server and the app in Robolectric from its
 * manifest, and prints what it shows. The launcher activity is not in the build yet, so it starts
 * the application alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        ServerAddressManager.init(server.root());
        System.out.println("Stand-in server at " + server.root());
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + "; the launcher activity (future.main.acitivity.SplashActivity) is not in the build yet.");
        server.stop();
    }
}
