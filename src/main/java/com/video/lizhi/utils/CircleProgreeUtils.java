/*
 * Drives a reward ring shown over video playback. initView puts the ring, a counter label and an
 * icon into a host container and counts one round for each ProgressChange call from the ring.
 * Rounds one to three each ask the server for a small payout. Any round past three pauses the ring
 * and the video and opens a dialog offering a rewarded ad for a larger payout. itemNum is the
 * round counter shared by the listener, the dialog callbacks and the reset methods. initView must
 * run before setAnimasion, which uses cil_img without a null check and stores the caller's
 * listener that later code notifies.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.dp.IDPWidget;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.R;
import com.video.lizhi.future.video.fragment.CsjVideoFragment;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.UserGetAdvPrice;
import com.video.lizhi.utils.ad.ADNewJLVideoUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.MyCircleProgress;

import java.util.HashMap;

public class CircleProgreeUtils {
    /**
     * Seconds of one round; the ring steps 100 / ROUND_TIME per 100 ms up to 1000, so it divides 100.
     */
    public static final int ROUND_TIME = 20;


    private MyCircleProgress cil_img;
    /**
     * Rounds counted since the last reset. Values 1 to 3 each trigger a payout request, and any
     * value above 3 opens the award dialog; runAnimasion then puts it back to 0.
     */
    public int itemNum = 0;
    private ImageView iv_red_bom;
    private TextView tv_num;
    /**
     * Ad offer dialog from getAwardDialog; runAnimasion keeps the ring paused while it or
     * mAlertDialog is showing.
     */
    public AlertDialog mCircleCountDialog;
    private View rootView;
    private MyCircleProgress.ProgressChangeListener mProgressChangeListener;
    /**
     * Denominator of the counter label, set by setAnimasion; the round listener never shows a
     * numerator above it.
     */
    private int maxNum;
    IContinueVideo iContinueVideo;
    public int startTime = 0;
    private IDPWidget idpWidget;
    private Context mContext;
    /**
     * Cleared by onPause and set by onResum. While false, runAnimasion, animationEnd and resetAdv
     * leave the ring stopped, and the round listener pauses it again.
     */
    private boolean isShow = true;
    /**
     * Reward result dialog built in requestUserAdv; it is also returned by getShowGoldDialog.
     */
    public AlertDialog mAlertDialog;
    private LinearLayout llShow;
    private TextView tvShowPrice;
    /**
     * Chooses between the two host screens: the report type codes, the analytics keys, the ad
     * parameter and whether the award dialog may open without CsjVideoFragment.isPageVisible.
     */
    private boolean isDetail = false;

    public CircleProgreeUtils(Context mContext, boolean isDetail) {
        this.mContext = mContext;
        this.isDetail = isDetail;
    }


    /**
     * Reports the golden egg task, plays the egg GIF once in the icon, swaps in the red packet
     * image after 2.5 s and resets the label to 0 of maxNum. It does nothing once the activity is
     * finishing, and any exception thrown inside is caught and ignored.
     */
    public void startAnimasionEnd() {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        try {
            TaskGetutils.taskUp(mContext, TaskGetutils.DETIL_GOLDEN_AGG, null, new TaskGetutils.TaskCallBack() {
                @Override
                public void succeed(String data) {

                }

                @Override
                public void error(String error) {

                }
            });
            Glide.with(mContext).load(R.drawable.golden_egg).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                    final GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(1);//只播放一次
                    iv_red_bom.setImageDrawable(resource);
                    gifDrawable.start();

                }
            });
            // Runs after 2500 ms so the single GIF loop can play before the static image replaces
            // it.
            iv_red_bom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_red_bom.setImageResource(R.drawable.red_packet);
                }
            }, 2500);
            tv_num.setText(0 + "/" + this.maxNum);
        } catch (Exception e) {

        }

    }


    /**
     * Only reports the red packet task; both task callbacks are empty, so the result is not used.
     */
    public void startAnimasionItemWeChat(boolean isClickAward) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        TaskGetutils.taskUp(mContext, TaskGetutils.DETIL_RED_PACKET, null, new TaskGetutils.TaskCallBack() {
            @Override
            public void succeed(String data) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    private void setDefaultImg() {
        if (iv_red_bom != null)
            iv_red_bom.setImageResource(R.drawable.bg_img_short_ali);
    }


    public void pauseAnimasion() {
        if (cil_img != null) {
            Logger.d("转圈----pauseAnimasion");
            cil_img.pauseRun();
        }
    }

    public void reset() {
        if (cil_img != null) {
            cil_img.setData();
        }

    }

    /**
     * Resumes the ring unless a dialog is up. If the previous cycle went past round 3, the counter
     * and icon are reset first so the next cycle starts at 0.
     */
    public void runAnimasion() {
        // While either dialog is showing, the ring is paused instead of started, so rounds cannot
        // pile up behind the dialog.
        if ((mCircleCountDialog != null && mCircleCountDialog.isShowing()) || (mAlertDialog != null && mAlertDialog.isShowing())) {
            if (cil_img != null) {
                cil_img.pauseRun();
            }
            Logger.d("转圈----runAnimasion");
            return;

        }
        if (itemNum > 3) {
            itemNum = 0;
            tv_num.setText(itemNum + "/" + maxNum);
            if (iv_red_bom != null)
                iv_red_bom.setImageResource(R.drawable.bg_img_short_ali);
        }
        if (cil_img != null && isShow) {
            cil_img.startRun();
        }
        Logger.d("转圈----runAnimasion");
    }

    /**
     * Sets the ring's duration and start point and the counter denominator. itemNum is kept unless
     * it exceeds the new maximum; for example, itemNum 5 with maxNum 4 resets to 0 and the label
     * shows 0/4.
     */
    public void setAnimasion(int maxTime, int maxNum, MyCircleProgress.ProgressChangeListener mProgressChangeListener) {
        this.mProgressChangeListener = mProgressChangeListener;
        cil_img.setMaxTime(maxTime);
        cil_img.setStartTime();
        this.maxNum = maxNum;
        if (itemNum > this.maxNum) {
            itemNum = 0;
        }
        Logger.d("-------------" + itemNum + "/" + this.maxNum);
        // tv_num is null until initView runs, so the label is only updated when the view exists.
        if (tv_num != null)
            tv_num.setText(itemNum + "/" + this.maxNum);
    }

    /**
     * Closes a cycle of three or fewer rounds: it restores the icon and ring, passes the current
     * count to the caller's ProgressEndChange, zeroes the counter and calls continueVideo(true).
     */
    public void animationEnd() {
        // Past round 3 the award dialog owns the flow, so this returns without touching the state.
        if (itemNum > 3) {
            return;
        }
        setDefaultImg();
        if (cil_img != null && isShow) {
            cil_img.startRun();
        }

        startAnimasionItemWeChat(false);
        mProgressChangeListener.ProgressEndChange(itemNum);
        itemNum = 0;
        tv_num.setText(0 + "/" + maxNum);
        if (iContinueVideo != null) {
            iContinueVideo.continueVideo(true);
        }
    }

    /**
     * 重置转圈计数
     */
    public void resetAdv() {
        // If called while itemNum is above 3, as when the award dialog opened on round 4, nothing
        // is reset here; runAnimasion clears the counter on its next call instead.
        if (itemNum > 3) {
            return;
        }
        if (isShow) {
            cil_img.startRun();
        }
        startAnimasionItemWeChat(false);
        mProgressChangeListener.ProgressEndChange(itemNum);
        itemNum = 0;
        tv_num.setText(0 + "/" + maxNum);
    }

    /**
     * Inflates the ring layout, wires the round listener and replaces everything in mView with it.
     * The listener runs the whole per-round flow, so every other method depends on this call.
     */
    public void initView(final ViewGroup mView, final IContinueVideo iContinueVideo) {
        this.iContinueVideo = iContinueVideo;
        rootView = View.inflate(mContext, R.layout.cirle_progrees_view, null);
        cil_img = rootView.findViewById(R.id.cil_img);
        iv_red_bom = rootView.findViewById(R.id.iv_red_bom);
        tv_num = rootView.findViewById(R.id.tv_num);
        llShow = rootView.findViewById(R.id.ll_show);
        tvShowPrice = rootView.findViewById(R.id.tv_show);
        cil_img.setProgressChangeListener(new MyCircleProgress.ProgressChangeListener() {
            @Override
            public void ProgressChange(int position) {

                try {
                    // A round can still finish after onPause, so the ring is paused again here.
                    if (!isShow) {
                        onPause();
                    }
                    itemNum++;
                    // Caps the label, so with maxNum 4 the fifth round still shows 4/4.
                    if (itemNum > maxNum) {
                        tv_num.setText(maxNum + "/" + maxNum);
                    } else {
                        tv_num.setText(itemNum + "/" + maxNum);
                    }
                    // Rounds 1 to 3 ask for a small payout and show the packet as not ready; round
                    // 3 switches to the other icon image.
                    if (itemNum <= 3) {
                        uploadCircleCount("circle", itemNum);
                        startAnimasionItemWeChat(maxNum == itemNum);
                        // Until round 4, tapping the ring only shows a toast that the packet is
                        // not ready.
                        cil_img.setOnClickListener(v -> ToastUtil.showBottomToast("红包还未准备好哦~"));
                        iv_red_bom.setImageResource(itemNum == 3 ? R.drawable.bg_img_short_and : R.drawable.bg_img_short_ali);
                    } else {
                        // Round 4 and later: analytics are logged, the ring and video are paused
                        // and the ad offer dialog opens.
                        userCircleClick();
                        BaseActivity activity = (BaseActivity) mContext;
                        cil_img.pauseRun();
                        iContinueVideo.pauseVideo();
                        // Pauses the video again after one second, covering playback that starts
                        // during that second.
                        cil_img.postDelayed(() -> {
                            if (iContinueVideo != null) {
                                iContinueVideo.pauseVideo();
                            }
                        }, 1000);
                        getAwardDialog(activity, iContinueVideo);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void ProgressEndChange(int position) {
            }
        });
        mView.removeAllViews();
        mView.addView(rootView);
    }

    /**
     * Offers a rewarded ad for the round 4 payout. Confirm loads the ad behind a loading dialog. A
     * finished ad requests the payout; an unfinished, timed out or failed ad shows a toast and
     * reopens this dialog.
     */
    private void getAwardDialog(BaseActivity activity, IContinueVideo iContinueVideo) {
        // The dialog only opens while the activity is alive and either the short video page is
        // visible or this is the detail screen.
        if (!activity.isFinishing() && (CsjVideoFragment.isPageVisible || isDetail)) {
            mCircleCountDialog = DialogUtils.showCircleCountDialog(mContext, new DialogUtils.PrivacyBtCallBack() {
                @Override
                public void confirm() {
                    activity.showLoadingDialog(false);
                    // isDetail selects 3 or 5 as a parameter of the ad load.
                    ADNewJLVideoUtils.ins().LoadVideo(activity, null, 45, null, new ADShowJLChanger() {
                        @Override
                        public void succeed(String adId, String adType, boolean isPlayADDone, String adToken) {
                            if (isPlayADDone) {
                                Logger.d("Videoplay___广告加载完成");
                                if (activity != null) {
                                    activity.hideLoadingDialog();
                                }
                                iContinueVideo.pauseVideo();
                                requestUserAdv(adToken);
                            } else {
                                if (activity != null) {
                                    activity.hideLoadingDialog();
                                }
                                ToastUtil.showBottomToast("未观看完广告，奖励未发放");
                                // Calls itself again so the user can retry or cancel; each failure
                                // shows a new dialog.
                                getAwardDialog(activity, iContinueVideo);
                            }
                        }

                        @Override
                        public void timerOut() {
                            if (activity != null) {
                                activity.hideLoadingDialog();
                            }
                            ToastUtil.showBottomToast("广告加载超时");
                            getAwardDialog(activity, iContinueVideo);
                        }

                        @Override
                        public void showError(String msg) {
                            if (activity != null) {
                                activity.hideLoadingDialog();
                            }
                            ToastUtil.showBottomToast("广告加载失败");
                            getAwardDialog(activity, iContinueVideo);
                        }
                    }, isDetail ? 3 : 5, true);
                }

                @Override
                public void cancel() {
                    // Cancel gives up the award: the icon is restored, the reset is tried and the
                    // host gets continueVideo(false).
                    setDefaultImg();
                    resetAdv();
                    iContinueVideo.continueVideo(false);
                }
            }, isDetail);
        }
    }

    /**
     * Host callbacks. continueVideo gets true from animationEnd and false after a cancelled or
     * failed award. pauseVideo holds playback during the award flow. dialog, updateDetailTitle and
     * updateTitleUi are called around the reward result dialog.
     */
    public interface IContinueVideo {
        void continueVideo(boolean add);

        void pauseVideo();

        void updateDetailTitle();

        void updateTitleUi();

        void dialog();
    }

    public void onPause() {
        isShow = false;
        if (cil_img != null) {
            Logger.d("-------------pauseAnimasion");
            cil_img.pauseRun();
        }
    }

    public void onResum() {
        isShow = true;
        if (cil_img != null) {
            Logger.d("-------------pauseAnimasion");
            cil_img.startRun();
        }
    }

    /**
     * Zeroes the counter, pauses the ring and drops both dialog references.
     */
    public void relese() {
        itemNum = 0;
        if (cil_img != null) {
            cil_img.pauseRun();
        }
        if (mAlertDialog != null) {
            mAlertDialog = null;
        }
        if (mCircleCountDialog != null) {
            mCircleCountDialog = null;
        }


    }

    /**
     * Claims the round 4 payout with the token from the finished ad. On success it reports type 5
     * or 8, notifies the host and shows the amounts and totals in mAlertDialog. On an empty body,
     * a non-200 code or an unparsable body, it shows any error message, tries resetAdv and calls
     * continueVideo(false).
     */
    private void requestUserAdv(String adToken) {
        API_User.ins().requestUserAdv("", "circle4", adToken, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String bean, int error, String errormsg, int status, boolean cache) {
                if (!TextUtils.isEmpty(bean) && error == 200) {
                    UserGetAdvPrice getUserGold = GsonUtils.json2Bean(bean, UserGetAdvPrice.class);
                    // The payout may have no WeChat or red packet amount, and a missing amount is
                    // reported as 0.
                    if (getUserGold != null) {
                        //上报点击发放请求
                        upLoadCircle(getUserGold.getWechatMoney() == null ? 0 : getUserGold.getWechatMoney(), getUserGold.getRedenvelopeMoney() == null ? 0 : getUserGold.getRedenvelopeMoney(), isDetail ? 5 : 8);
                        iContinueVideo.dialog();
                        iContinueVideo.updateDetailTitle();
                        // Confirming the result dialog only asks the host to refresh its title UI.
                        mAlertDialog = DialogUtils.showGetCircleCountDialog(mContext, "+" + getUserGold.getWechatMoney(), "+" + getUserGold.getRedenvelopeMoney(), getUserGold.getTotal_wechat_money(), getUserGold.getTotal_redenvelope_money(), "恭喜获取奖励", new DialogUtils.IClickAnimationConfirm() {

                            @Override
                            public void confirm() {
                                iContinueVideo.updateTitleUi();
                            }

                            @Override
                            public void animationEnd() {

                            }

                        });
                    } else {
                        if (!TextUtils.isEmpty(errormsg)) {
                            ToastUtil.showBottomToast(errormsg);
                        }
                        resetAdv();
                        iContinueVideo.continueVideo(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(errormsg)) {
                        ToastUtil.showBottomToast(errormsg);
                    }
                    resetAdv();
                    iContinueVideo.continueVideo(false);
                }
                return false;
            }
        });
    }

    public AlertDialog getShowGoldDialog() {
        return mAlertDialog;
    }

    /**
     * Shows a fading "+amount元" badge. For "0.05", the text is "+0.05元": "+" gets 10 dip, "0.05"
     * gets 12 dip and "元" gets 14 dip.
     */
    private void showRl(String doubleMoney) {
        SpannableString spannableString = new SpannableString("+" + doubleMoney + "元");
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span runs from after "+" up to the index of "元", so it covers exactly the number.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 1, spannableString.toString().indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (tvShowPrice != null) {
            tvShowPrice.setText(spannableString);
        }
        if (llShow != null) {
            // Fades the badge from alpha 1 to 0 over 2000 ms.
            AnimatorUtis.showAlphaAnimation(llShow, 1, 0, 2000);
        }
    }

    /**
     * Claims the payout for one of rounds 1 to 3, without an ad token. Only a positive WeChat
     * amount triggers the badge, the update of the logged-in user's totals, the caller's
     * ProgressChange callback and a report of type 4 or 7.
     */
    private void uploadCircleCount(String positionFrom, int num) {
        API_User.ins().requestUserAdv("", positionFrom, null, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String bean, int error, String errormsg, int status, boolean cache) {
                if (!TextUtils.isEmpty(bean) && error == 200) {
                    UserGetAdvPrice getUserGold = GsonUtils.json2Bean(bean, UserGetAdvPrice.class);
                    // A zero or missing amount produces no badge and no report.
                    if (getUserGold != null && getUserGold.getWechatMoney() != null && getUserGold.getWechatMoney() > 0) {
                        showRl(Double.toString(getUserGold.getWechatMoney()));
                        UserManager.ins().getLoginUser().setWechat_money(getUserGold.getTotal_wechat_money());
                        UserManager.ins().getLoginUser().setRedenvelope_money(getUserGold.getTotal_redenvelope_money());
                        mProgressChangeListener.ProgressChange(num);
                        //上报点击发放请求
                        upLoadCircle(getUserGold.getWechatMoney() == null ? 0 : getUserGold.getWechatMoney(), getUserGold.getRedenvelopeMoney() == null ? 0 : getUserGold.getRedenvelopeMoney(), isDetail ? 4 : 7);
                    }

                } else {
                    if (!TextUtils.isEmpty(errormsg)) {
                        ToastUtil.showBottomToast(errormsg);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sends the payout report to the server, whose reply is ignored, and logs a Umeng event. Types
     * 4 and 7 mean rounds 1 to 3 and use the "only" keys; any other type, such as 5 or 8 from
     * round 4, uses the "double" keys. isDetail chooses the play-let or short-video key.
     */
    private void upLoadCircle(double wechatMoney, double redenvelopeMoney, int type) {
        API_Domain.ins().upLoadUserClick("", type, wechatMoney, redenvelopeMoney, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String string, int error, String errormsg, int status, boolean cache) {
                return false;
            }
        });
        if (mContext != null) {
            // The map holds the event label under its key plus both amounts and the type, all as
            // strings.
            HashMap<String, String> maps = new HashMap<>();
            String key1 = "commit_user_play_let_circle_double";
            String key2 = "commit_user_play_let_circle_only";
            if (type == 4 || type == 7) {
                maps.put(isDetail ? "commit_user_play_let_circle_only" : "commit_user_short_video_circle_only", isDetail ? "短剧详情页第1到3圈发放上报" : "短视频详情页第1到3圈发放上报");
            } else {
                maps.put(isDetail ? "commit_user_play_let_circle_double" : "commit_user_short_video_circle_double", isDetail ? "短剧详情页第4圈发放上报" : "短视频详情页第4圈发放上报");
            }
            maps.put("wechat_money", "" + wechatMoney);
            maps.put("redenvelope_money", "" + redenvelopeMoney);
            maps.put("type", "" + type);
            if (type == 4 || type == 7) {
                PageClickUtil.uMengUpLoad(mContext, isDetail ? key2 : "commit_user_short_video_circle_only", maps);
            } else {
                PageClickUtil.uMengUpLoad(mContext, isDetail ? key1 : "commit_user_short_video_circle_double", maps);
            }

        }
    }

    /**
     * Logs the round 4 trigger three ways: a page click event, a Umeng value event with count 1,
     * and UMUpLog with an empty map.
     */
    private void userCircleClick() {
        PageClickUtil.pageClick(isDetail ? "短剧_转圈4触发事件" : "短视频_转圈4触发事件");
        HashMap<String, String> map1 = new HashMap<>();
        MobclickAgent.onEventValue(mContext, isDetail ? "commit_user_play_let_click" : "commit_user_short_video_click", new HashMap<>(), 1);
        UMUpLog.upLog(mContext, isDetail ? "commit_user_play_let_click" : "commit_user_short_video_click", map1);
    }
}
