/*
 * Builds the share sheet in code. The constructor lays four equal buttons in one horizontal row.
 * Each button's listener posts its SHARE_MEDIA value on the app's EventManager and then dismisses
 * the dialog.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldano.library.core.event.EventManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet of the video player: one button per platform (WeChat, Moments, QQ, Qzone); a tap
 * sends event 21776 with that platform, which the playing page turns into the share, and closes.
 */
public class PlayShareDialog extends Dialog {

    private static final int EVENT_SHARE = com.video.lizhi.constants.MessageCodes.SHARE;

    public PlayShareDialog(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addButton(context, row, "微信", SHARE_MEDIA.WEIXIN);
        addButton(context, row, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        addButton(context, row, "QQ", SHARE_MEDIA.QQ);
        addButton(context, row, "QQ空间", SHARE_MEDIA.QZONE);
        setContentView(row);
    }

    private void addButton(Context context, LinearLayout row, String label, final SHARE_MEDIA platform) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        // The padding is 12dp converted to pixels, for example 36 px at density 3, applied on all
        // four sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            // arg1 and arg2 are always 0, and the platform travels as the event object.
            EventManager.getInstance().sendEvent(EVENT_SHARE, 0, 0, platform);
            dismiss();
        });
        // Width 0 with weight 1 splits the row evenly, so each of the four buttons gets a quarter
        // of its width.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
