/*
 * Lets the user bind a withdrawal account. If the cached login user has status 1, it shows the
 * stored account and real name with the rebind label on an enabled button; otherwise it shows two
 * inputs and a disabled bind-now button. The text watchers enable that button only while both
 * inputs are non-empty. The button's current label decides the action. Bind-now sends the trimmed
 * name and number with a handler that receives the views to update. Rebind resets the screen and
 * the cached status to the unbound state and sends empty values.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.logic.UserManager;

/**
 * 提现账号绑定
 */
public class UserWithBindingActivity extends BaseActivity {

    /**
     * Launches without a type extra, so the back key sends no event.
     */
    public static void instens(Context context) {
        Intent intent = new Intent(context, UserWithBindingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_with_binding;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.include_img_back).setOnClickListener(view -> {
            finish();
        });
        TextView tvTitle = (TextView) findViewById(R.id.include_tv_title);
        tvTitle.setText("提现账号绑定");
        ShapeEditText etNumber = (ShapeEditText) findViewById(R.id.binding_et_number);
        ShapeEditText etName = (ShapeEditText) findViewById(R.id.binding_et_content);
        TextView tvBinding = (TextView) findViewById(R.id.binding_tv);
        LinearLayout llShow = (LinearLayout) findViewById(R.id.binding_ll_show);
        TextView tvNumber = (TextView) findViewById(R.id.binding_tv_number);
        TextView tvusName = (TextView) findViewById(R.id.binding_tv_name);
        // When logged out neither branch runs, and the layout's default visibility and button
        // state stay in place.
        if (UserManager.ins().isLogin()) {
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                tvBinding.setEnabled(true);
                tvBinding.setBackgroundResource(R.drawable.bg_img_binding_cel);
                tvBinding.setText("重新绑定");
                etNumber.setVisibility(View.GONE);
                etName.setVisibility(View.GONE);
                llShow.setVisibility(View.VISIBLE);
                tvNumber.setText("支付宝账号：" + UserManager.ins().getLoginUser().getWithdrawal_account());
                tvusName.setText("对应收款人：" + UserManager.ins().getLoginUser().getWithdrawal_real_name());
            } else {
                tvBinding.setEnabled(false);
                tvBinding.setBackgroundResource(R.drawable.bg_img_binding_false);
                tvBinding.setText("立即绑定");
                llShow.setVisibility(View.GONE);
                etNumber.setVisibility(View.VISIBLE);
                etName.setVisibility(View.VISIBLE);
            }
        }
        // The button label is the only state, so changing either label string here or in the
        // set-up code changes which branch runs.
        tvBinding.setOnClickListener(view -> {
            if (TextUtils.equals("立即绑定", tvBinding.getText().toString())) {
                // The name is passed before the number, both trimmed. The handler gets the inputs,
                // the display views and the button so it can switch the screen once the response
                // arrives.
                API_User.ins()
                        .bindingUserAliPay("", etName.getText().toString().trim(), etNumber.getText().toString().trim(),
                                new AliPayBindingResponseHandler(UserWithBindingActivity.this, etNumber, etName, llShow, tvNumber, tvusName, tvBinding));
            } else if (TextUtils.equals("重新绑定", tvBinding.getText().toString())) {
                // Rebind resets the screen to its unbound look before any response. It also sets
                // the cached status to 0, so UserWithActivity shows the binding dialog on the next
                // withdraw. Empty name and number are then sent, and the reply goes to
                // IgnoreResponseHandler.
                etNumber.setText("");
                etName.setText("");
                tvBinding.setEnabled(false);
                tvBinding.setBackgroundResource(R.drawable.bg_img_binding_false);
                tvBinding.setText("立即绑定");
                llShow.setVisibility(View.GONE);
                etNumber.setVisibility(View.VISIBLE);
                etName.setVisibility(View.VISIBLE);
                UserManager.ins().getLoginUser().setWithdrawal_account_status(0);
                API_User.ins()
                        .bindingUserAliPay("", "", "",new IgnoreResponseHandler(UserWithBindingActivity.this));
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty. The text is checked without trimming, so a field
                // holding only spaces counts as filled.
                if (editable != null && !TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(etName.getText())) {
                    tvBinding.setEnabled(true);
                    tvBinding.setBackgroundResource(R.drawable.bg_img_binding_true);
                } else {
                    tvBinding.setBackgroundResource(R.drawable.bg_img_binding_false);
                    tvBinding.setEnabled(false);
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule from the other field, so typing in either input updates the button.
                if (editable != null && !TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(etNumber.getText())) {
                    tvBinding.setEnabled(true);
                    tvBinding.setBackgroundResource(R.drawable.bg_img_binding_true);
                } else {
                    tvBinding.setBackgroundResource(R.drawable.bg_img_binding_false);
                    tvBinding.setEnabled(false);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hardware back key with type 1 sends event 6249; the title bar's back arrow
        // calls finish() directly and sends nothing. Super still handles the key, so normal back
        // navigation goes ahead.
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent() != null && getIntent().getIntExtra("type", 0) == 1) {
            EventManager.getInstance().sendEvent(6249, 0, 0, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the type extra read by onKeyDown; pass 1 to get event 6249 on the back key.
     */
    public static void instens(Context context, int type) {
        Intent intent = new Intent(context, UserWithBindingActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
