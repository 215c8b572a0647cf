/*
 * Handles the server's reply to an Alipay binding request. On a 200 response with a non-empty
 * body, it parses the body into BindingAliPayBean and switches the screen from the input fields to
 * a result panel showing the bound account and payee. Otherwise it shows the server message. The
 * constructor takes the activity's views, so it must be built after they exist, and each outcome
 * also records the login user's withdrawal account status.
 */
package com.video.lizhi.future.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.BindingAliPayBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

/**
 * 绑定请求处理器。
 */
class AliPayBindingResponseHandler extends StringResponseCallback {


    final UserWithBindingActivity bindingActivity;
    final ShapeEditText accountInput;
    final ShapeEditText nameInput;
    final LinearLayout bindingResultLayout;
    final TextView accountText;
    final TextView nameText;
    final TextView bindButton;


    AliPayBindingResponseHandler(UserWithBindingActivity activity,
                                 ShapeEditText accountInput,
                                 ShapeEditText nameInput,
                                 LinearLayout bindingResultLayout,
                                 TextView accountText,
                                 TextView nameText,
                                 TextView bindButton) {
        this.bindingActivity = activity;
        this.accountInput = accountInput;
        this.nameInput = nameInput;
        this.bindingResultLayout = bindingResultLayout;
        this.accountText = accountText;
        this.nameText = nameText;
        this.bindButton = bindButton;
    }

    @Override
    public boolean onStringResponse(String s, int ret, String msg, int requestid, boolean iscache) {
        // A non-empty body and ret 200 are both needed; an empty body with 200 falls to the
        // failure branch and resets the status to 0.
        if (!TextUtils.isEmpty(s) && ret == 200) {
            BindingAliPayBean bindingAliPayBean = GsonUtils.json2Bean(s, BindingAliPayBean.class);
            // If parsing yields null, nothing changes on screen, no toast appears and the status
            // keeps its previous value.
            if (bindingAliPayBean != null) {
                ToastUtil.showBottomToast("绑定成功");
                accountInput.setVisibility(View.GONE);
                nameInput.setVisibility(View.GONE);
                bindingResultLayout.setVisibility(View.VISIBLE);
                accountText.setText("支付宝账号：" + bindingAliPayBean.getAccount());
                nameText.setText("对应收款人：" + bindingAliPayBean.getRealName());
                // The button is left enabled, with the rebind label and its own background, while
                // the result panel is showing.
                bindButton.setEnabled(true);
                bindButton.setBackgroundResource(R.drawable.bg_img_binding_cel);
                bindButton.setText("重新绑定");
                // Sets the cached login user's withdrawal account status to 1 here; the failure
                // branch sets it to 0.
                UserManager.ins().getLoginUser().setWithdrawal_account_status(1);
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showBottomToast(msg);
            }
            UserManager.ins().getLoginUser().setWithdrawal_account_status(0);
        }
        return false;

    }
}
