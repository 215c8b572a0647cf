/*
 * Builds and shows the app's dialogs, plus one bottom popup, through static factory methods. They
 * cover consent and privacy prompts, network-use confirmations, sign-in and reward boxes,
 * withdrawal prompts and rule text. Nearly every method follows one sequence: create an
 * AlertDialog from a transparent or full_screen style, show it, put an inflated layout into its
 * window with setContentView, and wire click listeners that cancel or dismiss the dialog and
 * report through one of the nested callback interfaces. Some dialogs fetch data through API_User
 * and fill adapters once a non-empty response arrives with state 200; others write flags into
 * PreferenceHelper or balances into the logged-in user held by UserManager. The only mutable field
 * is the static tap counter num, used by showGetCircleCountDialog.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeTextView;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.UserPacketActivity;
import com.video.lizhi.future.user.activity.UserWithActivity;
import com.video.lizhi.future.user.activity.UserWithBindingActivity;
import com.video.lizhi.future.user.activity.WelfareCentreActivity;
import com.video.lizhi.future.user.adpater.SignGoldAdapter;
import com.video.lizhi.future.user.adpater.UserWatchTvAdapter;
import com.video.lizhi.future.video.activity.MyVideoPlayActivity;
import com.video.lizhi.future.video.adapter.ShortDialogAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.ShortDialogSignBean;
import com.video.lizhi.server.entry.SignInfo;
import com.video.lizhi.server.entry.SignShowInfo;
import com.video.lizhi.server.entry.UserWatchTvBean;
import com.video.lizhi.utils.logic.UserManager;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 弹窗工具类
 */
public class DialogUtils {

    /**
     * Consent text written as HTML markup, with font color tags around the two document titles and
     * br tags for line breaks, unlike the plain-text pieces declared after it.
     */
    private static final String USER_PRIVACY = "感谢您选择番茄短剧App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读<font color= '#DA0F38'>《番茄短剧用户协议》</font>和<font color= '#DA0F38'>《番茄短剧隐私政策》</font>内的所有条款，尤其是：<br>1、我们对您的个人信息的收集/保存/使用/保护等规则条款；<br>2、约定我们的限制责任，免责条款；<br>3、其他以颜色加粗进行标识的重要条款。<br><br>如您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。<br>如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！";
    /**
     * First of four plain-text pieces that privacyDialog joins in the order 1, 2, the word 和, 3,
     * 4; pieces 2 and 3 become clickable colored spans, so they are kept apart from the
     * surrounding sentence.
     */
    private static final String USER_PRIVACY1 = "感谢您选择番茄短剧App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读";
    private static final String USER_PRIVACY2 = "《番茄短剧用户协议》";
    private static final String USER_PRIVACY3 = "《番茄短剧隐私政策》";
    /**
     * Uses real newline characters rather than br tags because it is appended to a TextView as
     * plain text, not parsed as HTML.
     */
    private static final String USER_PRIVACY4 = "内的所有条款，尤其是：\n1、我们对您的个人信息的收集/保存/使用/保护等规则条款；\n2、约定我们的限制责任，免责条款；\n3、其他以颜色加粗进行标识的重要条款。\n\n如您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。\n如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！";

