/*
 * Phone binding screen: start opens it with the change flag, initView reads the flag and wires the
 * views, and onClick handles back, send-code and submit. Submit checks the input locally, then
 * calls API_User's relievePhone or bindPhone with one shared callback that toasts the server
 * message. The SMS request goes through the SmsCodeButton built in initView, and onDestroy cancels
 * it.
 */
package com.video.lizhi.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.library.callback.StringCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.SmsCodeButton;
import com.video.lizhi.utils.ToastUtil;

/**
 * 绑定手机号: binds a phone number to the logged-in account with an SMS code (after the captcha);
 * started with change=true it replaces the bound number instead. Success sends event 21796 (user
 * changed) and closes.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Also used as the request tag for the SMS and bind calls.
     */
    private static final String TAG = "BindPhoneActivity";
    /**
     * The SMS code type sent for binding a number (the code login sends 2).
     */
    private static final int SMS_TYPE_BIND = 1;

    private EditText etPhone;
    private EditText etCode;
    private SmsCodeButton sendCode;
    /**
     * Read from the "change" extra; false when the extra is absent.
     */
    private boolean change;

    public static void start(Context context, boolean change) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("change", change);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        super.initView();
        change = getIntent().getBooleanExtra("change", false);
        ((TextView) findViewById(R.id.bind_tv_title)).setText(change ? "更换手机号" : "绑定手机号");
        etPhone = findViewById(R.id.bind_et_phone);
        etCode = findViewById(R.id.bind_et_code);
        TextView tvSendCode = findViewById(R.id.bind_tv_send_code);
        // The button gets the phone text only when clicked, so no checks run before sending.
        sendCode = new SmsCodeButton(this, tvSendCode, TAG, SMS_TYPE_BIND);
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.bind_back).setOnClickListener(this);
        findViewById(R.id.bind_bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bind_back) {
            finish();
        } else if (id == R.id.bind_tv_send_code) {
            // Passes the raw text; the length check applies to submit only.
            sendCode.send(etPhone.getText().toString());
        } else if (id == R.id.bind_bt_submit) {
            String phone = etPhone.getText().toString();
            // Only the length is checked: exactly 11 characters pass. For example, 10 characters
            // show the toast and nothing is sent.
            if (phone.length() != 11) {
                ToastUtil.showBottomToast("请输入完整的手机号");
                return;
            }
            // Checked after the phone number, so a short number is reported first.
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtil.showBottomToast("验证码为空");
                return;
            }
            StringCallback callback = new StringCallback() {
                @Override
                public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                    // The message is shown for every reply, failed or not; on failure the screen
                    // stays open for another try.
                    ToastUtil.showBottomToast(message);
                    // Only statusCode 200 sends the event and closes; any other code keeps the
                    // input.
                    if (statusCode == 200) {
                        EventManager.getInstance().sendEvent(21796, 0, 0, null);
                        finish();
                    }
                    return false;
                }
            };
            // Same phone, code and callback; only the endpoint differs.
            if (change) {
                API_User.ins().relievePhone(TAG, phone, etCode.getText().toString(), callback);
            } else {
                API_User.ins().bindPhone(TAG, phone, etCode.getText().toString(), callback);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sendCode is set only in initView, so this relies on initView having run.
        sendCode.cancel();
    }
}
