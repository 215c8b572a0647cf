/*
 * Settings screen built on BaseActivity: getLayoutId supplies the layout, and initView fills in
 * the version and shows logout only for a logged-in user. onClick then handles back and logout for
 * the views it registered.
 */
package com.video.lizhi.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldano.library.callback.StringCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.logic.UserManager;

/**
 * 系统设置: shows the app version and, when logged in, a logout button; logging out tells the
 * server, then sends LOGOUT, on which the main screen clears the stored user.
 */
public class SettingActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // A context that is not an activity needs a new task to start the screen.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.setting_back).setOnClickListener(this);
        TextView version = findViewById(R.id.setting_tv_version);
        // The version is read from the installed package, and any failure leaves the field empty.
        try {
            version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            version.setText("");
        }
        View logout = findViewById(R.id.setting_bt_logout);
        // Visibility is decided once, when the screen is built.
        logout.setVisibility(UserManager.ins().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_back) {
            finish();
        } else if (v.getId() == R.id.setting_bt_logout) {
            // The LOGOUT event and finish run only in the reply callback, and whatever its status
            // code. The local logout therefore waits for the server's answer but not for its
            // success.
            API_User.ins().logout("SettingActivity", new StringCallback() {
                @Override
                public boolean onStringResponse(String response, int statusCode, String message, int extra, boolean fromCache) {
                    EventManager.getInstance().sendEvent(MessageCodes.LOGOUT, 0, 0, null);
                    finish();
                    return false;
                }
            });
        }
    }
}
