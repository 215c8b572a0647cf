/*
 * Binds `UserPacketBean` rows in the `BaseQuickAdapter` library: title and percentage text, a text
 * colour chosen by the selected flag, and a divider line hidden on the entry marked as the end.
 */
package com.video.lizhi.future.user.adpater;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.UserPacketBean;

public class UserPacketAdapter extends BaseQuickAdapter<UserPacketBean, BaseViewHolder> {

    public UserPacketAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserPacketBean item) {
        helper.setText(R.id.packet_tv_content, item.getTitle())
                .setText(R.id.packet_tv_percent, item.getPro());
        // A selected item gets the brighter colour, and every other item gets the darker one.
        helper.setTextColor(R.id.packet_tv_content, Color.parseColor(item.isSel() ? "#FF5D53" : "#863A16"));
        helper.setVisible(R.id.line, !item.isEnd());

    }
}
