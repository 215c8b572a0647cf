/*
 * A BaseQuickAdapter for the user centre's menu. convert sets each UserCenterBean's title text and
 * its icon, given as a drawable resource id, on the row inflated from the layout passed to the
 * constructor.
 */
package com.video.lizhi.future.user.adpater;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.lizhi.R;
import com.video.lizhi.future.user.bean.UserCenterBean;

/**
 * The user centre's menu tiles: an icon over its title.
 */
public class UserCenterAdapterNew extends BaseQuickAdapter<UserCenterBean, BaseViewHolder> {

    public UserCenterAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserCenterBean item) {
        helper.setText(R.id.user_item_content, item.getContent());
        ImageView icon = helper.getView(R.id.user_item_icon);
        icon.setImageResource(item.getIcon());
    }
}
