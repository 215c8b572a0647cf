/*
 * Ties a comment panel to one title's newsId. The constructor binds the panel's ListView to rows
 * and the input area to showInput. show makes the panel visible and reloads page 1 into rows as
 * "nickname：content" lines. showInput sends a user who is not logged in to login, otherwise it
 * opens a dialog whose text send posts; a successful post is announced and followed by show to
 * reload the list.
 */
package com.video.lizhi.module.comment.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.callback.ObjectCallback;
import com.aldano.library.callback.StringCallback;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The comments of a title on the detail screen: show() opens the comment panel with the title's
 * comments, newest first; its input touch area opens an input box, a logged-in user's text is
 * sent, and a posted comment is listed and announced with COMMENT_POSTED, on which the screen raises
 * its comment count.
 */
public class CommentHelper {

    private static final String TAG = "CommentHelper";

    private final Activity activity;
    private final String newsId;
    private final RelativeLayout commentBar;
    /**
     * Display strings owned here and shared with the adapter by reference; only show refills them.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public CommentHelper(Activity activity, TextView commentCount, RelativeLayout commentBar, View inputTouch, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
        this.commentBar = commentBar;
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        ((ListView) commentBar.findViewById(R.id.lv_comment)).setAdapter(adapter);
        inputTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput();
            }
        });
    }

    public void show() {
        commentBar.setVisibility(View.VISIBLE);
        // Always requests page 1, so the panel lists only the first page of comments.
        API_User.ins().getCommentListHom(TAG, newsId, 1, new StringCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
                if (code == 200 && response != null) {
                    // Cleared only once a good reply is in hand, so a failed reload keeps the old
                    // list.
                    rows.clear();
                    for (int i = 0; i < response.length(); i++) {
                        // Missing fields read as empty strings through optString.
                        rows.add(response.optJSONObject(i).optString("nickname") + "：" + response.optJSONObject(i).optString("content"));
                    }
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    private void showInput() {
        if (!UserManager.ins().isLogin()) {
            // Without a login, the login screen opens instead of the input box, and the user taps
            // again afterwards.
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
                        // Trimmed, so input made only of whitespace counts as empty in send.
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
                    EventManager.getInstance().sendEvent(MessageCodes.COMMENT_POSTED, 0, 0, null);
                    // Reloads page 1 so the new comment appears in the list.
                    show();
                } else {
                    // Shows the server's message when there is one, otherwise a generic failure
                    // text.
                    ToastUtil.showToast(TextUtils.isEmpty(msg) ? "评论失败" : msg);
                }
                return false;
            }
        });
    }
}
