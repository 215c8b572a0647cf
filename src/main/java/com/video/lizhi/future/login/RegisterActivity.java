package com.video.lizhi.future.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.library.callback.StringCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ShuMeiHelpUtil;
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
    private TextView tvSendCode;
    private CountDownTimer countDown;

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
        tvSendCode = findViewById(R.id.register_tv_send_code);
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
            if (countDown != null) {
                return;
            }
            final String phone = etPhone.getText().toString();
            if (phone.length() != 11) {
                ToastUtil.showBottomToast("请输入正确的手机号");
                return;
            }
            ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
                @Override
                public void onSucceed(String deviceToken) {
                    API_User.ins().sendCode(TAG, deviceToken, phone, SMS_TYPE_RESET, new StringCallback() {
                        @Override
                        public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                            if (statusCode == 200) {
                                ToastUtil.showBottomToast("发送成功请注意查收");
                                startCountDown();
                            } else {
                                ToastUtil.showBottomToast(message);
                            }
                            return false;
                        }
                    });
                }
            });
        } else if (id == R.id.register_bt_submit) {
            String phone = etPhone.getText().toString();
            if (phone.length() != 11) {
                ToastUtil.showBottomToast("请输入完整的手机号");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtil.showBottomToast("验证码为空");
                return;
            }
            if (TextUtils.isEmpty(etPassword.getText())) {
                ToastUtil.showBottomToast("密码为空");
                return;
            }
            showLoadingDialog(false);
            API_User.ins().modifyPwd(TAG, phone, etCode.getText().toString(), etPassword.getText().toString(), new StringCallback() {
                @Override
                public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                    hideLoadingDialog();
                    ToastUtil.showBottomToast(message);
                    if (statusCode == 200) {
                        finish();
                    }
                    return false;
                }
            });
        }
    }

    private void startCountDown() {
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("获取验证码");
                countDown = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
