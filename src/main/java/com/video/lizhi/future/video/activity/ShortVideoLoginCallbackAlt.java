package com.video.lizhi.future.video.activity;

import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.utils.DialogUtils;

/**
 * Login prompt callback. Confirm opens the account binding screen from the activity. Cancel does
 * nothing.
 */
class ShortVideoLoginCallbackAlt implements DialogUtils.PrivacyBtCallBack {
  final ShortVideoDetailActivity activity;

  ShortVideoLoginCallbackAlt(ShortVideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void confirm() {
    UserWithBindingActivity.instens(activity);
  }

  @Override
  public void cancel() {
  }
}
