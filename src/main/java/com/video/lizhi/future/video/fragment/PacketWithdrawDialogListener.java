package com.video.lizhi.future.video.fragment;

import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.utils.DialogUtils;

/**
 * Bind prompt before withdrawing the red-packet balance from the short-video feed. Confirm opens the Alipay binding screen; cancel does nothing.
 */
class PacketWithdrawDialogListener implements DialogUtils.PrivacyBtCallBack {
    final CsjVideoFragment fragment;

    PacketWithdrawDialogListener(CsjVideoFragment fragment) {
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
