/*
 * Shows the logged-in user's invite code and copies it to the clipboard with a toast. A logged-out
 * user sees the layout's own text, and the copy button does nothing while that text is empty.
 */
package com.video.lizhi.future.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

/**
 * 邀请好友: shows the user's own invite code to copy and hand on.
 */
public class InviteActivity extends BaseActivity {

    private TextView tvCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.invite_back).setOnClickListener(view -> finish());
        tvCode = findViewById(R.id.invite_tv_code);
        // The code is filled in only here, when the view is built.
        if (UserManager.ins().isLogin()) {
            tvCode.setText(UserManager.ins().getLoginUser().getCode());
        }
        findViewById(R.id.invite_tv_copy).setOnClickListener(view -> {
            // The clipboard gets whatever the view shows, so an empty view means nothing is copied
            // and no toast appears.
            if (TextUtils.isEmpty(tvCode.getText())) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", tvCode.getText()));
            ToastUtil.showBottomToast("邀请码已复制");
        });
    }
}
