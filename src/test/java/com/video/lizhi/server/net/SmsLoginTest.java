/*
 * Sends an SMS code for a mobile number and reads the code the server recorded for it. It then
 * logs in first with a different code and next with the right one. The right reply's data is
 * formatted into a User and saved, after which an unlock request must succeed on the new session.
 */
package com.video.lizhi.server.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.video.lizhi.TestApp;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerCallTest.Reply;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in with an SMS code: the code the server sent logs in, another code does not, and the
 * session then carries the user's later requests.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static final String MOBILE = "13912345678";

    @Rule
    public TestApp app = new TestApp();

    @Test
    public void sentCodeLogsInAndAnotherCodeIsRefused() throws Exception {
        Reply sent = new Reply();
        API_User.ins().sendCode("", "", MOBILE, 1, sent);
        sent.await();
        assertEquals(200, sent.code);
        String code = app.server.lastSmsCode(MOBILE);
        assertNotNull(code);

        Reply wrong = new Reply();
        // The wrong code must differ from the sent one: 111111 if the sent code happens to be
        // 000000, else 000000. The refusal comes back as code 1001.
        API_User.ins().login_note("", MOBILE, code.equals("000000") ? "111111" : "000000", wrong);
        wrong.await();
        assertEquals(1001, wrong.code);

        Reply right = new Reply();
        API_User.ins().login_note("", MOBILE, code, right);
        right.await();
        assertEquals(200, right.code);
        // The test saves the login itself, so the later request takes its token from UserManager.
        UserManager.ins().saveUserInfo(User.formatUser(right.data));
        assertTrue(UserManager.ins().isLogin());

        Reply unlock = new Reply();
        // The unlock call is answered with 200 only for a known session, which shows the saved
        // token was accepted.
        API_Stting.ins().VideoUnluck("", unlock, 7L, 2);
        unlock.await();
        assertEquals(200, unlock.code);
    }
}
