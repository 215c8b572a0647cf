/*
 * Answers the bind prompt's two buttons for a fragment: confirm opens the binding screen from the
 * fragment's activity, and cancel closes with no action.
 */
package com.video.lizhi.future.video.fragment;

import androidx.fragment.app.Fragment;

import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.utils.DialogUtils;

/**
 * Bind prompt before withdrawing a balance (cash or red packet) from the drama or short-video feed.
 * Confirm opens the Alipay binding screen; cancel does nothing.
 */
class CashWithdrawCallback implements DialogUtils.PrivacyBtCallBack {
    final Fragment fragment;

    CashWithdrawCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        // Uses the activity the fragment is attached to at the moment the button is pressed.
        UserWithBindingActivity.instens(fragment.getActivity());
    }

    @Override
    public void cancel() {
    }
}
