/*
 * Shows each UserWatchTvBean as a row of the layout given to the constructor, with the bean's
 * title and its content rendered as a price prefixed with "¥". The symbol is drawn at 16dip and
 * the amount at 34dip, and rows whose isSele() is true get the selected background instead of the
 * plain white one.
 */
package com.video.lizhi.future.user.adpater;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.UserWatchTvBean;

public class UserWatchTvAdapter extends BaseQuickAdapter<UserWatchTvBean, BaseViewHolder> {

    public UserWatchTvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWatchTvBean item) {
        String prize = "¥" + item.getContent();
        SpannableString spannableString = new SpannableString(prize);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16,true);
        // The span from 0 to 1 covers only the "¥" sign. For content "5" the text is "¥5", of
        // length 2, so the second span below covers just the "5".
        spannableString.setSpan(absoluteSizeSpan,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(34,true);
        spannableString.setSpan(absoluteSizeSpan1,1,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_tv_title, item.getTitle());
        helper.setText(R.id.item_tv_content,spannableString);

        LinearLayout bg_ll = helper.getView(R.id.item_bg_ll);
        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if(item.isSele()) {
            bg_ll.setBackgroundResource(R.drawable.bg_img_watch_tv_sel);
        } else {
            bg_ll.setBackgroundResource(R.drawable.bg_img_radius_6dp_white);
        }
    }
}
