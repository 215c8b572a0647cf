/*
 * Displays the logged-in user's invite code and a QR image built from the "face" intent extra,
 * with the "img" extra loaded as the header picture. The copy button logs a faceToface event and
 * puts the code on the clipboard. The back button closes the screen through Utils.finish, and
 * permission results for request 1001 are only logged.
 */
package com.video.lizhi.future.user.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ErweimaUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.HashMap;

public class FaceToFaceScanAQRCodeActivity extends BaseActivity {
    private ImageView iv_erweima;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.face_to_face_saoma;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setStatusBarMode(this, true);
        findViewById(R.id.his_back).setOnClickListener(this);

        ImageView ivHead = findViewById(R.id.cont_title_bg);


        findViewById(R.id.tv_fuzhi_btn).setOnClickListener(this);
        String img = getIntent().getStringExtra("img");
        String face = getIntent().getStringExtra("face");
        BitmapLoader.ins().loadImage(this, img, ivHead);

        TextView textView = findViewById(R.id.tv_code);
        // Needs a logged-in user, since the result of getLoginUser() is used without a check.
        textView.setText("我的邀请码：" + UserManager.ins().getLoginUser().getCode());

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo, null);

        // With no face extra, no QR code is built and iv_erweima is never looked up; a toast
        // reports the problem instead.
        if (TextUtils.isEmpty(face)) {
            ToastUtil.showBottomToast("二维码生成异常");
        } else {
            // Encodes the face string into a 200dp by 200dp black-on-white bitmap, passing the app
            // logo with a 0.2f factor.
            Bitmap bitmap = ErweimaUtils.createQRCodeBitmap("" + face,
                    DeviceUtil.dipToPixel(200, this), DeviceUtil.dipToPixel(200, this),
                    "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logo, 0.2f);

            iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
            iv_erweima.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.his_back:
                Utils.finish(this);
                break;
            case R.id.tv_fuzhi_btn:
                // Records copy_invite_code tagged with type faceToface before copying the code.
                HashMap<String, String> param = new HashMap<>();
                param.put("type", "faceToface");
                UMUpLog.upLog(this, "copy_invite_code", param);
                CountFormatter.copyToClipboard(this, "" + UserManager.ins().loginUser.getCode());
                ToastUtil.showBottomToast("复制成功，快去邀请好友吧~");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled, and only its first grant result is read; the outcome
        // is just logged.
        switch (requestCode) {
            case 1001:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//第一个权限申请成功
                    com.aldano.library.log.Logger.d("截屏-权限申请成功");
                } else {
                    com.aldano.library.log.Logger.d("截屏-权限申请失败");
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
