package com.video.lizhi.future.video.fragment;

import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.utils.DialogUtils;

/**
 * Bind prompt before withdrawing the red-packet balance from the drama feed. Confirm opens the Alipay binding screen; cancel does nothing.
 */
class PacketWithdrawCallback implements DialogUtils.PrivacyBtCallBack {
    final ShortVideoFragment fragment;

    PacketWithdrawCallback(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        UserWithBindingActivity.instens(fragment.getActivity());
    }

    @Override
    public void cancel() {
    }
}
