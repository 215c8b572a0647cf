/*
 * Lists reward tasks, each row showing a logo, name, description, reward badge, an optional invite
 * code line and an action button. Only rows whose status is "0" get an active red button. A click
 * there goes to handleTaskAction, which acts on button_status. It opens the invite screen, shows
 * an invitation-code dialog or the phone-binding screen, calls the sign-in or reward-claim API, or
 * finishes the host Activity and posts an event. After the bind, sign-in or claim request returns
 * code 200, ConfirmCallback.confirm() tells the owner to refresh. Cases 6 to 8 cast the context to
 * Activity, so the adapter must be built with an Activity for them.
 */
package com.video.lizhi.future.user.adpater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.CountFormatter;
import com.video.lizhi.R;
import com.video.lizhi.future.user.activity.InviteActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.GoldHomListInfo;
import com.video.lizhi.usercenter.activity.BindPhoneActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class WelffareTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the most recent invitation-code dialog so the bind callback can cancel it on success.
     * Each new dialog replaces the previous reference.
     */
    private AlertDialog dialog;
    /**
     * Called only after the bind, sign-in or claim request returns code 200.
     */
    private ConfirmCallback callback;
    private ArrayList<GoldHomListInfo.GoldHomInfo> taskList = null;

    public WelffareTaskAdapter(Context context, ArrayList<GoldHomListInfo.GoldHomInfo> taskList, ConfirmCallback callback) {
        this.context = context;
        this.callback = callback;
        this.taskList = taskList;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.welfare_task_list, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TaskViewHolder mHolder = (TaskViewHolder) holder;
        BitmapLoader.ins().loadImage(context, taskList.get(position).getLogo(), mHolder.iconView);
        mHolder.titleView.setText(taskList.get(position).getName());
        mHolder.descView.setText(taskList.get(position).getContent());

        // Type "1" gets the gold badge with brown text and any other type gets the red badge.
        // equals on a null type throws NullPointerException.
        if (taskList.get(position).getType().equals("1")) {
            mHolder.addNumView.setBackgroundResource(R.drawable.money_hom_ico);
            mHolder.addNumView.setTextColor(Color.parseColor("#B76B22"));
        } else {
            mHolder.addNumView.setBackgroundResource(R.drawable.red_gold_hom_ico);
            mHolder.addNumView.setTextColor(Color.parseColor("#CC1111"));
        }
        mHolder.addNumView.setText(taskList.get(position).getTitle());

        // A null or empty code hides the invite line. Otherwise the line shows the code and a
        // "copy" hint.
        if (TextUtils.isEmpty(taskList.get(position).getCode())) {
            mHolder.codeView.setVisibility(View.GONE);
        } else {
            mHolder.codeView.setVisibility(View.VISIBLE);
            mHolder.codeView.setText("我的邀请码 " + taskList.get(position).getCode() + " | 复制邀请码");
            mHolder.codeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("type", "task_item");
                    UMUpLog.upLog(context, "copy_invite_code", map1);

                    // The copied value is the logged-in user's code, not the row's getCode().
                    // Appending "" makes it a String, so a null code is copied as "null".
                    CountFormatter.copyToClipboard(context, UserManager.ins().loginUser.getCode() +"");
                    ToastUtil.showBottomToast("复制成功，快去邀请好友叭~");
                }
            });
        }

        // TextUtils.equals is null-safe, so a null status counts as not "0" and takes the disabled
        // branch.
        if (TextUtils.equals("0", taskList.get(position).getStatus())) {
            mHolder.buttonView.setBackgroundResource(R.drawable.red_btn_shrape);
            mHolder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads button_status and id from the list at click time, using the position
                    // captured when the row was bound.
                    handleTaskAction(taskList.get(position).getButton_status(), taskList.get(position).getId());
                }
            });
        } else {
            // The listener from an earlier bind is not removed; only clickability is turned off.
            // setOnClickListener makes a view clickable again, so a recycled holder bound later to
            // a status "0" row is active once more.
            mHolder.buttonView.setClickable(false);
            mHolder.buttonView.setBackgroundResource(R.drawable.red_btn_shrape_not_select);
        }

        // The label depends on button_status and, for "2" to "4", on whether status is "0". For
        // example, "3" with status "0" reads "go sign in" and with any other status "come back
        // tomorrow". A null button_status throws NullPointerException in this switch. Values
        // outside "1" to "8" leave the text from the previous bind.
        switch (taskList.get(position).getButton_status()) {
            case "1":
                mHolder.buttonView.setText("去邀请");
                break;
            case "2":
                if (TextUtils.equals("0", taskList.get(position).getStatus())) {
                    mHolder.buttonView.setText("去绑定");
                } else {
                    mHolder.buttonView.setText("已绑定");
                }
                break;
            case "3":
                if (TextUtils.equals("0", taskList.get(position).getStatus())) {
                    mHolder.buttonView.setText("去签到");
                } else {
                    mHolder.buttonView.setText("明日再来");
                }
                break;
            case "4":
                if (TextUtils.equals("0", taskList.get(position).getStatus())) {
                    mHolder.buttonView.setText("领取");
                } else {
                    mHolder.buttonView.setText("明日再来");
                }
                break;
            case "5":
                mHolder.buttonView.setText("明日再来");
                break;
            case "6":
                mHolder.buttonView.setText("去分享");
                break;
            case "7":
                mHolder.buttonView.setText("去收藏");
                break;
            case "8":
                mHolder.buttonView.setText("去观看");
                break;
        }
    }

    /**
     * Runs the action for a tapped active task. button_status picks the action, and id is
     * forwarded to the binding and claim paths. ClickUtil.isFastClick() drops rapid repeat taps
     * before any screen opens or request is sent.
     */
    private void handleTaskAction(String button_status, String id) {
        //防双击
        if (ClickUtil.isFastClick()) return;

        switch (button_status) {
            case "1":
                context.startActivity(new Intent(context, InviteActivity.class));
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("type", "task_item");
                UMUpLog.upLog(context, "enter_invitefriends", map1);
                break;
            case "2":
                // Within the bind case, id "16" opens the invitation-code dialog and id "8" opens
                // BindPhoneActivity with false. Any other id does nothing.
                if (TextUtils.equals("16", id)) {
                    dialog = DialogUtils.invitationCode(context, new DialogUtils.ClickConfirm() {
                        @Override
                        public void confirm(String code) {
                            // Sends the user id and the entered code. On 200 it logs the event,
                            // notifies the owner and shows success, then cancels the dialog only
                            // if it is still showing. Otherwise it shows the server's
                            // errorMessage.
                            API_User.ins().upCode("WelffareTaskAdapter", UserManager.ins().getUid(), code, new StringResponseCallback() {
                                @Override
                                public boolean onStringResponse(String data, int wwwCode, String errorMessage, int page, boolean isTimeout) {
                                    if (wwwCode == 200) {
                                        UMUpLog.upLog(context, "BIND_INVITE");
                                        callback.confirm();
                                        ToastUtil.showBottomToast("绑定成功");
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.cancel();
                                        }
                                    } else {
                                        ToastUtil.showBottomToast("绑定失败:" + errorMessage);
                                    }
                                    return false;
                                }
                            });
                        }
                    });
                } else if (TextUtils.equals("8", id)) {
                    BindPhoneActivity.start(context, false);
                }
                break;
            case "3":
                // The sign-in request needs only the user id. On 200 it notifies the owner and
                // logs the sign-in with the activity page as its place.
                API_User.ins().sign("WelffareTaskAdapter", UserManager.ins().getUid(), new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String data, int wwwCode, String errorMessage, int page, boolean isTimeout) {
                        if (wwwCode == 200) {
                            callback.confirm();

                            HashMap<String, String> map = new HashMap<>();
                            map.put("签到地点", "活动页面");
                            UMUpLog.upLog(context, "SIGN_SUCCEED", map);
                            ToastUtil.showBottomToast("签到成功");

                        } else {
                            ToastUtil.showBottomToast("" + errorMessage);
                        }
                        return false;
                    }
                });
                break;
            case "4":
                // The claim request sends the task id with the user id. On 200 it notifies the
                // owner so the list can be reloaded.
                API_User.ins().taskCompleteSucceed("WelffareTaskAdapter", UserManager.ins().getUid(), id, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String data, int wwwCode, String errorMessage, int page, boolean isTimeout) {
                        if (wwwCode == 200) {
                            callback.confirm();

                            UMUpLog.upLog(context, "DRAW_GROD_SUCCEED");

                            ToastUtil.showBottomToast("领取成功");
                        } else {
                            ToastUtil.showBottomToast("" + errorMessage);
                        }
                        return false;
                    }
                });
                break;
            // Status "5" rows have no action.
            case "5":

                break;
            case "6":
            case "7":
            case "8":
                // Casting a non-Activity context here throws ClassCastException. The isFinishing
                // check keeps a second tap from finishing again and posting the event twice.
                if (!((Activity) context).isFinishing()) {
                    ((Activity) context).finish();
                    EventManager.getInstance().sendEvent(21760, 0, 0, Integer.valueOf(0));
                }
                break;
        }
    }


    /**
     * Caches the task row's views once per holder. All binding in onBindViewHolder goes through
     * these fields.
     */
    class TaskViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private TextView addNumView;
        private TextView codeView;
        private TextView buttonView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_title);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            addNumView = (TextView) itemView.findViewById(R.id.tv_add_num);
            codeView = (TextView) itemView.findViewById(R.id.tv_code);
            buttonView = (TextView) itemView.findViewById(R.id.tv_btn);
        }
    }


    /**
     * Lets the owner reload task data after a successful server action.
     */
    public interface ConfirmCallback {
        void confirm();
    }
}
