/*
 * On any server reply, shows the withdraw input dialog with the reply's error message. When that
 * dialog calls back, a logged-in user's info is fetched so UserInfoResponse can refresh tvPrice.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.widget.TextView;

import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.logic.UserManager;

class WithdrawInputResponse extends StringResponseCallback {

    final TextView tvPrice;
    final Context context;

    WithdrawInputResponse(Context mContext, TextView tvPrice) {
        this.context = mContext;
        this.tvPrice = tvPrice;
    }

    @Override
    public boolean onStringResponse(String string, int error, String errormsg, int status, boolean cache) {
        DialogUtils.shoWithDrawInput(context, errormsg, () -> {
            if (UserManager.ins().isLogin())
                API_User.ins().getUserInfo("", new UserInfoResponse(this, tvPrice));
        });
        return false;
    }

}
