/*
 * Shows the result screen after an unlock: the amounts just earned, the login user's balances, and
 * a button that plays a claim animation. The caller passes the earned amounts as an AdRewardData
 * in the untyped data argument. The constructor formats those amounts as a small plus sign
 * followed by a larger figure, and fills the balance rows from UserManager. Tapping a balance row
 * opens UserWithActivity or UserPacketActivity when the withdrawal account status is 1; otherwise
 * it shows DialogUtils.shoWithDraw, whose confirm opens UserWithBindingActivity. The claim button
 * swaps the summary for the animation view and broadcasts 16387, and dismiss broadcasts 6244.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.reward.AdRewardData;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.QuickAnimUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.yy.mobile.rollingtextview.RollingTextView;

public class JieSuoSuccessDialog extends Dialog {
    private final LinearLayout llTitle;
    private final RelativeLayout home_tv_we_chat_rel;
    private final RollingTextView tvTitleWeChatPrice;
    private TextView tv_des;
    private int arg1;
    private ImageView img_close;
    private RelativeLayout anim_rel;
    private LinearLayout show_ll;
    private ImageView img_iv_btn;
    View hideView;
    private final RelativeLayout home_tv_pack_rel;
    private final RollingTextView tvTitlePack;
    private ImageView imgZfb;

    public JieSuoSuccessDialog(@NonNull Context context, String title, int number, Object data) {
        super(context, R.style.full_screen);
        setCanceledOnTouchOutside(true);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so Back does not close
        // this dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_short_take);

        llTitle = (LinearLayout) findViewById(R.id.home_deposit_title);
        // Setting INVISIBLE rather than GONE keeps the title rows' space in the layout, so the
        // margins set below still place the content.
        findViewById(R.id.ll_title_root).setVisibility(View.INVISIBLE);
        llTitle.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) llTitle.getLayoutParams();
        // The top margin is 22dp plus the status bar height, so the row clears the status bar on
        // any device; both sides get 12dp.
        paramsTitle.setMargins(DeviceUtil.dipToPixel(12, context), DeviceUtil.dipToPixel(22, context) + ScreenUtil.getStatusBarHeight(context), DeviceUtil.dipToPixel(12, context), 0);
        ConstraintLayout anim = (ConstraintLayout) findViewById(R.id.short_cl_animation);
        RelativeLayout.LayoutParams parAnim = (RelativeLayout.LayoutParams) anim.getLayoutParams();
        // The animation container uses the same scheme with an 18dp top offset, so it sits just
        // above the hidden title row's position.
        parAnim.setMargins(DeviceUtil.dipToPixel(12, context), DeviceUtil.dipToPixel(18, context) + ScreenUtil.getStatusBarHeight(context), DeviceUtil.dipToPixel(12, context), 0);


        anim_rel = (RelativeLayout) findViewById(R.id.anim_rel);
        show_ll = (LinearLayout) findViewById(R.id.show_ll);
        show_ll.setVisibility(View.VISIBLE);
        ImageView fapai_im = (ImageView) findViewById(R.id.fapai_im);
        imgZfb = (ImageView) findViewById(R.id.fa_zfb);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);

        ImageView imgPacket = (ImageView) findViewById(R.id.fa_hb);
        TextView tvAnimationWeChat = (TextView) findViewById(R.id.animation_tv_wechat);
        TextView tvAnimationPacket = (TextView) findViewById(R.id.animation_tv_packet);
        home_tv_we_chat_rel = (RelativeLayout) findViewById(R.id.home_tv_we_chat_rel);
        tvTitleWeChatPrice = (RollingTextView) findViewById(R.id.home_tv_we_chat);
        home_tv_we_chat_rel.setOnClickListener(v -> {
            // Status 1 opens UserWithActivity directly; any other value shows shoWithDraw, whose
            // confirm opens UserWithBindingActivity and whose cancel does nothing.
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                UserWithActivity.instens(context);
            } else {
                DialogUtils.shoWithDraw(context, new DialogUtils.PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        UserWithBindingActivity.instens(context);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        home_tv_pack_rel = (RelativeLayout) findViewById(R.id.home_tv_pack_rel);
        tvTitlePack = (RollingTextView) findViewById(R.id.home_tv_pack);

        home_tv_pack_rel.setOnClickListener(v -> {
            // Follows the same rule as the row above, except that status 1 opens
            // UserPacketActivity.
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                UserPacketActivity.instens(context);
            } else {
                DialogUtils.shoWithDraw(context, new DialogUtils.PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        UserWithBindingActivity.instens(context);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        // Balances are filled in only for a logged-in user; otherwise the rolling texts keep their
        // layout values.
        if (UserManager.ins().isLogin()) {
            tvTitleWeChatPrice.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
            tvTitlePack.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
        }
        img_iv_btn = (ImageView) findViewById(R.id.get_img_open);
        img_close = (ImageView) findViewById(R.id.get_img_close);
        img_close.setVisibility(View.GONE);
        tv_des = (TextView) findViewById(R.id.take_title);
        tv_des.setText("恭喜成功解锁" + number + "集");
        arg1 = number;

        TextView get_tv_wechat_price = findViewById(R.id.get_tv_wechat_price);
        // data must be an AdRewardData: any other type throws ClassCastException, and null throws
        // NullPointerException on the next line.
        AdRewardData adRewardData = (AdRewardData) data;
        SpannableString busPrice = new SpannableString("+" + adRewardData.getWechatMoney());
        // With dip set to true, the plus sign at index 0 is 22dp and the rest is 38dp; for an
        // amount printing as 0.5, "+" gets 22dp and "0.5" gets 38dp.
        busPrice.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        busPrice.setSpan(new AbsoluteSizeSpan(38, true), 1, busPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        get_tv_wechat_price.setText(busPrice);

        TextView get_tv_packet_price = findViewById(R.id.get_tv_packet_price);
        SpannableString adsPrice = new SpannableString("+" + adRewardData.getRedEnvelopeMoney());
        adsPrice.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adsPrice.setSpan(new AbsoluteSizeSpan(38, true), 1, adsPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        get_tv_packet_price.setText(adsPrice);

        img_iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the view swap or the animation is caught and printed, so the
                // balance update and the event below still run.
                try {
                    show_ll.setVisibility(View.GONE);
                    anim_rel.setVisibility(View.VISIBLE);
                    QuickAnimUtils.startQuickAnimlock(
                            fapai_im, imgZfb, iv_right, imgPacket
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reads the balances at tap time for the animation labels, and skips them when
                // there is no login user.
                if (UserManager.ins().getLoginUser() != null) {
                    tvAnimationWeChat.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
                    tvAnimationPacket.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
                }
                // The last argument is the boxed Integer 0 rather than null.
                EventManager.getInstance().sendEvent(16387, 0, 0, 0);
            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Declares only success, with no fail counterpart, unlike JieSuoDialog.IUnLockListener.
     */
    public interface IUnLockListener {
        void success();
    }

    @Override
    public void dismiss() {
        // Event 6244 is sent after each dismiss call, once the window is closed.
        super.dismiss();
        EventManager.getInstance().sendEvent(6244, 0, 0, null);
    }
}
