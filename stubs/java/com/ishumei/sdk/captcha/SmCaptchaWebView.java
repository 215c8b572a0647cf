// Stand-in for the ShuMei captcha view (com.ishumei.sdk.captcha.SmCaptchaWebView): only the members
// the app calls. No web page and no network: the view shows the option's tip text, and a tap on it
// (the user, or a test's performClick) completes the check, answered with a fresh token.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public class SmCaptchaWebView extends TextView {

    /** initWithOption's answer when the captcha is set up. */
    public static final int SMCAPTCHA_SUCCESS = 0;
    /** initWithOption's answer when the options lack the organization or app id. */
    private static final int SMCAPTCHA_OPTION_EMPTY = 1001;

    public SmCaptchaWebView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sets the captcha up for the options' organization and app. The listener hears onReady on the
     * main thread, then onSuccess(token, true) each time the check is completed.
     */
    public int initWithOption(SmOption option, final ResultListener listener) {
        if (option == null || TextUtils.isEmpty(option.organization) || TextUtils.isEmpty(option.appId)) {
            return SMCAPTCHA_OPTION_EMPTY;
        }
        setText(option.tipMessage);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccess(UUID.randomUUID().toString(), true);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
        return SMCAPTCHA_SUCCESS;
    }

    /** What the captcha reports: ready, a load error, or a finished check (close: it passed). */
    public interface ResultListener {
        void onReady();

        void onError(int code);

        void onSuccess(CharSequence token, boolean close);
    }

    /** The captcha's settings. */
    public static class SmOption {
        private String organization;
        private String appId;
        private String mode;
        private String tipMessage;
        private String channel;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Mode and channel are stored but never read here, so one tap passes whatever the mode,
         * while the ShuMei captcha uses mode to pick the kind of check, such as a slider.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTipMessage(String tipMessage) {
            this.tipMessage = tipMessage;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
