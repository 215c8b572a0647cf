/*
 * Runs the login screen, which offers phone-number login by SMS code or by password, and
 * third-party login through WeChat or QQ. loginType selects between the two phone modes.
 * initloginChanget rewrites the labels, hints and input type for the current mode, and the text it
 * puts on tv_yanzheng is what onClick reads to decide whether that link requests a code or opens
 * password recovery. A successful server login is parsed with User.formatUser, saved through
 * UserManager and announced by posting LOGIN_SUCCESS before the screen finishes. listener,
 * registered in initData and removed in onDestroy, also closes the screen on that event.
 */
package com.video.lizhi.future.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.callback.JsonCallback;
import com.aldano.library.callback.StringCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.ActivityUtil;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.NetWorkUtils;
import com.aldano.library.util.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.future.main.acitivity.MainActivity;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_Stat;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.ShuMeiHelpUtil;
import com.video.lizhi.utils.SoftKeyboardUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.umeng.LoginCallBack;
import com.video.lizhi.utils.umeng.UMLoginUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private EditText et_phone;
    private EditText et_verification;
    private Button bt_login;
    private TextView tv_pasword_login;
    private TextView tv_yanzheng;
    private View iv_x;
    private ImageView iv_x_1;
    private ImageView iv_x_2;
    private TextView tv_title;
    /**
     * checkbox gates iv_wx, iv_qq and bt_login. checkbox1 gates only tv_btn_wx, whose unticked
     * case offers a dialog that can tick it.
     */
    private CheckBox checkbox, checkbox1;
    private ImageView iv_wx;
    private ImageView iv_qq;
    /**
     * 1 selects SMS-code login and any other value selects password login. tv_pasword_login
     * toggles it between 1 and 2, and initloginChanget must run after each change to relabel the
     * fields.
     */
    private int loginType = 1;
    private TextView tv_xieyi_yonghu;
    private TextView tv_xieyi_yinsi;
    /**
     * The instance used for every WeChat and QQ login here; onActivityResult forwards results to
     * UMShareAPI so its callbacks can fire.
     */
    private UMLoginUtil loginUtil;
    /**
     * Closes this screen on LOGIN_SUCCESS, which this class posts itself after any successful login,
     * or on 32777.
     */
    EventListener listener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == MessageCodes.LOGIN_SUCCESS || what == 32777) {
                finish();
            }
        }
    };

    /**
     * Finishes the calling screen when it is an Activity that is still running, and swallows any
     * exception from the cast or from finish. It then opens this screen with NEW_TASK and
     * CLEAR_TOP, so an existing instance in the task has the screens above it cleared.
     */
    public static void start(Context context) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
        }
        Intent mIntent = new Intent(context, LoginActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        ActivityUtil.prepareWindow(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newlogin_new;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard for both fields so it does not stay open once the screen is no longer
        // visible.
        SoftKeyboardUtil.hideSoftKeyboard(et_verification);
        SoftKeyboardUtil.hideSoftKeyboard(et_phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading dialog shown by a login attempt is dropped whenever the screen is paused.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters listener so a later LOGIN_SUCCESS cannot reach a destroyed screen, then
        // cancels pending requests tagged TAG. That covers every API_User call here; the two
        // report calls use an empty tag and are not covered.
        EvtRunManager.Companion.delect(listener);
        HttpUtils.ins().cancelTag(TAG);
    }

    @Override
    public void initData() {
        // listener stays registered from here until onDestroy.
        EvtRunManager.Companion.startEvent(listener);
    }

    @Override
    public void initView() {
        // Copies the isNineShow extra into a static field of ScreenUtil, false when the extra is
        // absent, so the value outlives this screen.
        ScreenUtil.isNineShow = getIntent().getBooleanExtra("isNineShow", false);
        checkbox = findViewById(R.id.checkbox);
        loginUtil = new UMLoginUtil(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this, true);

        // Calls deleteAuth on a separate UMLoginUtil instance; loginUtil, created above, is the
        // one kept for logins.
        new UMLoginUtil(this).deleteAuth();

        EventManager.getInstance().notifyEvent(32774, 0, 0, null);
        iv_x = findViewById(R.id.iv_x);
        et_phone = findViewById(R.id.et_phone);
        et_verification = findViewById(R.id.et_verification);
        iv_x_1 = findViewById(R.id.iv_x_1);
        iv_x_2 = findViewById(R.id.iv_x_2);
        iv_wx = findViewById(R.id.iv_wx);
        iv_qq = findViewById(R.id.iv_qq);
        tv_yanzheng = findViewById(R.id.tv_yanzheng);
        View tv_btn_wx = findViewById(R.id.tv_btn_wx);
        tv_yanzheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_title = findViewById(R.id.tv_title);
        tv_pasword_login = findViewById(R.id.tv_pasword_login);
        tv_xieyi_yonghu = findViewById(R.id.tv_xieyi_yonghu);
        tv_xieyi_yinsi = findViewById(R.id.tv_xieyi_yinsi);
        checkbox1 = findViewById(R.id.checkbox1);
        bt_login = findViewById(R.id.bt_login);
        tv_pasword_login.setOnClickListener(this);
        tv_xieyi_yonghu.setOnClickListener(this);
        findViewById(R.id.tv_xieyi_yonghu1).setOnClickListener(this);
        findViewById(R.id.tv_xieyi_yinsi1).setOnClickListener(this);
        tv_xieyi_yinsi.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        tv_btn_wx.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        // Applies the starting mode, loginType 1, which also attaches the close, clear and
        // text-watching listeners.
        initloginChanget();
    }


    /**
     * Empties both fields and hides their clear buttons, then sets the title, hints, input type
     * and both link labels for loginType. Mode 1 shows the code as plain text and any other mode
     * masks the password. It also attaches listeners, and it runs at startup and again on every
     * mode switch.
     */
    private void initloginChanget() {
        iv_x_1.setVisibility(View.GONE);
        iv_x_2.setVisibility(View.GONE);
        et_phone.setText("");
        et_verification.setText("");
        if (loginType == 1) {
            tv_title.setText("登录番茄短剧");
            et_phone.setHint("请输入手机号");
            et_verification.setHint("请输入验证码");
            et_verification.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // onClick compares against this exact label to request a code, and loginVesion
            // restores it, so the text must stay identical in all three places.
            tv_yanzheng.setText("获取验证码");
            tv_pasword_login.setText("账号密码登录");
        } else {
            tv_title.setText("账号密码登录");
            et_phone.setHint("请输入手机号");
            et_verification.setHint("请输入密码");
            et_verification.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The recovery label is likewise matched in onClick, and the countdown checks for it
            // so a running timer never overwrites it.
            tv_yanzheng.setText("找回密码");
            tv_pasword_login.setText("手机号登录");
        }
        // The close button does not finish directly. It opens a confirmation dialog and logs the
        // choice: cancel finishes the screen, confirm only logs and stays.
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginActivity.this.isFinishing()) {
                    DialogUtils.privacyDialog(LoginActivity.this, true, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "ruturn_hom");
                            if (!isFinishing()) {
                                finish();
                            }

                        }

                        @Override
                        public void confirm() {
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_pager");
                        }
                    }, ("登录后即可拥有新手福利，再考虑一下？"));
                }

            }
        });
        // Each clear button empties its field and hides itself; the watchers below show or hide
        // them again as text changes.
        iv_x_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
                iv_x_1.setVisibility(View.GONE);
            }
        });
        iv_x_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_verification.setText("");
                iv_x_2.setVisibility(View.GONE);
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The phone field's clear button is visible exactly while the field has text.
                if (!TextUtils.isEmpty(text)) {
                    iv_x_1.setVisibility(View.VISIBLE);
                } else {
                    iv_x_1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // In code mode the second clear button follows the field. In password mode it
                // stays hidden, since initloginChanget hides it and nothing in this branch shows
                // it.
                if (loginType == 1) {
                    if (!TextUtils.isEmpty(text)) {
                        iv_x_2.setVisibility(View.VISIBLE);
                    } else {
                        iv_x_2.setVisibility(View.GONE);
                    }
                    // The login button gets the full colour once the code has at least 4
                    // characters and the phone exactly 11, otherwise the same colour with alpha
                    // 0x66. Example: with an 11-character phone, code "123" gives the faded colour
                    // and a fourth character gives the full one. The check runs only when this
                    // field changes.
                    if (!TextUtils.isEmpty(text) && text.toString().length() >= 4
                            && !TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().toString().length() == 11
                    ) {
                        bt_login.setBackgroundColor(Color.parseColor("#FF7C69"));

                    } else {
                        bt_login.setBackgroundColor(Color.parseColor("#66FF7C69"));
                    }
                } else {
                    // Password mode uses the same rule with a minimum of 6 characters. The colour
                    // is cosmetic only: bt_login stays clickable and onClick does its own checks.
                    if (!TextUtils.isEmpty(text) && text.toString().length() >= 6
                            && !TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().toString().length() == 11
                    ) {
                        bt_login.setBackgroundColor(Color.parseColor("#FF7C69"));

                    } else {
                        bt_login.setBackgroundColor(Color.parseColor("#66FF7C69"));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Every click first needs an available network, checked with ScreenUtil's context, and is
     * dropped when ClickUtil reports a fast repeat; only then is the view id dispatched. The
     * third-party branches check the network again with this activity as context.
     */
    @Override
    public void onClick(View view) {
        if (!NetWorkUtils.isNetworkAvailable(ScreenUtil.getContext())) {
            ToastUtil.showBottomToast(ScreenUtil.getContext().getResources().getString(R.string.net_error));
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_xieyi_yonghu:
            case R.id.tv_xieyi_yonghu1:
                // Both user-agreement links open the URL from API_User in MyVideoPlayActivity's
                // web view; the two privacy links below do the same with the privacy URL.
                MyVideoPlayActivity.startVideoWebView(LoginActivity.this, "用户协议", API_User.ins().getUserUprot());
                break;
            case R.id.tv_xieyi_yinsi1:
            case R.id.tv_xieyi_yinsi:
                MyVideoPlayActivity.startVideoWebView(LoginActivity.this, "隐私政策", API_User.ins().getUserPrivacy());
                break;
            case R.id.iv_wx:
                // iv_wx refuses to start without checkbox ticked, and so do iv_qq and bt_login
                // below.
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    return;
                }
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                // Login type 3 is saved before authorization starts, the same value appLogin maps
                // to "wechat".
                UserManager.ins().saveLoginType(3);
                loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                    @Override
                    public void onSuccess(String openid, String name, String photo, String sex, String accessToken) {
                        Logger.d("unionid=" + openid + ", name=" + name + ",avatar=" + photo + ", sex=" + sex);
                        // Only the open id and access token go on to appLogin with type 3; name,
                        // photo and sex are only logged.
                        appLogin(openid, 3, accessToken);
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.showToast(ScreenUtil.getString(R.string.error_login_wx));
                        // A failed authorization is reported to the server with status "2".
                        loginReport("2");
                    }


                });
                break;
            case R.id.tv_btn_wx:
                // The loading dialog appears before the agreement check; the dialog's cancel hides
                // it again.
                showLoadingDialog("登录中...");
                if (!checkbox1.isChecked()) {
                    // When checkbox1 is unticked, a dialog is shown instead of a plain refusal.
                    // Confirm ticks checkbox1 and continues with the same WeChat login, while
                    // cancel shows a hint and stops.
                    DialogUtils.loginDialogHide(this, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                            ToastUtil.showBottomToast("请谨慎阅读并手动勾选底部协议喔~");
                            hideLoadingDialog();
                        }

                        @Override
                        public void confirm() {
                            checkbox1.setChecked(true);
                            if (!NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
                                ToastUtil.showBottomToast(LoginActivity.this.getResources().getString(R.string.no_net));
                                return;
                            }
                            UserManager.ins().saveLoginType(3);
                            loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                                @Override
                                public void onSuccess(String openid, String name, String photo, String sex, String accessToken) {
                                    Logger.d("unionid=" + openid + ", name=" + name + ",avatar=" + photo + ", sex=" + sex);
                                    appLogin(openid, 3, accessToken);
                                }

                                @Override
                                public void onFailed(String msg) {
                                    hideLoadingDialog();
                                    ToastUtil.showToast(ScreenUtil.getString(R.string.error_login_wx));
                                    loginReport("2");
                                }
                            });
                        }
                    });
                } else {
                    if (!NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
                        ToastUtil.showBottomToast(LoginActivity.this.getResources().getString(R.string.no_net));
                        return;
                    }
                    UserManager.ins().saveLoginType(3);
                    loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
                        @Override
                        public void onSuccess(String openid, String name, String photo, String sex, String accessToken) {
                            // Only this branch logs separate success and error events around the
                            // WeChat result.
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_wx_succeed");
                            Logger.d("unionid=" + openid + ", name=" + name + ",avatar=" + photo + ", sex=" + sex);
                            appLogin(openid, 3, accessToken);
                        }

                        @Override
                        public void onFailed(String msg) {
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_wx_error");
                            ToastUtil.showToast(ScreenUtil.getString(R.string.error_login_wx));
                            loginReport("2");
                        }

                    });
                }
                break;
            case R.id.tv_yanzheng:
                // The link's current text chooses the action. During the countdown it shows the
                // resend text, which matches neither label, so taps do nothing until the label is
                // reset.
                if (tv_yanzheng.getText().equals("获取验证码")) {
                    // Only the length is checked: exactly 11 characters.
                    if (et_phone.getText().toString().length() != 11) {
                        ToastUtil.showBottomToast("请输入正确的手机号");
                        return;
                    }

                    // A device token from ShuMeiHelpUtil is required first. sendCode runs only
                    // from its onSucceed, with the typed phone and 2 as its fourth argument.
                    ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
                        @Override
                        public void onSucceed(String deviceToken) {
                            API_User.ins().sendCode(TAG, deviceToken, et_phone.getText().toString(), 2, new StringCallback() {
                                @Override
                                public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                                    if (statusCode == 200) {
                                        ToastUtil.showBottomToast("发送成功请注意查收");
                                        // The 60-second countdown starts only after a 200 reply.
                                        // Any other status shows the server's message and leaves
                                        // the label clickable.
                                        loginVesion();
                                    } else {
                                        ToastUtil.showBottomToast(message);
                                    }
                                    return false;
                                }
                            });
                        }
                    });
                } else if (tv_yanzheng.getText().equals("找回密码")) {
                    // In password mode the same link opens RegisterActivity and logs the recovery
                    // event.
                    RegisterActivity.start(this);
                    UMUpLog.upLog(this, "user_find_pwd");
                }
                break;
            case R.id.bt_login:
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    return;
                }
                // Phone login needs a phone of exactly 11 characters in both modes.
                if (TextUtils.isEmpty(et_phone.getText().toString()) || et_phone.getText().length() != 11) {
                    ToastUtil.showBottomToast("请输入完整的手机号");
                    return;
                }
                if (loginType == 1) {
                    // Only emptiness is checked here; the 4- and 6-character thresholds in the
                    // text watcher affect only the colour.
                    if (TextUtils.isEmpty(et_verification.getText())) {
                        ToastUtil.showBottomToast("验证码为空");
                        return;
                    }
                    UMUpLog.upLog(this, "user_login_verification_code");
                    showLoadingDialog(R.string.loading_login);
                    API_User.ins().login_note(TAG, et_phone.getText().toString(), et_verification.getText().toString(), new StringCallback() {
                        @Override
                        public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                            // On success the user is saved and LOGIN_SUCCESS is posted before finish(), so
                            // other listeners see the stored user.
                            if (statusCode == 200 && response != null) {
                                User user = User.formatUser(response.toString());
                                UserManager.ins().saveUserInfo(user);
                                GameVideoApplication.addAlias();
                                EventManager.getInstance().notifyEvent(MessageCodes.LOGIN_SUCCESS, 0, 0, null);
                                finish();
                                hideLoadingDialog();
                            } else {
                                // On failure the server's message is shown centred and the screen
                                // stays open for another try.
                                ToastUtil.showCenterToast(message);
                                hideLoadingDialog();
                            }
                            return false;
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(et_verification.getText())) {
                        ToastUtil.showBottomToast("密码为空");
                        return;
                    }
                    UMUpLog.upLog(this, "user_login_verification_pwd");
                    // Until a password login has returned status 1702, the password is sent with a
                    // null device token. After that, every attempt first fetches a token from
                    // ShuMeiHelpUtil.
                    if (!isStratYiDun) {
                        userLoginData(et_verification.getText().toString(), null);
                    } else {

                        ShuMeiHelpUtil.startShuMei(this, new ShuMeiHelpUtil.ShuMeiCallBack() {
                            @Override
                            public void onSucceed(String deviceToken) {
                                userLoginData(et_verification.getText().toString(), deviceToken);
                            }
                        });

                    }
                }
                break;
            case R.id.tv_pasword_login:
                // Toggles between 1 and 2 and rebuilds the form, which clears anything already
                // typed.
                if (loginType == 1) {
                    loginType = 2;
                } else {
                    loginType = 1;
                }
                initloginChanget();
                break;
            case R.id.iv_qq:
                if (!checkbox.isChecked()) {
                    ToastUtil.showBottomToast("请查看并勾选用户协议及隐私政策");
                    return;
                }
                // For QQ the loading dialog is shown before the network check, and login type 2 is
                // saved before authorization starts.
                showLoadingDialog(R.string.loading_login);
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtil.showBottomToast(getResources().getString(R.string.no_net));
                    return;
                }
                UserManager.ins().saveLoginType(2);
                loginUtil.login(SHARE_MEDIA.QQ, new LoginCallBack() {
                    @Override
                    public void onSuccess(String openid, String name, String photo, String sex, String accessToken) {
                        appLogin(openid, 2, accessToken);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed QQ authorization hides the dialog and reports status "2"
                        // without showing a toast.
                        hideLoadingDialog();

                        loginReport("2");
                    }

                });
                break;
        }

    }

    /**
     * Set when a password login returns 1702 and not reset anywhere in this class, so every later
     * password attempt fetches a device token first.
     */
    private boolean isStratYiDun = false;
    /**
     * Holds the phone number that was typed when status 1702 arrived.
     */
    private String yiDunPhone = null;

    /**
     * Sends the phone and password, with the device token or null, and handles the JSON reply.
     * Status 200 saves the parsed user, posts LOGIN_SUCCESS and finishes. Status 1702 sets
     * isStratYiDun and shows the server message so the user can retry. Any other status only shows
     * the message. The loading dialog is hidden for every status.
     */
    private void userLoginData(String pwd, String deviceToken) {
        showLoadingDialog(R.string.loading_login);
        API_User.ins().login(TAG, deviceToken, et_phone.getText().toString(), pwd, new JsonCallback() {

            @Override
            public boolean onJsonResponse(final JSONObject response, int s, String message, int extra, boolean fromCache) {

                if (s == 200) {
                    User user = User.formatUser(response.toString());
                    UserManager.ins().saveUserInfo(user);
                    GameVideoApplication.addAlias();
                    EventManager.getInstance().notifyEvent(MessageCodes.LOGIN_SUCCESS, 0, 0, null);
                    finish();
                } else if (s == 1702) {
                    isStratYiDun = true;
                    yiDunPhone = et_phone.getText().toString();
                    ToastUtil.showBottomToast(message);
                    hideLoadingDialog();
                } else {
                    ToastUtil.showBottomToast(message);
                }
                hideLoadingDialog();
                Logger.print("打印错误信息" + message);
                return false;
            }
        });
    }

    /**
     * 第三方授权后登录
     *
     * @param openid 授权 ID
     * @param type   2:qq\3:wx
     */
    private void appLogin(String openid, int type, String access_token) {
        // Types other than 2 and 3 leave authType empty, and the request is still sent.
        String authType = "";
        if (type == 2) {
            authType = "qq";
        } else if (type == 3) {
            authType = "wechat";
        }
        API_User.ins().thirdLogin(TAG, openid, access_token, authType, new JsonCallback() {

            @Override
            public boolean onJsonResponse(final JSONObject response, int s, String message, int extra, boolean fromCache) {
                // Success is judged only by a non-null JSON body; the status code s is not read
                // here.
                if (response != null) {
                    Logger.d(response.toString());
                    UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_succeed");
                    User user = User.formatUser(response.toString());

                    UserManager.ins().saveUserInfo(user);
                    // Navigation waits for this statistics call. Its callback posts LOGIN_SUCCESS, reports
                    // success, opens MainActivity and finishes, whatever status it returns.
                    API_User.ins().statisUserLogin(TAG, user.getUid(), new StringCallback() {
                        @Override
                        public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {

                            EventManager.getInstance().notifyEvent(MessageCodes.LOGIN_SUCCESS, 0, 0, null);
                            // loginUp sends the uid with type 5 through API_Stat, separate from
                            // the status report sent by loginReport.
                            loginUp(user.getUid());
                            loginReport("1");
                            // Unlike the phone logins, this path opens MainActivity before
                            // finishing.
                            Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(mIntent);
                            finish();
                            return false;
                        }
                    });
                } else {
                    UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_error");
                    hideLoadingDialog();
                    loginReport("2");
                    ToastUtil.showToast("登录失败：授权失败");
                    Logger.d("fuck");
                }
                // Runs on both branches, right after the statistics request is sent, so the dialog
                // is already gone while navigation still waits for that reply.
                hideLoadingDialog();
                return false;
            }
        });
    }

    /**
     * 登录上报
     *
     * @param statue 1 成功，2 失败
     */
    private void loginReport(String statue) {
        // The status is a string, "1" for success or "2" for failure. The request uses an empty
        // tag, so onDestroy's cancelTag(TAG) does not reach it, and the reply is only logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", statue);
        API_Domain.ins().loginReport("", map, new StringCallback() {
            @Override
            public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                if (statusCode == 200) {
                    Logger.d("登录上报成功");
                }
                return false;
            }
        });
    }

    //登录成功上报
    private void loginUp(String userid) {
        // Same pattern as loginReport, sent through API_Stat with the user id and a fixed type of
        // 5; the reply is only logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("type", 5);
        API_Stat.ins().LoginReport("", map, new StringCallback() {
            @Override
            public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                if (statusCode == 200) {
                    Logger.d("登录上报成功");
                }
                return false;
            }
        });
    }


    //验证码重发倒计时
    private void loginVesion() {
        // Counts 60,000 ms in 1,000 ms ticks. millisUntilFinished / 1000 truncates, so 59,400 ms
        // left shows 59s. onFinish restores the get-code label, which makes the link active again.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This guard skips updates once the label is the recovery text, so switching to
                // password mode mid-countdown keeps that label; the timer itself keeps running.
                if (!tv_yanzheng.getText().equals("找回密码")) {
                    tv_yanzheng.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                }

            }

            @Override
            public void onFinish() {
                if (!tv_yanzheng.getText().equals("找回密码")) {
                    tv_yanzheng.setText("获取验证码");
                }
            }
        }.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, so a third-party authorization started by
        // loginUtil can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result 103 with RESULT_OK counts as a completed login: LOGIN_SUCCESS is posted and the screen
        // closes.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                EventManager.getInstance().notifyEvent(MessageCodes.LOGIN_SUCCESS, 0, 0, null);
                if (resultCode > Activity.RESULT_OK) {
                    setResult(resultCode);
                }
                this.finish();
            }
        }
    }


    /**
     * Unlike start(Context), this leaves the caller open and passes isNineShow, which initView
     * copies into ScreenUtil.
     */
    public static void start(Context context, boolean isNineShow) {
        Intent mIntent = new Intent(context, LoginActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("isNineShow", isNineShow);
        context.startActivity(mIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and replaced by the same confirmation dialog as the close button. Here,
        // though, confirm starts the WeChat login by calling onClick with tv_btn_wx, so it passes
        // the same network and fast-click checks as a tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            DialogUtils.privacyDialog(this, true, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "ruturn_hom");
                            if (!isFinishing()) {
                                finish();
                            }
                        }

                        @Override
                        public void confirm() {
                            UMUpLog.upLog(LoginActivity.this, "login_config", "login_type", "login_pager");
                            onClick(findViewById(R.id.tv_btn_wx));
                        }
                    }, "登录后即可拥有新手福利，再考虑一下？")
            ;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
