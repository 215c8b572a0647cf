/*
 * Shows a slide captcha from the ishumei SDK inside a ShuMeiDialog. It builds the captcha web
 * view, attaches a result listener, sets the options (including the Walle channel), and shows the
 * dialog only if initialisation succeeds. A passed result sends the token to the callback and
 * closes the dialog. Load errors and failed attempts show a centred toast through toStrings.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.meituan.android.walle.WalleChannelReader;
import com.aldano.library.log.Logger;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.view.ShuMeiDialog;

public class ShuMeiHelpUtil {

    public static void startShuMei(final Context mcontext, final ShuMeiCallBack callBack) {
        final com.video.lizhi.future.view.ShuMeiDialog dialog = new ShuMeiDialog(mcontext);
        //新建验证码WEB控件对象
        final SmCaptchaWebView smCaptchaWebView = new SmCaptchaWebView(mcontext);
        // The size is in raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(900, 702);
        smCaptchaWebView.setLayoutParams(params);
        //验证码事件监听类

        SmCaptchaWebView.ResultListener listener = new SmCaptchaWebView.ResultListener() {
            @Override
            public void onReady() {
                Logger.d("onReady");
            }

            @Override
            public void onError(int code) {
                Logger.d("code:" + code);
                toStrings("验证码加载失败了，请使用安全的网络呦！",mcontext);
            }

            @Override
            public void onSuccess(CharSequence token, boolean close) {
                Logger.d("onSuccess rid:" + token + " pass:" + close);

                // Only when close is true does the token reach the callback and the dialog close.
                // Otherwise the dialog stays open with a failure toast.
                if (close) {
                    if (callBack != null) {
                        // Appending "" turns the CharSequence into a String, so a null token
                        // arrives as the text "null".
                        callBack.onSucceed(token+"");
                    }
                    if (dialog != null&&dialog.isShowing()) {
                        dialog.viewclose();
                    }
                } else {
                    toStrings("验证失败了",mcontext);
                }

            }
        };



        SmCaptchaWebView.SmOption options = new SmCaptchaWebView.SmOption();
        options.setOrganization("YOUR_ORGANIZATION_ID");
        options.setAppId("YOUR_APP_ID");
        options.setMode("slide");
        options.setTipMessage("滑动滑块进行验证");
        // 渠道号为空时使用默认渠道
        if (TextUtils.isEmpty(WalleChannelReader.getChannel(ScreenUtil.getContext()))) {
            options.setChannel("100");
        } else {
            options.setChannel(WalleChannelReader.getChannel(ScreenUtil.getContext()));
        }
        int ret = smCaptchaWebView.initWithOption(options, listener);

        //验证码初始化返回值检查
        if (SmCaptchaWebView.SMCAPTCHA_SUCCESS != ret) {
            Logger.d("init failed:" + ret);
            // When initialisation fails, the dialog is never shown and the callback is never
            // called; only a log line records the return code.
            return;
        } else {
            dialog.show(smCaptchaWebView);
        }
    }


    public interface ShuMeiCallBack {
        void onSucceed(String str);
    }
    /**
     * A toast must be shown on the main thread. Off that thread, the message is posted through
     * runOnUiThread, which needs the context to be an Activity, or the cast fails.
     */
    private static void toStrings(final  String str,final Context context){

        if (Thread.currentThread() != Looper.getMainLooper().getThread()&&Looper.myLooper()!= Looper.getMainLooper()) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showCenterToast(str);

                }

            });
        }else {
            ToastUtil.showCenterToast(str);
        }

    }
}
