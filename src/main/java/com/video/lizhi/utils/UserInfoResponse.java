/*
 * Handles the user info reply that WithdrawInputResponse requests after its dialog. A 200 reply
 * with a non-empty body is parsed to a UserBean, its user is saved through UserManager, and
 * tvPrice shows video_money in whole yuan. A failed, empty or unparsable reply leaves the label
 * and stored user unchanged.
 */
package com.video.lizhi.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserBean;
import com.video.lizhi.utils.logic.UserManager;

class UserInfoResponse extends StringResponseCallback {

    final TextView tvPrice;
    final WithdrawInputResponse owner;

    UserInfoResponse(WithdrawInputResponse owner, TextView tvPrice) {
        this.owner = owner;
        this.tvPrice = tvPrice;
    }

    @Override
    public boolean onStringResponse(String bean, int error, String errormsg, int status, boolean cache) {
        if (!TextUtils.isEmpty(bean) && error == 200) {
            if (error == 200) {
                if (!TextUtils.isEmpty(bean)) {
                    UserBean userBean = GsonUtils.json2Bean(bean, UserBean.class);
                    if (userBean != null) {
                        User user = userBean.getUserinfo();
                        if (user != null) {
                            UserManager.ins().saveUserInfo(user);
                            if (user != null) {
                                // The cast drops the fraction, so 12.8 is shown as "12元".
                                int totalCount = (int) user.getVideo_money();
                                SpannableString spannableString = new SpannableString(totalCount + "元");
                                // Only the digits before "元" are enlarged to 68 dip; "元" keeps the
                                // view's text size.
                                spannableString.setSpan(new AbsoluteSizeSpan(68, true), 0, spannableString.toString().indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvPrice.setText(spannableString);
                            }
                        }
                    }
                }

            }
        }

        return false;
    }

}
