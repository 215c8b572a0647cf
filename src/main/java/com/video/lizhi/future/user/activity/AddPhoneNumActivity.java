/*
 * Lets the user enter a name and an 11-character account number, prefilled from UserManager, and
 * submit them through API_User.addPayNum. Input is checked locally first. Only on a server errno
 * of 200 are the values written back to UserManager, an analytics event logged and the screen
 * closed. A failed call leaves the screen open and shows the server's message.
 */
package com.video.lizhi.future.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.logic.UserManager;

public class AddPhoneNumActivity extends BaseActivity {
    private EditText et_add_user_title;
    private EditText et_add_user_num;
    private WrapRecyclerView selectDepositListView;

    @Override
    protected int getLayoutId() {
        return R.layout.add_phone_num;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setLightMode(this, true);
        findViewById(R.id.his_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        et_add_user_title = findViewById(R.id.et_add_user_title);
        et_add_user_num = findViewById(R.id.et_add_user_num);
        // Prefills only non-empty stored values, so empty ones leave the fields as the layout
        // defines them.
        if (!TextUtils.isEmpty(UserManager.ins().getPlayName())) {
            et_add_user_title.setText(UserManager.ins().getPlayName());
        }
        if (!TextUtils.isEmpty(UserManager.ins().getPlayPhoneNumber())) {
            et_add_user_num.setText(UserManager.ins().getPlayPhoneNumber());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.his_back:
                Utils.finish(this);
                break;
            case R.id.tv_submit:
                // The name must be at least 2 characters. A single character, for example, shows
                // the toast asking to check the name and stops before any request.
                if (TextUtils.isEmpty(et_add_user_title.getText()) || et_add_user_title.getText().length() < 2) {
                    ToastUtil.showBottomToast("请检查名字是否正确");
                    return;
                }
                // The number must be exactly 11 characters; only the length is checked, so content
                // such as letters is not rejected here.
                if (TextUtils.isEmpty(et_add_user_num.getText()) || et_add_user_num.getText().length() != 11) {
                    ToastUtil.showBottomToast("请检查账号格式是否正确");
                    return;
                }
                // getText() + "" turns each Editable into a String; the class's simple name is
                // passed as the request tag.
                API_User.ins().addPayNum(getClass().getSimpleName(), et_add_user_title.getText() + "", et_add_user_num.getText() + "", new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int errno, String msg, int id, boolean isCache) {
                        if (errno == 200) {
                            UserManager.ins().setPlayName(et_add_user_title.getText().toString());
                            UserManager.ins().setPlayPhoneNumber(et_add_user_num.getText().toString());
                            UMUpLog.upLog(AddPhoneNumActivity.this, "ADD_PHONEANDNAME");
                            Utils.finish(AddPhoneNumActivity.this);
                        } else {
                            // The concatenation turns a null msg into the text "null" rather than
                            // passing null to the toast.
                            ToastUtil.showBottomToast(msg + "");
                        }
                        return false;
                    }
                });
                break;
        }
    }
}
