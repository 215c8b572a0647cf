/*
 * A tap first checks that the number has 11 digits, then gets a device token from ShuMeiHelpUtil,
 * then asks API_User for a code of this screen's type. Only a 200 reply starts a 60-second
 * countdown on the control. The timer field is the single guard: while it is set, taps do nothing.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.aldano.library.callback.StringCallback;
import com.video.lizhi.server.api.API_User;

/**
 * The "获取验证码" control of the SMS-code screens: checks the number, runs the captcha, asks the
 * server for a code of the screen's type, then counts 60 s down on the control; taps during the
 * count are ignored.
 */
public class SmsCodeButton {
    private final Context context;
    private final TextView button;
    private final String tag;
    private final int type;
    /**
     * Non-null only while counting; it is set on success and cleared when the count finishes.
     */
    private CountDownTimer countDown;

    public SmsCodeButton(Context context, TextView button, String tag, int type) {
        this.context = context;
        this.button = button;
        this.tag = tag;
        this.type = type;
    }

    public void send(final String phone) {
        // A tap during the count is dropped silently.
        if (countDown != null) {
            return;
        }
        // Only the length is checked, so any 11 characters pass on to the server.
        if (phone.length() != 11) {
            ToastUtil.showBottomToast("请输入正确的手机号");
            return;
        }
        // The captcha runs first; the code request is sent only after a device token arrives.
        ShuMeiHelpUtil.startShuMei(context, new ShuMeiHelpUtil.ShuMeiCallBack() {
            @Override
            public void onSucceed(String deviceToken) {
                API_User.ins().sendCode(tag, deviceToken, phone, type, new StringCallback() {
                    @Override
                    public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                        if (statusCode == 200) {
                            ToastUtil.showBottomToast("发送成功请注意查收");
                            // The count starts only after the server accepts, so a failed send can
                            // be tried again at once.
                            startCountDown();
                        } else {
                            // The server's message is shown as it is.
                            ToastUtil.showBottomToast(message);
                        }
                        return false;
                    }
                });
            }
        });
    }

    private void startCountDown() {
        // 60000 ms in 1000 ms ticks. Whole seconds come from truncating division, so 59400 ms left
        // shows "59s".
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
            }

            @Override
            public void onFinish() {
                button.setText("获取验证码");
                // Clearing the field here is what lets taps send again.
                countDown = null;
            }
        }.start();
    }

    /** Stops the count when the screen goes. */
    public void cancel() {
        if (countDown != null) {
            // cancel stops the ticks without calling onFinish.
            countDown.cancel();
        }
    }
}
