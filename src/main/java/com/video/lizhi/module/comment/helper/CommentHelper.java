package com.video.lizhi.module.comment.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.callback.ObjectCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

/**
 * Posting a comment on a title from the detail screen: the comment bar (and the input touch
 * area) opens an input box, a logged-in user's text is sent, and a posted comment is announced
 * with event 12294, on which the screen raises its comment count.
 */
public class CommentHelper {

    private static final String TAG = "CommentHelper";

    private final Activity activity;
    private final String newsId;

    public CommentHelper(Activity activity, TextView commentCount, RelativeLayout commentBar, View inputTouch, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
        View.OnClickListener openInput = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput();
            }
        };
        commentBar.setOnClickListener(openInput);
        inputTouch.setOnClickListener(openInput);
    }

    private void showInput() {
        if (!UserManager.ins().isLogin()) {
            LoginActivity.start(activity, false);
            return;
        }
        final EditText input = new EditText(activity);
        input.setHint("写评论...");
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(input.getText().toString().trim());
                    }
                })
                .show();
    }

    private void send(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("评论内容不能为空");
            return;
        }
        API_User.ins().issueComment(TAG, newsId, content, "", new ObjectCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                if (code == 200) {
                    ToastUtil.showToast("评论成功");
                    EventManager.getInstance().sendEvent(12294, 0, 0, null);
                } else {
                    ToastUtil.showToast(TextUtils.isEmpty(msg) ? "评论失败" : msg);
                }
                return false;
            }
        });
    }
}
