/*
 * Dialog button callback for the packet screen: confirm opens the Alipay binding screen through
 * UserWithBindingActivity.instens with that activity as context, and cancel is left empty.
 */
package com.video.lizhi.future.user.activity;

import com.video.lizhi.utils.DialogUtils;

/**
 * 提现会话事件处理器。
 */
class UserPacketBindingCallback implements DialogUtils.PrivacyBtCallBack {

    final UserPacketActivity packetActivity;

    UserPacketBindingCallback(UserPacketActivity activity) {
        this.packetActivity = activity;
    }

    @Override
    public void confirm() {
        //跳转绑定支付宝页面
        UserWithBindingActivity.instens(packetActivity);
    }

    @Override
    public void cancel() {

    }
}
