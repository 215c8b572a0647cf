/*
 * Handles a withdrawal request's reply by logging the raw body and then, whatever ret is, passing
 * the server message to DialogUtils.shoWithDrawInput with a callback that makes the activity call
 * requestUserData again.
 */
package com.video.lizhi.future.user.activity;

import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.utils.DialogUtils;

/**
 * 提现响应结果处理器。
 */
class UserDataResponseHandler extends StringResponseCallback {

    final UserWithActivity userActivity;

    UserDataResponseHandler(UserWithActivity activity) {
        this.userActivity = activity;
    }

    @Override
    public boolean onStringResponse(String s, int ret, String msg, int requestid, boolean iscache) {
        Logger.d("提现result=" + s);
        DialogUtils.shoWithDrawInput(userActivity, msg, () -> userActivity.requestUserData());
        return false;
    }

}
