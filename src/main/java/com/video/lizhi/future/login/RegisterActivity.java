/*
 * initView builds an SmsCodeButton and routes the back, send-code and submit taps through onClick.
 * Submit checks the fields in order (an 11-character phone, then the code, then the password) and
 * stops at the first failure with a toast. The reset request shows a loading dialog. Its reply
 * always hides the dialog and shows the server's message, and only status 200 closes the screen.
 * onDestroy calls cancel on the button, so it relies on initView having created it.
 */
package com.video.lizhi.future.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.library.callback.StringCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.SmsCodeButton;
import com.video.lizhi.utils.ToastUtil;

/**
 * 找回密码: the phone number gets an SMS code (after the captcha), and the code sets a new
 * password; then the screen closes back to the login.
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    /**
     * The SMS code type sent for a password reset (the code login sends 2).
     */
    private static final int SMS_TYPE_RESET = 3;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private SmsCodeButton sendCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();
        etPhone = findViewById(R.id.register_et_phone);
        etCode = findViewById(R.id.register_et_code);
        etPassword = findViewById(R.id.register_et_password);
        TextView tvSendCode = findViewById(R.id.register_tv_send_code);
        // Built with this screen's TAG and the reset type, so the code it asks for belongs to a
        // password reset, not a login.
        sendCode = new SmsCodeButton(this, tvSendCode, TAG, SMS_TYPE_RESET);
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.register_back).setOnClickListener(this);
        findViewById(R.id.register_bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_back) {
            finish();
        } else if (id == R.id.register_tv_send_code) {
            // The phone text goes to the button as typed; the 11-character check below applies
            // only to submit.
            sendCode.send(etPhone.getText().toString());
        } else if (id == R.id.register_bt_submit) {
            String phone = etPhone.getText().toString();
            // Only the length is checked here, not whether every character is a digit.
            if (phone.length() != 11) {
                ToastUtil.showBottomToast("请输入完整的手机号");
                return;
            }
            // Checked after the phone. When several fields are wrong, only the first failure is
            // shown.
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtil.showBottomToast("验证码为空");
                return;
            }
            if (TextUtils.isEmpty(etPassword.getText())) {
                ToastUtil.showBottomToast("密码为空");
                return;
            }
            showLoadingDialog(false);
            // Code and password are sent exactly as typed, without trimming.
            API_User.ins().modifyPwd(TAG, phone, etCode.getText().toString(), etPassword.getText().toString(), new StringCallback() {
                @Override
                public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                    hideLoadingDialog();
                    // The server's message is shown after success and failure alike, before the
                    // status is checked.
                    ToastUtil.showBottomToast(message);
                    if (statusCode == 200) {
                        finish();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendCode.cancel();
    }
}