    /**
     * 签到成功弹窗
     */
    public static AlertDialog ShowSignSuccessDialog(Context mContext, IClickConfirm confirm) {
        // AlertDialog installs its own default layout the first time it is shown, so every dialog
        // here calls show() before window.setContentView; setting the view earlier would let that
        // default layout replace the inflated one.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        // An outside tap closes the dialog without calling confirm, so confirm runs only through
        // the tv_btn button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_user_sign_success, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tvBtn = view.findViewById(R.id.tv_btn);
        window.setContentView(view);
        // The dialog is already visible at this point; this second show() does not create a new
        // window, it only keeps the dialog showing after its content was swapped.
        dialog.show();
        // Cancels first and then calls confirm, so the callback runs with the dialog already gone;
        // confirm must be non-null or the tap throws a NullPointerException.
        tvBtn.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            confirm.confirm();
        });
        return dialog;
    }

    /**
     * 签到弹窗
     */
    public static AlertDialog partySignInDialog(Activity mContext) {
        // Sign-in dialog. It shows a horizontal list of sign entries loaded from the server, a
        // sign button that calls the sign API, and two entries into WelfareCentreActivity; it
        // returns the shown dialog right away while the list request is still pending.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.sign_dialog, null);
        View vLeft = view.findViewById(R.id.v_left);
        View vRight = view.findViewById(R.id.v_right);
        TextView tvSnNum = view.findViewById(R.id.tv_sn_num);
        View iv = view.findViewById(R.id.iv_x);
        View rlPb = view.findViewById(R.id.rl_pg);
        TextView tvConent = view.findViewById(R.id.tv_conent);
        window.setContentView(view);
        dialog.show();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        WrapRecyclerView wlJb = view.findViewById(R.id.wl_jb);
        wlJb.setLayoutManager(linearLayoutManager);
        // Starts empty and is the same list object the adapter holds, so the getSignList callback
        // below can fill it in place and then notify the adapter.
        List<SignInfo.List> stringList = new ArrayList<>();
        SignGoldAdapter mAdapter = new SignGoldAdapter(mContext, stringList, vLeft, vRight);
        wlJb.setAdapter(mAdapter);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.iv_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a toast and the login screen; the sign dialog stays open
                // behind it, so after logging in the user can tap sign again.
                if (!UserManager.ins().isLogin()) {
                    ToastUtil.showBottomToast("需要先登录喔");
                    LoginActivity.start(mContext);
                    return;
                }
                // The progress view is shown before the request and hidden at the start of the
                // callback, so it disappears on success and on failure alike.
                rlPb.setVisibility(View.VISIBLE);
                API_User.ins().sign("WelffareTaskAdapter", UserManager.ins().getUid(), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int state, String errMsg, int index, boolean cacheData) {
                        rlPb.setVisibility(View.GONE);
                        if (state == 200 && !TextUtils.isEmpty(response)) {
                            // Shows the signed amount as a whole number: a monetary_amount of 12.8
                            // is cast to int and displayed as 12, with the fraction dropped rather
                            // than rounded.
                            SignShowInfo signShowInfo = new Gson().fromJson(response, SignShowInfo.class);
                            tvConent.setText((int) signShowInfo.getMonetary_amount() + "");
                            // Swaps the sign panel rl_qd for the result panel rl_ql_root inside
                            // the same dialog instead of opening a new one.
                            view.findViewById(R.id.rl_ql_root).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.rl_qd).setVisibility(View.GONE);
                            HashMap<String, String> params = new HashMap<>();
                            // Passes the event name SIGN_SUCCEED and a one-entry parameter map to
                            // UMUpLog.upLog, only after a successful sign.
                            params.put("签到地点", "签到弹窗");
                            UMUpLog.upLog(mContext, "SIGN_SUCCEED", params);
                        } else {
                            // Concatenating with an empty string turns the message into a String,
                            // so a null errMsg is shown as the four letters null instead of
                            // throwing.
                            ToastUtil.showBottomToast(errMsg + "");
                        }
                        return false;
                    }
                });
            }
        });
        // Unlike the iv_huodong handler below, this one opens WelfareCentreActivity without
        // cancelling the sign dialog, so the dialog is still showing when the user comes back.
        view.findViewById(R.id.iv_sn_hd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.ins().isLogin()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "signDialog");
                    UMUpLog.upLog(mContext, "enter_welfarecenter", params);
                    mContext.startActivity(new Intent(mContext, WelfareCentreActivity.class));
                } else {
                    ToastUtil.showBottomToast("需要先登录喔");
                    LoginActivity.start(mContext);
                }
            }
        });
        view.findViewById(R.id.iv_huodong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the dialog before starting the activity; a logged-out user instead gets
                // the login screen and the dialog stays open.
                if (UserManager.ins().isLogin()) {
                    dialog.cancel();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "signDialog");
                    UMUpLog.upLog(mContext, "enter_welfarecenter", params);
                    mContext.startActivity(new Intent(mContext, WelfareCentreActivity.class));
                } else {
                    ToastUtil.showBottomToast("需要先登录喔");
                    LoginActivity.start(mContext);
                }
            }
        });
        // The list is requested only after all listeners are set; a failed or empty response
        // leaves the list empty and shows no message.
        API_User.ins().getSignList("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int state, String errMsg, int index, boolean cacheData) {
                if (!TextUtils.isEmpty(response) && state == 200) {
                    SignInfo signInfo = new Gson().fromJson(response, SignInfo.class);
                    ArrayList<SignInfo.List> list = signInfo.getList();
                    // addAll on the shared list followed by notifyDataSetChanged is what makes the
                    // entries appear, because the adapter was built around this same list.
                    stringList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    tvSnNum.setText(signInfo.getContinuous_sign());
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 活动弹窗
     */
    public static AlertDialog partyLayerDialog(Activity mContext) {
        // Promotional dialog with a close icon and one action button that sends a logged-in user
        // to WelfareCentreActivity.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_party_layer, null);
        Button btParty = view.findViewById(R.id.bt_party);
        window.setContentView(view);
        dialog.show();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.ins().isLogin()) {
                    // dismiss is used here rather than cancel, so any cancel listener a caller
                    // attached to the returned dialog does not fire on this path; a logged-out
                    // user is sent to login with the dialog left open.
                    dialog.dismiss();
                    mContext.startActivity(new Intent(mContext, WelfareCentreActivity.class));
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        return dialog;
    }

    /**
     * 订阅提示Dialog
     */
    public static AlertDialog contentDingYueDialog(Activity mContext, String mTxt) {
        // Shows the caller's text with a single button that closes the dialog; no callback is
        // reported, so the caller only has the returned dialog to react to.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.welfare_dingyue_dialog, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tvBtn = view.findViewById(R.id.tv_btn);
        // The text is set before the view is attached to the window; this order does not matter
        // for a TextView, and mTxt is shown as plain text, not HTML.
        tvContent.setText(mTxt);
        window.setContentView(view);
        dialog.show();
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        return dialog;
    }

    /**
     * 福利中心提示Dialog
     */
    public static AlertDialog contentShowDialog(Activity mContext, String mTxt) {
        // Same flow as contentDingYueDialog, but it inflates the welfare_center_hint layout.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.welfare_center_hint, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tvBtn = view.findViewById(R.id.tv_btn);
        tvContent.setText(mTxt);
        window.setContentView(view);
        dialog.show();
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        return dialog;
    }

    /**
     * 设置邀请码弹窗
     */
    public static AlertDialog invitationCode(Context mContext, ClickConfirm mClickConfirm) {
        // Invitation-code input dialog. Both click listeners are bound before the view is placed
        // in the window, which is fine because they are only used once the user taps.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.dialog_invitation_center, null);
        EditText tv_content = dialogView.findViewById(R.id.tv_content);
        TextView tv_dismiss = dialogView.findViewById(R.id.tv_dismiss);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        // The dismiss button cancels without calling mClickConfirm, so the caller is never told
        // the user backed out.
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects null or zero length, so input of a single space
                // passes and is handed on unchanged.
                if (TextUtils.isEmpty(tv_content.getText().toString())) {
                    ToastUtil.showBottomToast("请填写邀请码");
                    return;
                }
                // The dialog is not closed here; after a valid entry it stays open, so the caller
                // must dismiss the returned dialog, for example once the code is accepted.
                mClickConfirm.confirm(tv_content.getText().toString());
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        // 允许输入框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }


    /**
     * 登录提示弹窗
     */
    public static AlertDialog loginDialogHide(Activity mContext, PrivacyBtCallBack mPrivacyBtCallBack) {
        // Agreement prompt before login. It builds one sentence out of a plain lead text and two
        // clickable document titles, each opening a web page through
        // MyVideoPlayActivity.startVideoWebView.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.login_hide_dialog, null);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        View cv_consent = dialogView.findViewById(R.id.cv_consent);
        View tv_no = dialogView.findViewById(R.id.tv_no);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // objects below and the titles would not react.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText("感谢您的支持，为了更好的维护您的权益，请阅读并同意");
        // The spaces around the title pad it from the lead text and from the next title, and they
        // fall inside the span, so they are clickable too.
        SpannableString txt_tab1_part2 = new SpannableString(" 《用户服务协议》 ");
        UnderlineSpan uu = new UnderlineSpan();
        // The span covers the whole string, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps it
        // from growing over any text appended after it.
        txt_tab1_part2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(mContext, "用户协议", API_User.ins().getUserUprot());

            }

            // Overriding updateDrawState without calling super drops the ClickableSpan's default
            // link color and underline; the color then comes only from the ForegroundColorSpan and
            // the underline only from the UnderlineSpan added next.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, txt_tab1_part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5D53")), 0, txt_tab1_part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part2.setSpan(uu, 0, txt_tab1_part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString txt_tab1_part3 = new SpannableString(" 《隐私政策》");
        txt_tab1_part3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(mContext, "隐私政策", API_User.ins().getUserPrivacy());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, txt_tab1_part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5D53")), 0, txt_tab1_part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part3.setSpan(new UnderlineSpan(), 0, txt_tab1_part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append keeps the spans of each SpannableString, so the titles stay colored and clickable
        // after they join the plain lead text.
        tv_content.append(txt_tab1_part2);
        tv_content.append(txt_tab1_part3);
        window.setContentView(dialogView);
        dialog.show();
        // The consent button cancels and then calls confirm, and the decline button cancels and
        // then calls cancel; an outside tap, which is enabled, closes the dialog without calling
        // either.
        cv_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.cancel();
            }
        });
        return dialog;
    }

    /**
     * 网络dowload弹窗
     */
    public static AlertDialog networkDowloadDialog(Activity mContext, Boolean canC) {
        // canC decides whether an outside tap may close the dialog; closing it that way skips both
        // buttons and stores nothing.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_net_dowload_dialog, null);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        // Only confirming stores OPERATOR_DOWLOAD as true; the cancel button leaves the stored
        // value as it was.
        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_DOWLOAD", true);
                // commit is called after the store, so the value is written out before the handler
                // returns, not at some later time.
                PreferenceHelper.ins().commit();
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }

    /**
     * 网络播放弹窗
     */
    public static AlertDialog networkPlayDialog(Activity mContext, Boolean canC) {
        // Same flow as networkDowloadDialog, but confirming stores the key OPERATOR_RAMIND
        // instead.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_net_play_dialog, null);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_RAMIND", true);
                PreferenceHelper.ins().commit();
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }

    /**
     * 隐私协议弹窗
     */
    public static AlertDialog privacyDialog(Activity mContext, Boolean canC, PrivacyBtCallBack mPrivacyBtCallBack) {
        // Full privacy consent dialog. The body is assembled from USER_PRIVACY1 through
        // USER_PRIVACY4 with the two document titles as clickable spans; buttons report confirm or
        // cancel through mPrivacyBtCallBack.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_privacy_dialog, null);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button neither closes the dialog nor calls the callback: it only hides
                // view_root, so the dialog keeps showing and the outcome is left to tv_cancel2 or
                // one of the confirm buttons.
                dialogView.findViewById(R.id.view_root).setVisibility(View.INVISIBLE);
            }
        });
        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_queding and tv_queding2 act the same way: dismiss if showing, then confirm.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        dialogView.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.cancel();
            }
        });
        dialogView.findViewById(R.id.tv_queding2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        window.setContentView(dialogView);
        // setText replaces any text from the layout, and every append after it adds to the end, so
        // the order of calls here is the reading order of the sentence.
        tv_content.setText(USER_PRIVACY1);
        SpannableString txt_part2 = new SpannableString(USER_PRIVACY2);
        txt_part2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(mContext, "用户协议", API_User.ins().getUserUprot());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, txt_part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Titles here are colored but, unlike loginDialogHide, get no UnderlineSpan, and the
        // updateDrawState override removes the default underline, so they show without one.
        txt_part2.setSpan(new ForegroundColorSpan(Color.parseColor("#F1303C")), 0, txt_part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.append(txt_part2);
        tv_content.append("和");
        SpannableString txt_part3 = new SpannableString(USER_PRIVACY3);
        txt_part3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(mContext, "隐私政策", API_User.ins().getUserPrivacy());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, txt_part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_part3.setSpan(new ForegroundColorSpan(Color.parseColor("#F1303C")), 0, txt_part3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.append(txt_part3);
        tv_content.append(USER_PRIVACY4);
        // Makes the two ClickableSpan titles respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        return dialog;
    }

    /**
     * @param content 隐私弹窗
     */
    public static AlertDialog privacyDialog(Activity mContext, Boolean canC, PrivacyBtCallBack mPrivacyBtCallBack, String content) {
        // Overload that shows the caller's content as plain text in title2 instead of the built-in
        // consent text, using the view_privacy_str_dialog layout.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_privacy_str_dialog, null);
        TextView title2 = ((TextView) dialogView.findViewById(R.id.title2));

        title2.setText(content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is reported only when the dialog was still showing, while confirm below
                // is called whether or not it was; an outside tap (when canC is true) or the back
                // key closes the dialog without calling either.
                if (dialog.isShowing()) {
                    dialog.cancel();
                    mPrivacyBtCallBack.cancel();
                }
            }
        });

        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        // The dismiss listener set here has an empty body, so dismissing by any route runs no
        // extra code.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }

    /**
     * @param content 弹窗
     */
    public static AlertDialog privacyDialog2(Activity mContext, Boolean canC, PrivacyBtCallBack mPrivacyBtCallBack, String content) {
        // Same flow as the content overload of privacyDialog, using the view_privacy_str_dialog2
        // layout.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_privacy_str_dialog2, null);
        TextView title2 = ((TextView) dialogView.findViewById(R.id.title2));

        title2.setText(content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    mPrivacyBtCallBack.cancel();
                }
            }
        });

        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }

    /**
     * @param content 弹窗-限制变大
     */
    public static AlertDialog privacyDialogMax(Activity mContext, Boolean canC, PrivacyBtCallBack mPrivacyBtCallBack, String content) {
        // Same flow as the content overload of privacyDialog, using the
        // view_privacy_str_max_dialog layout.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_privacy_str_max_dialog, null);
        TextView title2 = ((TextView) dialogView.findViewById(R.id.title2));

        title2.setText(content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    mPrivacyBtCallBack.cancel();
                }
            }
        });

        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }

    /**
     * @param content 两个按钮的dialog
     */
    public static AlertDialog selectBothDialog(Activity mContext, Boolean b, String content) {
        // Two-button dialog whose buttons both just dismiss; neither reports which one was
        // pressed, so a caller can only react through listeners set on the returned dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(b);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.coment_dialog_both_button, null);
        TextView tvContent = ((TextView) dialogView.findViewById(R.id.tv_content));
        tvContent.setText(content);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }


    /**
     * 选择测试广告类型
     */
    public static void shoWTestAdDialog(Context mContext) {
        // Ad-type picker. Outside taps are disabled and nothing is returned, so the only ways out
        // are a selection or the back key.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_selector_test_ad, null);
        window.setContentView(dialogView);
        dialog.show();
        RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.dialog_rg);
        RadioButton rb_honglu = (RadioButton) dialogView.findViewById(R.id.dialog_rb_honglu);
        RadioButton rb_hailiang = (RadioButton) dialogView.findViewById(R.id.dialog_rb_hailiang);
        RadioButton rb_gromore = (RadioButton) dialogView.findViewById(R.id.dialog_rb_gromore);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the stored TestAdType value: 1, 2 or 3 for the three
                // buttons in layout order.
                if (checkedId == R.id.dialog_rb_honglu) {
                    PreferenceHelper.ins().storeIntShareData("TestAdType", 1);

                } else if (checkedId == R.id.dialog_rb_hailiang) {
                    PreferenceHelper.ins().storeIntShareData("TestAdType", 2);

                } else if (checkedId == R.id.dialog_rb_gromore) {
                    PreferenceHelper.ins().storeIntShareData("TestAdType", 3);

                }
                // Runs for any change event, including an id that matches none of the three
                // branches; in that case nothing new is stored but the commit, toast and cancel
                // still happen.
                PreferenceHelper.ins().commit();
                ToastUtil.showBottomToast("退出应用再次进入即可");
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * 绑定提现账号提示dialog
     */
    public static void shoWithDraw(Context mContext, PrivacyBtCallBack callBack) {
        // The Context must be an Activity, or this cast throws ClassCastException; a finishing
        // Activity gets no dialog at all, because showing one over a window that is going away
        // fails.
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();


        // Outside taps are blocked, but the dialog stays cancelable, so the back key can still
        // close it without calling either callback.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_user_with_draw, null);
        window.setContentView(dialogView);
        dialog.show();
        ((TextView)dialogView.findViewById(R.id.dialog_tv_cancel)).setOnClickListener((v) -> {
            // Each button calls its callback before cancelling, so the callback, for example one
            // starting an activity, runs while this dialog is still visible.
            callBack.cancel();
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });
        ((TextView)dialogView.findViewById(R.id.dialog_tv_affix)).setOnClickListener((v) -> {
            callBack.confirm();
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });
    }

    /**
     * 输入收款账号dialog
     */
    public static void shoWithDrawInput(Context mContext,String content, IClickConfirm callBack) {
        // Single-button notice that shows the caller's content; the back key closes it without
        // calling callBack because the dialog stays cancelable.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();


        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_user_with_draw_input, null);
        window.setContentView(dialogView);
        dialog.show();
        ((TextView)dialogView.findViewById(R.id.dialog_tv_content)).setText(content);
        ((ShapeTextView)dialogView.findViewById(R.id.dialog_tv_affix)).setOnClickListener((v) -> {
            // confirm runs before the dialog is cancelled, as in shoWithDraw.
            callBack.confirm();
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });
    }


    /**
     * 提现规则说明弹窗
     */
    public static void showAdvContentDialog(Context mContext) {
        // Withdrawal rules dialog with fixed HTML text split over two TextViews and a close image;
        // outside taps do not close it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_adv_content, null);
        window.setContentView(dialogView);
        dialog.show();
        TextView tv_content =dialogView.findViewById(R.id.tv_content);
        // Html.fromHtml turns the font color and br tags into spans and line breaks, so each br
        // pair adds a line break between the numbered rules.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //1.1全部提现 1.2看剧奖励 1.3红包奖励 1.4输入提现
        tv_content.setText(Html.fromHtml("<font color= #666666 >1.1全部提现<br></br>" +
                "<br>（1）由于支付宝需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，请确保绑定的支付宝账号已实名认证且绑定银行卡</br>" +
                "<br></br><br>（2）由于官方要求，可提现金额需达到0.3元后，可以全部提现到支付宝</br>" +
                "<br></br><br>（3）可提现金额=当前账户余额*当前的提现比例，提现比例通提升等级提升，提现比例与观看短剧集数的关系如下：</br>" +
                "<br></br>"));
//        1.2看剧奖励”提现模块
        TextView tv_contents = dialogView.findViewById(R.id.tv_contents);
        // Same handling for the second text block, which holds the remaining rule sections.
        tv_contents.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contents.setText(Html.fromHtml("<font color= #666666 ><br>1.2 看剧奖励</br>" +
                "<br></br><br>（1）由于支付宝需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，请确保绑定的支付宝账号已实名认证且绑定银行卡</br>" +
                "<br></br><br>（2）看剧奖励账户余额达到300元</br>" +
                "<br></br><br>（3）等级限制以提现界面具体要求为准，最低需要达到30级，最高不超过70级，各档位提现详细要求如下：</br>" +
                "<br></br><br>300元：您在本产品中的看剧红包余额大于等于300，累积登录3天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>" +
                "<br></br><br>500元：您在本产品中的看剧红包余额大于等于500，累积登录5天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>" +
                "<br></br><br>800元：您在本产品中的看剧红包余额大于等于800，累积登录7天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>"+

                "<br></br><br>1.3 红包奖励</br>" +
                "<br></br><br>（1）由于支付宝需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，请确保绑定的支付宝账号已实名认证且绑定银行卡</br>" +
                "<br></br><br>（2）红包余额达到500元</br>" +
                "<br></br><br>（3）等级限制以提现界面具体要求为准，最低需要达到30级，最高不超过70级，各档位提现详细要求如下</br>" +
                "<br></br><br>500元：您在本产品中的红包余额大于等于500，累积登录3天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>" +
                "<br></br><br>800元：您在本产品中的红包余额大于等于800，累积登录5天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级</br>" +
                "<br></br><br>1000元：您在本产品中的红包余额大于等于1000，累积登录7天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>" +
                "<br></br><br>2000元：您在本产品中的红包余额大于等于2000，累积登录10天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>"+
                "<br></br><br>1000元：您在本产品中的红包余额大于等于1000，累积登录7天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>" +
                "<br></br><br>2000元：您在本产品中的红包余额大于等于2000，累积登录10天，最高不超过等级限制以提现页面具体要求为准，用户等级需达到30级，最高不超过80级；</br>"+
                "<br></br><br>1.4 输入提现</br>" +
                "<br></br><br>（1）由于支付宝需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，请确保绑定的支付宝账号已实名认证且绑定银行卡</br>" +
                "<br>（2）自由提现功能在用户累计观看50集短剧后才可解锁使用。</br>" +
                "<br></br><br>（3）提现详细要求如下，由于页面布局原因，限制条件会逐一展示，也就是说我们会在用户满足了上一条件之后再展示下一个条件：连续登录3天，等级限制以提现页面具体要求为准，最低需达到30级，最高不超过60级</br></font>"));

        // The close image and the back key are the only ways to close this dialog.
        dialogView.findViewById(R.id.img_close).setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });

    }


    /**
     * 看短剧开宝箱dialog
     */
    public static AlertDialog showGetCircleCountDialog(Context mContext, String wxPrice, String packetPrice, double weChat, double packet, String content, IClickAnimationConfirm callBack) {
        // Reward-box dialog in the full_screen style. Opening the box shows the new WeChat and
        // packet balances with an animation; two balance panels link to withdrawal.
        Builder builder = new Builder(mContext, R.style.full_screen);
        final AlertDialog dialog = builder.create();
        // Resets the shared tap counter so a count left over from an earlier box dialog does not
        // shorten the two-tap close on this one.
        num = 0;
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_take, null);
        window.setContentView(dialogView);
        dialog.show();
        ImageView iv = dialogView.findViewById(R.id.im);
        if (mContext!=null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            // Left and right margins are 12 dp converted by DeviceUtil.dipToPixel, and the top
            // margin equals the status bar height, so the image starts just below the status bar
            // in this full-screen window.
            layoutParams.setMargins(DeviceUtil.dipToPixel(12f, mContext), ScreenUtil.getStatusBarHeight(mContext), DeviceUtil.dipToPixel(12f, mContext), 0);

        }

        LinearLayout showLl = dialogView.findViewById(R.id.show_ll);
        showLl.setVisibility(View.VISIBLE);
        RelativeLayout animRel = dialogView.findViewById(R.id.anim_rel);
        ImageView fapaiIm = dialogView.findViewById(R.id.fapai_im);
        ImageView faZfb = dialogView.findViewById(R.id.fa_zfb);
        ImageView ivRight = dialogView.findViewById(R.id.iv_right);
        ImageView faHb = dialogView.findViewById(R.id.fa_hb);

        // Two taps on the background close the dialog: the first tap raises num to 1, the second
        // to 2, which meets num >= 2, cancels and resets num to 0.
        dialogView.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                if (num >= 2) {
                    dialog.cancel();
                    num=0;
                }
            }
        });
        dialogView.findViewById(R.id.ll_title_root).setVisibility(View.INVISIBLE);
        TextView takeTitle = dialogView.findViewById(R.id.take_title);
        takeTitle.setText(content);
        // With setCancelable(false) the dialog ignores the back key, and outside taps no longer
        // cancel even though setCanceledOnTouchOutside(true) was set above; the close icon is
        // hidden, so the double tap on rl_root is the only way out shown here.
        dialog.setCancelable(false);

        LinearLayout homeDepositTitle = dialogView.findViewById(R.id.home_deposit_title);
        homeDepositTitle.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) homeDepositTitle.getLayoutParams();

        // Top margin is 22 dp plus the status bar height, keeping the balance header clear of the
        // status bar; the sides keep the same 12 dp as the image.
        layoutParams1.setMargins(DeviceUtil.dipToPixel(12f, mContext),DeviceUtil.dipToPixel(22f, mContext) + ScreenUtil.getStatusBarHeight(mContext), DeviceUtil.dipToPixel(12f, mContext), 0);

        RelativeLayout weChatRel = (RelativeLayout) dialogView.findViewById(R.id.home_tv_we_chat_rel);
        RollingTextView weChatText = (RollingTextView) dialogView.findViewById(R.id.home_tv_we_chat);
        weChatRel.setOnClickListener((v) -> {
            // A withdrawal_account_status of 1 goes straight to UserWithActivity; any other value
            // first shows shoWithDraw, whose confirm opens the account-binding screen and whose
            // cancel does nothing.
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                UserWithActivity.instens(mContext);
            } else {
                shoWithDraw(mContext, new PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        UserWithBindingActivity.instens(mContext);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        RelativeLayout packetRel = (RelativeLayout) dialogView.findViewById(R.id.home_tv_pack_rel);
        RollingTextView packetText = (RollingTextView) dialogView.findViewById(R.id.home_tv_pack);
        packetRel.setOnClickListener((v) -> {
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                UserPacketActivity.instens(mContext);
            } else {
                shoWithDraw(mContext, new PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        UserWithBindingActivity.instens(mContext);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // Balances are filled only for a logged-in user; otherwise the two RollingTextView views
        // keep whatever text the layout gives them.
        if (UserManager.ins().isLogin()) {
            weChatText.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
            packetText.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
        }

        ImageView close =((ImageView) dialogView.findViewById(R.id.get_img_close));
        close.setVisibility(View.GONE);
        TextView wechatPrice = ((TextView) dialogView.findViewById(R.id.get_tv_wechat_price));
        SpannableString txt_tab1_part12 = new SpannableString(wxPrice);
        // The first character (such as the plus sign) gets 22 dp and the rest 38 dp; for "+50"
        // that is "+" small and "50" large. The string must have at least one character, or
        // setSpan with end 1 throws.
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab1_part12.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPrice.setText(txt_tab1_part12);

        TextView packetPriceText = ((TextView) dialogView.findViewById(R.id.get_tv_packet_price));
        SpannableString txt_tab2_part33 = new SpannableString(packetPrice);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab2_part33.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        packetPriceText.setText(txt_tab2_part33);

        ImageView open = ((ImageView) dialogView.findViewById(R.id.get_img_open));
        open.setOnClickListener((v) -> {
            // confirm runs first, then show_ll is swapped for anim_rel and the animation starts;
            // any exception from the animation helper is printed and does not stop the balance
            // update that follows.
            callBack.confirm();
            showLl.setVisibility(View.GONE);
            animRel.setVisibility(View.VISIBLE);
            try {
                QuickAnimUtils.startQuickAnimlock(fapaiIm, faZfb, ivRight, faHb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new balances are written into the cached login user before the labels change, so
            // later reads of getLoginUser see them; a weChat of 1.5 is shown as 1.5元.
            UserManager.ins().getLoginUser().setWechat_money(weChat);
            UserManager.ins().getLoginUser().setRedenvelope_money(packet);
            weChatText.setText(weChat + "元");
            packetText.setText(packet + "元");
        });
        // The open image pulses with an animation repeated without end until it is cancelled.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim_small);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
        return dialog;
    }

    /**
     * Popup anchored to the bottom of the Activity's decor view, raised by height dp; it draws a
     * transparent background and ignores outside taps.
     */
    public static void showHomeShortDialog(Context mContext, int height) {
        View homeShortDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_short, null);
        PopupWindow popupWindow = new PopupWindow(homeShortDialog, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(homeShortDialog);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // mContext must be an Activity for this cast. The y offset moves the popup up from the
        // bottom edge: a height of 60 places it 60 dp, converted by dipToPixel, above the bottom.
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, DeviceUtil.dipToPixel(height, mContext));

        ImageView shortIcon = homeShortDialog.findViewById(R.id.short_img_icon);
        TextView shortTitle = homeShortDialog.findViewById(R.id.short_tv_title);
        TextView shortContent = homeShortDialog.findViewById(R.id.short_tv_content);
        TextView shortState = homeShortDialog.findViewById(R.id.short_tv_state);
        ImageView shortContinue = homeShortDialog.findViewById(R.id.short_img_continue);

        // Tapping short_view is the only way this popup closes.
        homeShortDialog.findViewById(R.id.short_view).setOnClickListener((r) -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 获取看短剧金币dialog
     */
    public static void showShortSuccessDialog(Context mContext, String wxPrice, String packetPrice, PrivacyBtCallBack callBack) {
        // Reward notice with no return value. open cancels and then calls confirm, close cancels
        // and then calls cancel; setCancelable(false) blocks both the back key and outside taps.
        Builder builder = new Builder(mContext, R.style.CustomBgTransparentDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_sign_success, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        ImageView close = ((ImageView) dialogView.findViewById(R.id.get_img_close));
        TextView wechatPrice = ((TextView) dialogView.findViewById(R.id.get_tv_wechat_price));
        SpannableString txt_tab1_part12 = new SpannableString(wxPrice);
        // Same two-size split as in the box dialog: the first character at 22 dp, the rest at 38
        // dp; wxPrice and packetPrice must each have at least one character.
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab1_part12.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPrice.setText(txt_tab1_part12);

        TextView takePrice = ((TextView) dialogView.findViewById(R.id.get_tv_packet_price));
        SpannableString txt_tab2_part33 = new SpannableString(packetPrice);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab2_part33.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        takePrice.setText(txt_tab2_part33);

        ImageView open = ((ImageView) dialogView.findViewById(R.id.get_img_open));
        open.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.confirm();
        });
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) dialog.cancel();
            callBack.cancel();
        });
        // Uses the dialog_sc_anim animation on the open button, repeated without end.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
    }

    /**
     * 看短剧第七天dialog
     */
    public static AlertDialog showShortSevenDialog(Context mContext, PrivacyBtCallBack callBack) {
        // Multi-day sign dialog. The list is requested after the dialog is shown and filled when
        // the response arrives; open and close each cancel the dialog and then call confirm or
        // cancel.
        Builder builder = new Builder(mContext, R.style.CustomBgTransparentDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_sign, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        TextView title = ((TextView) dialogView.findViewById(R.id.dialog_tv_title));
        ImageView close = ((ImageView) dialogView.findViewById(R.id.dialog_img_close));
        TextView msg = ((TextView) dialogView.findViewById(R.id.dialog_tv_msg));
        WrapRecyclerView dialogRecycler = dialogView.findViewById(R.id.dialog_rv);
        // AutoLineFeedLayoutManager is used so the day items are laid out across rows instead of
        // in one straight line.
        AutoLineFeedLayoutManager mLayoutManager = new AutoLineFeedLayoutManager();
        dialogRecycler.setLayoutManager(mLayoutManager);
        ShortDialogAdapter shortDialogAdapter = new ShortDialogAdapter(R.layout.item_short_dialog_sign);
        dialogRecycler.setAdapter(shortDialogAdapter);
        API_User.ins().requestUserSignList("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int state, String errMsg, int index, boolean cacheData) {
                if (!TextUtils.isEmpty(response) && state == 200) {
                    List<ShortDialogSignBean> shortDialogSignBeans = GsonUtils.jsonToList(response, ShortDialogSignBean.class);
                    if (shortDialogSignBeans != null && shortDialogSignBeans.size() > 0) {
                        for (int i = 0; i < shortDialogSignBeans.size(); i++) {
                            // Numbers the days from 1 and flags the last one: for seven items the
                            // titles run from 第1天 to 第7天 and only the seventh gets setEnd(true).
                            if (i == shortDialogSignBeans.size() - 1) {
                                shortDialogSignBeans.get(i).setEnd(true);
                            }
                            shortDialogSignBeans.get(i).setTitle("第" + (i + 1) + "天");
                        }
                    }
                    // Called for any 200 response that is not empty, even one that parsed to no
                    // items, so the adapter always receives the latest result.
                    shortDialogAdapter.setNewData(shortDialogSignBeans);
                }
                return false;
            }
        });
        ImageView open = ((ImageView) dialogView.findViewById(R.id.dialog_btn));
        open.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.confirm();
        });
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.cancel();
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
        return dialog;
    }

    /**
     * 看短剧获取成功金币dialog
     */
    public static AlertDialog showShortGoldDialog(Context mContext, String title, String wxPrice, String packetPrice, PrivacyBtCallBack callBack, boolean showClose) {
        // Reward dialog with a caller-supplied title; showClose decides whether the close image
        // appears, and when it is hidden the open button is the only way to close the dialog,
        // since it is not cancelable.
        Builder builder = new Builder(mContext, R.style.CustomBgTransparentDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_box, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        ImageView close = ((ImageView) dialogView.findViewById(R.id.get_img_close));
        // A hidden close image is GONE, not just invisible, so it takes no space in the layout
        // either.
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        TextView takeTitle = (TextView) dialogView.findViewById(R.id.dialog_tv_title);
        takeTitle.setText(title);
        TextView wechatPrice = ((TextView) dialogView.findViewById(R.id.get_tv_wechat_price));
        SpannableString txt_tab1_part12 = new SpannableString(wxPrice);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab1_part12.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPrice.setText(txt_tab1_part12);
        TextView packetPriceText = ((TextView) dialogView.findViewById(R.id.get_tv_packet_price));
        SpannableString txt_tab2_part33 = new SpannableString(packetPrice);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab2_part33.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        packetPriceText.setText(txt_tab2_part33);

        ImageView open = ((ImageView) dialogView.findViewById(R.id.get_img_open));
        open.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.confirm();
        });
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.cancel();
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim_small);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
        return dialog;
    }


    /***
     * 获取看短剧线圈金币dialog
     */
    public static void showShortTakeGoldDialog(Context mContext, String wxPrice, String packetPrice, PrivacyBtCallBack callBack) {
        // Outside-tap cancel is enabled here, but the setCancelable(false) below overrides it, so
        // neither outside taps nor the back key close this dialog.
        Builder builder = new Builder(mContext, R.style.CustomBgTransparentDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_take_no_title, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        ImageView close = ((ImageView) dialogView.findViewById(R.id.get_img_close));
        TextView wechatPrice = ((TextView) dialogView.findViewById(R.id.get_tv_wechat_price));
        SpannableString txt_tab1_part12 = new SpannableString(wxPrice);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab1_part12.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPrice.setText(txt_tab1_part12);
        TextView packetPriceText = ((TextView) dialogView.findViewById(R.id.get_tv_packet_price));
        SpannableString txt_tab2_part33 = new SpannableString(packetPrice);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab2_part33.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        packetPriceText.setText(txt_tab2_part33);

        ImageView open = ((ImageView) dialogView.findViewById(R.id.get_img_open));
        open.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.confirm();
        });
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.cancel();
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim_small);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
    }

    /**
     * 开宝箱dialog
     */
    public static AlertDialog showCircleCountDialog(Context mContext, PrivacyBtCallBack callBack, boolean isPlayLet) {

        // Box dialog with fixed rewards of +50 and +100. isPlayLet chooses whether the balance
        // header is shown and which page and event names the panel taps report.
        Builder builder = new Builder(mContext, R.style.full_screen);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_short_get, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
        LinearLayout depositTitle = dialogView.findViewById(R.id.home_deposit_title);
        if (isPlayLet) {
            depositTitle.setVisibility(View.VISIBLE);
            // The header's parent here must be a RelativeLayout for this cast, while
            // showGetCircleCountDialog casts to LinearLayout; each cast follows its own layout's
            // parent.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) depositTitle.getLayoutParams();
            layoutParams1.setMargins(DeviceUtil.dipToPixel(12f, mContext), DeviceUtil.dipToPixel(22f, mContext) + ScreenUtil.getStatusBarHeight(mContext), DeviceUtil.dipToPixel(12f, mContext), 0);
        }

        RelativeLayout weChatRel = (RelativeLayout) dialogView.findViewById(R.id.home_tv_we_chat_rel);
        RollingTextView weChatText = (RollingTextView) dialogView.findViewById(R.id.home_tv_we_chat);
        weChatRel.setOnClickListener((v) -> {
            // ClickUtils.isFastClick screens out rapid repeat taps, so a double tap does not
            // report twice or open two screens.
            if (!ClickUtils.isFastClick()) {
                // The place id starts as the short-drama label and switches to the short-video
                // label when isPlayLet is false; the same flag picks the event key and name passed
                // to uMengUpLoad.
                String placeID = "短剧_转圈第4圈支付宝提现";
                if (!isPlayLet) {
                    placeID = "短视频_转圈第4圈支付宝提现";
                }
                PageClickUtil.pageClick(placeID);
                if (mContext != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(isPlayLet?"commit_user_play_let_circle4_ali_pay":"commit_user_short_video_circle4_ali_pay", placeID);
                    PageClickUtil.uMengUpLoad(mContext, !isPlayLet ? "commit_user_short_video_circle4_ali_pay" : "commit_user_play_let_circle4_ali_pay", params);
                }
                if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserWithActivity.instens(mContext);
                } else {
                    shoWithDraw(mContext, new PrivacyBtCallBack() {
                        @Override
                        public void confirm() {
                            UserWithBindingActivity.instens(mContext);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
        RelativeLayout packetRel = (RelativeLayout) dialogView.findViewById(R.id.home_tv_pack_rel);
        RollingTextView packetText = (RollingTextView) dialogView.findViewById(R.id.home_tv_pack);
        packetRel.setOnClickListener((v) -> {
            if (!ClickUtils.isFastClick()) {
                String placeID = "短剧_转圈第4圈红包提现";
                if (!isPlayLet) {
                    placeID = "短视频_转圈第4圈红包提现";
                }
                PageClickUtil.pageClick(placeID);
                if (mContext != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The parameter value here is picked by isPlayLet between the two place-id
                    // strings, independently of the placeID variable set above.
                    params.put(isPlayLet ? "commit_user_play_let_circle4_packet" : "commit_user_short_video_circle4_packet", isPlayLet ? "短剧_转圈第4圈支付宝提现" : "短视频_转圈第4圈支付宝提现");
                    PageClickUtil.uMengUpLoad(mContext, !isPlayLet ? "commit_user_short_video_circle4_packet" : "commit_user_play_let_circle4_packet", params);
                }
                if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                    UserPacketActivity.instens(mContext);
                } else {
                    shoWithDraw(mContext, new PrivacyBtCallBack() {
                        @Override
                        public void confirm() {
                            UserWithBindingActivity.instens(mContext);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
        if (UserManager.ins().isLogin()) {
            weChatText.setText(UserManager.ins().getLoginUser().getWechat_money() + "元");
            packetText.setText(UserManager.ins().getLoginUser().getRedenvelope_money() + "元");
        }
        ImageView close = ((ImageView) dialogView.findViewById(R.id.get_img_close));
        TextView wechatPrice = ((TextView) dialogView.findViewById(R.id.get_tv_wechat_price));
        // Fixed reward text: "+" is drawn at 22 dp and "50" at 38 dp; the packet label below
        // splits "+100" the same way.
        SpannableString txt_tab1_part12 = new SpannableString("+50");
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab1_part12.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab1_part12.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wechatPrice.setText(txt_tab1_part12);
        TextView packetPrice = ((TextView) dialogView.findViewById(R.id.get_tv_packet_price));
        SpannableString txt_tab2_part33 = new SpannableString("+100");
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tab2_part33.setSpan(new AbsoluteSizeSpan(38, true), 1, txt_tab2_part33.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        packetPrice.setText(txt_tab2_part33);
        ImageView open = ((ImageView) dialogView.findViewById(R.id.get_img_open));
        open.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.confirm();
        });
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            callBack.cancel();
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_sc_anim_small);
        animation.setRepeatCount(Animation.INFINITE);
        open.startAnimation(animation);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止动画
                animation.cancel();
            }
        });
        return dialog;
    }


    /***
     * 新用户看短剧弹窗
     */
    public static void showUserFirstLogin(Context context, PrivacyBtCallBack callBack) {
        // First-login prompt with no return value. Each button calls its callback before
        // cancelling; setCancelable(false) blocks the back key and outside taps.
        Builder builder = new Builder(context, R.style.CustomBgTransparentDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(context, R.layout.dialog_first_user, null);
        window.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);

        ImageView open = ((ImageView) dialogView.findViewById(R.id.img_open));
        open.setOnClickListener((v) -> {
            callBack.confirm();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });
        RelativeLayout chose = ((RelativeLayout) dialogView.findViewById(R.id.img_rl_close));
        chose.setOnClickListener((v) -> {
            callBack.cancel();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        });
    }

    /**
     * 短剧弹窗
     */
    public static void showWatchTvDialog(Context mContext, IClickConfirm confirm) {
        // Withdrawal tier dialog, not cancelable by back key or outside taps. The close image is
        // the only way out, and it reports confirm, the only callback this dialog has.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        dialog.show();
        View dialogView = View.inflate(mContext, R.layout.dialog_user_watch_tv, null);
        window.setContentView(dialogView);
        dialog.show();

        ImageView close = ((ImageView) dialogView.findViewById(R.id.watch_img_close));
        close.setOnClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            confirm.confirm();
        });
        TextView price = ((TextView) dialogView.findViewById(R.id.watch_tv_price));
        // The balance is truncated to a whole number: 12.7 becomes 12 and the label "12元", and the
        // 68 dp span runs from 0 to the index of 元, 2 here, so only the digits are enlarged.
        int gold = (int) UserManager.ins().getLoginUser().getVideo_money();
        SpannableString gg = new SpannableString(gold + "元");
        gg.setSpan(new AbsoluteSizeSpan(68, true), 0, gg.toString().indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(gg);
        WrapRecyclerView dialogRecycler = dialogView.findViewById(R.id.watch_rv);
        AutoLineFeedLayoutManager mLayoutManager = new AutoLineFeedLayoutManager();
        dialogRecycler.setLayoutManager(mLayoutManager);
        UserWatchTvAdapter watchTvAdapter = new UserWatchTvAdapter(R.layout.item_watch_tv);
        dialogRecycler.setAdapter(watchTvAdapter);
        List<UserWatchTvBean> userWatchTvBeans = new ArrayList<>();
        // Builds three fixed tiers of 300, 500 and 800, with the first one preselected so a
        // withdrawal request always has an amount unless the selection is changed.
        for (int i = 0; i < 3; i++) {
            UserWatchTvBean userWatchTvBean = new UserWatchTvBean();
            if (i == 0) {
                userWatchTvBean.setTitle("93%用户已提现");
                userWatchTvBean.setContent(300);
                userWatchTvBean.setSele(true);
            } else if (i == 1) {
                userWatchTvBean.setTitle("82%用户已提现");
                userWatchTvBean.setContent(500);
            } else if (i == 2) {
                userWatchTvBean.setTitle("65%用户已提现");
                userWatchTvBean.setContent(800);
            }
            userWatchTvBeans.add(userWatchTvBean);
        }
        watchTvAdapter.setNewData(userWatchTvBeans);
        watchTvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the first selected item and then toggles the tapped one, so exactly one
                // tier stays selected: tapping the already selected 300 first clears it, then the
                // toggle sets it again.
                UserWatchTvBean userWatchTvBean = (UserWatchTvBean) adapter.getItem(position);
                List<UserWatchTvBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSele()) {
                        data.get(i).setSele(false);
                        break;
                    }
                }
                userWatchTvBean.setSele(!userWatchTvBean.isSele());
                adapter.notifyDataSetChanged();
            }
        });
        TextView content = ((TextView) dialogView.findViewById(R.id.watch_tv_content));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(Html.fromHtml("<font color=\"#999999\">1.由于支付宝支付需要实名认证且绑定银行卡，未绑定银行卡的账号无法申请提现，请确保登录的支付宝号已实名认证且绑定银行卡。" +
                "<br></br><br>2.单笔提现金额最低0.3元。</br>" +
                "<br></br><br>3.金币数足够且未超过当日提现次数即可申请提现，每日提现次数哦请查看金币提现页各提现项限制。</br>" +
                "<br></br><br>4.5元以内提现申请可即刻到账，5元以上提现申请审核时间通常为1小时到3个工作日；疑似违规操作的账户，审核时间为1～5个工作日，请您耐心等待。</br>" +
                "<br></br><br>5.由于支付宝官方限制每个支付宝账户每日最多提现到账20次，当日提现申请次数超过该限制时，我们会将涉及的金币退还到产品金币余额，请及时注意提现记录的状态变化。</br>" +
                "<br></br><br>6.如发现作弊、外挂等违规手段获取奖励，番茄短剧有权封禁作弊账号且没收一切奖励。</br>" +
                "<br></br><br>7.各提现项具体门槛详见《用户服务协议》第9.5.1条。</br>" +
                "</font><br></br>"));
        TextView tv_dialog =dialogView.findViewById(R.id.tv_dialog);
        tv_dialog.setOnClickListener((v) -> {
            if (!ClickUtils.isFastClick()) {
                showAdvContentDialog(mContext);
            }
        });
        ImageView withDraw = ((ImageView) dialogView.findViewById(R.id.with_img_withdraw));
        withDraw.setOnClickListener((f) -> {
            if (UserManager.ins().getLoginUser().getWithdrawal_account_status() == 1) {
                // Starts at 0 and takes the first selected tier's amount; with no selection the
                // request would carry 0.
                int select_money = 0;
                List<UserWatchTvBean> data = watchTvAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSele()) {
                        select_money = data.get(i).getContent();
                        break;
                    }
                }
                // Sends the chosen amount as a string, such as "300", with the balance type
                // video_money; only a bound account (status 1) reaches this request.
                API_User.ins().userWithDraw("", "video_money", select_money + "", new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String response, int state, String errMsg, int index, boolean cacheData) {
                        if (state == 200) {
                            ToastUtil.showBottomToast("提现发放成功");
                            // The price label is rebuilt from the video_money held in the cached
                            // login user, with the same truncation and 68 dp digit span used when
                            // the dialog opened.
                            int gold = (int) UserManager.ins().getLoginUser().getVideo_money();
                            SpannableString gg = new SpannableString(gold + "元");
                            gg.setSpan(new AbsoluteSizeSpan(68, true), 0, gg.toString().indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            price.setText(gg);
                        } else {
                            ToastUtil.showBottomToast(errMsg + "");
                        }
                        return false;
                    }
                });
            } else {
                shoWithDraw(mContext, new PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        UserWithBindingActivity.instens(mContext);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    /**
     * Two-outcome callback used by the consent, withdrawal-prompt and reward dialogs; the button
     * pressed decides which method runs, and in most of these dialogs closing by back key or
     * outside tap runs neither.
     */
    public interface PrivacyBtCallBack {
        void confirm();

        void cancel();
    }


    /**
     * Single-action callback; in showWatchTvDialog it is called when the dialog closes, and in
     * ShowSignSuccessDialog when its button is tapped.
     */
    public interface IClickConfirm {
        void confirm();
    }

    /**
     * Receives the invitation code text, which invitationCode only passes on when it is not empty.
     */
    public interface ClickConfirm {
        void confirm(String content);
    }

    /**
     * Callback for the box dialog; showGetCircleCountDialog calls confirm when the box is opened,
     * before the opening animation starts.
     */
    public interface IClickAnimationConfirm {
        void confirm();

        void animationEnd();
    }

    /**
     * 活动规则Dialog
     */
    public static AlertDialog showRegulation(Activity mContext, String mTxt) {
        // Rules dialog that parses mTxt as HTML, so tags in the text become formatting; a tap
        // outside or on tv_dissmiss closes it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(mContext, R.layout.dialog_huodong_guize, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tvBtn = view.findViewById(R.id.tv_dissmiss);
        tvContent.setText(Html.fromHtml(mTxt));
        window.setContentView(view);
        dialog.show();
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        return dialog;
    }


    // 开宝箱弹窗背景点击计数
    static int num = 0;

    /**
     * 网络dowload弹窗
     */
    public static AlertDialog networkDowloadDialog(Activity mContext, Boolean canC, PrivacyBtCallBack callBack) {
        // Overload of networkDowloadDialog with an optional callback: a null callBack is skipped,
        // so this form also works for callers that need no result.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(canC);
        dialog.show();
        Window window = dialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.view_net_dowload_dialog, null);


        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                // cancel is reported even if the dialog was already closed, because this call sits
                // outside the isShowing check.
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });

        dialogView.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                // The flag is stored and committed before confirm runs, so code in the callback
                // already sees OPERATOR_DOWLOAD as true.
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_DOWLOAD", true);
                PreferenceHelper.ins().commit();
                if (callBack != null) {
                    callBack.confirm();
                }
            }
        });
        window.setContentView(dialogView);
        dialog.show();
        return dialog;
    }
}
