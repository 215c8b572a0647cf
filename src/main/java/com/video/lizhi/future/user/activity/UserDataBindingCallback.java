/*
 * Dialog button callback for the withdrawal screen: confirm opens the Alipay binding screen
 * through UserWithBindingActivity.instens with the held activity as context, and cancel does
 * nothing.
 */
package com.video.lizhi.future.user.activity;

import com.video.lizhi.utils.DialogUtils;

/**
 * 提现会话事件处理器。
 */
class UserDataBindingCallback implements DialogUtils.PrivacyBtCallBack {

    final UserWithActivity userActivity;

    UserDataBindingCallback(UserWithActivity activity) {
        this.userActivity = activity;
    }

    @Override
    public void confirm() {
        //跳转绑定支付宝页面
        UserWithBindingActivity.instens(userActivity);
    }

    @Override
    public void cancel() {

    }
}
