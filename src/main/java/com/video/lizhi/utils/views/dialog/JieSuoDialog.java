/*
 * Offers a rewarded video that unlocks the next two episodes, then reports the outcome to the
 * caller. A tap on the main button logs an analytics event, shows the host activity's loading
 * dialog and loads an ad. When the ad reports success, the server is asked for the reward amounts
 * for that ad position, and its response decides whether the caller's IUnLockListener gets success
 * or fail. Results are also broadcast through EventManager under numeric ids, and the dismiss
 * override sends its own event, so listeners see a close event however the dialog ends.
 */
package com.video.lizhi.utils.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.reward.AdRewardData;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.RedBean;
import com.video.lizhi.server.entry.UserGetAdvPrice;
import com.video.lizhi.utils.ADShowJLChanger;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADNewJLVideoUtils;

import java.util.HashMap;

public class JieSuoDialog extends Dialog {

    private RelativeLayout rlRoot;
    private TextView tv_des;

    /**
     * number and maxNum feed the label and the event arguments; title is used only in the
     * analytics map.
     */
    @SuppressLint("SetTextI18n")
    public JieSuoDialog(@NonNull Context context, int number, int maxNum, String title, int where, IUnLockListener iUnLockListener) {
        super(context, R.style.full_screen);
        setCanceledOnTouchOutside(true);
        // Because the dialog is cancelable, Back closes it through dismiss() without calling
        // either listener method; only a tap on rlRoot reports fail.
        setCancelable(true);
        setContentView(R.layout.dialog_jiesuo_new);
        // The context must be a BaseActivity, since it is cast here and cast again to Activity for
        // the ad load; any other Context throws ClassCastException before the views are found.
        BaseActivity activity = (BaseActivity) context;
        rlRoot = findViewById(R.id.rl_root);
        tv_des = findViewById(R.id.tv_des);

        // The label names the two episodes after number; for example, number 4 gives "5-6".
        tv_des.setText("看视频解锁" +(number+1) + "-" + (number + 2) +"集剧情");

        findViewById(R.id.iv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isFastClick() reports a fast click, the tap does nothing, so a
                // quick double tap starts a single ad load.
                if (!ClickUtils.isFastClick()) {
                    EventManager.getInstance().sendEvent(6246, 0,0,null);
                    HashMap<String, String> map = new HashMap<>();
                    // This is string concatenation, not addition: title "A", number 3 and maxNum
                    // 10 give "A_310".
                    map.put("title_number", title + "_"+number + maxNum);
                    UMUpLog.upLog(context, "unlock_click", map);
                    // Each of the three ad callbacks below hides this loading dialog first, so it
                    // is removed however the load ends.
                    activity.showLoadingDialog(false);
                    ADNewJLVideoUtils.ins().LoadVideo((Activity) context, null, 45, null, new ADShowJLChanger() {
                        @Override
                        public void showError(String message) {
                            activity.hideLoadingDialog();
                            ToastUtil.showBottomToast("广告加载失败");
                        }

                        @Override
                        public void timerOut() {
                            activity.hideLoadingDialog();
                            ToastUtil.showBottomToast("广告加载超时");
                        }

                        @Override
                        public void succeed(String positionid, String codeId, boolean isSuccess, String adPositionID) {
                            activity.hideLoadingDialog();
                            // A failed show ends here with no toast, no listener call, and the
                            // dialog still open.
                            if (!isSuccess) {
                                return;
                            }
                            // The reward amounts come from the server for the adPositionID passed
                            // to succeed.
                            API_User.ins().requestUserAdv("", "video", adPositionID, new StringResponseCallback() {
                                @Override
                                public boolean onStringResponse(String success, int code, String msg, int totalcount, boolean isLocal) {
                                    // There are three outcomes: a parsed bean leads to success; a
                                    // 200 response that does not parse leads to fail with no 6248
                                    // event; an empty or non-200 response leads to fail plus a
                                    // status "2" event with zero amounts.
                                    if (!TextUtils.isEmpty(success) && code == 200) {
                                        UserGetAdvPrice bean = GsonUtils.json2Bean(success, UserGetAdvPrice.class);
                                        if (bean != null) {
                                            if (isSuccess) {
                                                // Dismissing first sends 6242 ahead of 6240 and
                                                // 6248, so listeners see the close before the reward
                                                // events.
                                                JieSuoDialog.this.dismiss();
                                                AdRewardData data = new AdRewardData();
                                                data.setPositionId(positionid);
                                                data.setCodeId(codeId);
                                                // Missing amounts fall back to 0.0, so the reward
                                                // data never carries a null amount.
                                                data.setRedEnvelopeMoney(bean.getRedenvelopeMoney() != null ? bean.getRedenvelopeMoney().doubleValue() : 0.0);
                                                data.setWechatMoney(bean.getWechatMoney() != null ? bean.getWechatMoney().doubleValue() : 0.0);
                                                // Here number + maxNum is integer addition, unlike
                                                // the analytics key: number 3 and maxNum 10 send 13.
                                                EventManager.getInstance().sendEvent(6240, number + maxNum,maxNum,data);
                                                Logger.d("观看解锁：成功");
                                                RedBean redBean = new RedBean();
                                                redBean.setStatus("1");
                                                redBean.setGoldnum("");
                                                redBean.setErrcode("");
                                                redBean.setType(1);
                                                redBean.setRedenvelope_money(bean.getRedenvelopeMoney() != null ? bean.getRedenvelopeMoney().doubleValue() : 0.0);
                                                redBean.setWechat_money(bean.getWechatMoney() != null ? bean.getWechatMoney().doubleValue() : 0.0);
                                                redBean.setVideo_money(0.0);
                                                EventManager.getInstance().sendEvent(6248, 0,0,redBean);
                                                // The listener is told last, after both events have
                                                // been sent.
                                                iUnLockListener.success();
                                            } else {
                                                ToastUtil.showBottomToast("未观看完广告");
                                            }
                                        } else {
                                            JieSuoDialog.this.dismiss();
                                            if (!TextUtils.isEmpty(msg)) {
                                                ToastUtil.showBottomToast(msg);
                                            }
                                            iUnLockListener.fail();
                                        }
                                    } else {
                                        JieSuoDialog.this.dismiss();
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.showBottomToast(msg);
                                        }
                                        iUnLockListener.fail();
                                        RedBean redBean = new RedBean();
                                        redBean.setStatus("2");
                                        redBean.setGoldnum("");
                                        redBean.setErrcode("");
                                        redBean.setType(1);
                                        redBean.setWechat_money(0.0);
                                        redBean.setRedenvelope_money(0.0);
                                        redBean.setVideo_money(0.0);
                                        EventManager.getInstance().sendEvent(6248, 0,0,redBean);
                                    }
                                    return false;
                                }
                            });
                        }
                    }, -1, false);
                }
            }
        });
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fail runs before dismiss, so the caller hears about it before the 6242 close
                // event.
                iUnLockListener.fail();
                JieSuoDialog.this.dismiss();
            }
        });
    }

    /**
     * The creator's callback: success follows a parsed reward response, and fail follows an
     * unparsed or failed response or a tap on the root view.
     */
    public interface IUnLockListener {
        void success();

        void fail();
    }

    @Override
    public void dismiss() {
        // This runs for every close, including Back and each explicit dismiss above, so 6242 is
        // sent once per dismiss call.
        super.dismiss();
        Logger.d("dismiss jiesuo  dialog");
        EventManager.getInstance().sendEvent(6242,0,0,null);
    }
}
