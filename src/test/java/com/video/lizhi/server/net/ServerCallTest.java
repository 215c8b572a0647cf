/*
 * Calls API_Stting and API_User methods directly and captures what their StringResponseCallback
 * receives. Reply stores the data, code and message, then flags done. await pumps the main looper
 * until that happens, since the reply is delivered there. Three outcomes are covered: success with
 * JSON data, code 1000 for an unknown session token, and code -1 with the no-network message once
 * the server is stopped.
 */
package com.video.lizhi.server.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aldano.library.callback.StringResponseCallback;
import com.google.gson.Gson;
import com.video.lizhi.TestApp;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VIdeoDetailBean;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests made through the API classes reach the stand-in server and come back to the callback
 * the way the callers read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallTest {

    @Rule
    public TestApp app = new TestApp();

    /** What a callback received. */
    static class Reply extends StringResponseCallback {
        /**
         * volatile so that a write from any thread is seen by the polling loop in await.
         */
        volatile boolean done;
        String data;
        int code;
        String msg;

        @Override
        public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
            this.data = response;
            this.code = code;
            this.msg = msg;
            done = true;
            return false;
        }

        Reply await() throws InterruptedException {
            // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds in total. This gives
            // network threads time to post the reply; done is checked each round, and the assert
            // fails if the reply never came.
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no reply", done);
            return this;
        }
    }

    @Test
    public void unlockStateReachesTheCallbackAsData() throws Exception {
        Reply reply = new Reply();
        API_Stting.ins().VideoInit("", reply, 7L);
        reply.await();
        assertEquals(200, reply.code);
        // The data string is parsed as callers do, into VIdeoDetailBean; 5 and 2 are the values
        // the server holds for video 7.
        VIdeoDetailBean bean = new Gson().fromJson(reply.data, VIdeoDetailBean.class);
        assertEquals(5, bean.getUnlocking_number());
        assertEquals(2, bean.getMax_num());
    }

    @Test
    public void unknownSessionAnswersCode1000() throws Exception {
        User user = new User();
        user.setUid("42");
        user.setToken("not-a-session");
        // Saving a user with a token the server never issued makes the next request carry that
        // token. The server answers code 1000 with null data and a non-empty message.
        UserManager.ins().saveUserInfo(user);
        Reply reply = new Reply();
        API_User.ins().getUserInfo("", reply);
        reply.await();
        assertEquals(1000, reply.code);
        assertNull(reply.data);
        assertTrue(reply.msg.length() > 0);
    }

    @Test
    public void networkFailureReachesTheSameHookWithAnErrorCode() throws Exception {
        app.server.stop();
        Reply reply = new Reply();
        API_Stting.ins().VideoInit("", reply, 7L);
        reply.await();
        // With the server stopped, the request fails without a reply. It still lands in
        // onStringResponse, with code -1, null data and the app's no-network string.
        assertEquals(-1, reply.code);
        assertNull(reply.data);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.video.lizhi.R.string.httpconnection_text_not_network), reply.msg);
    }
}
