/*
 * Binds withdrawal-record rows in the `BaseQuickAdapter` library. `convert` formats the creation
 * timestamp, shows the fixed title and amount, and then styles a status view from the approval
 * status and, when approved, from the withdrawal status. `emptyIfNull` guards every message shown.
 */
package com.video.lizhi.future.user.adpater;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.UserHistoryListBean;

public class UserPriceRecordAdapter extends BaseQuickAdapter<UserHistoryListBean, BaseViewHolder> {

    public UserPriceRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserHistoryListBean item) {

        // 转换提现时间
        String time = TimeUtil.formatTime(Long.parseLong(item.getCreate_time()),
                "yyyy-MM-dd HH:mm:ss", 1);

        helper.setText(R.id.item_title, "提现")
                .setText(R.id.item_tv_time, time)
                .setText(R.id.item_tv_price, item.getMoney() + "");

        //设置状体背景颜色
        // 0: 审核中 1: 审核通过 2: 审核不通过

        TextView tvStatus = helper.getView(R.id.item_tv_status);

        if (item.getApprove_status() == 0) {
            //审核中
            tvStatus.setBackgroundResource(R.drawable.bg_img_item_gray);
            tvStatus.setText(emptyIfNull(item.getApprove_msg()));
        } else if (item.getApprove_status() == 1) {
            //审核通过
            int states = item.getWithdrawal_status();
            // Clears the text and background first, so withdrawal status 0 and any value other
            // than 1 or 2 leave a blank status view.
            tvStatus.setText("");
            tvStatus.setBackgroundResource(0);
            switch (states) {
                // Withdrawal status 0 leaves the status view blank.
                case 0:
                    //待提现
                    break;

                case 1:
                    //提现中
                    tvStatus.setText(emptyIfNull(item.getApprove_msg()));
                    tvStatus.setBackgroundResource(R.drawable.bg_img_price_ali);
                    break;

                case 2:
                    tvStatus.setBackgroundResource(R.drawable.bg_img_item_red);
                    tvStatus.setText(emptyIfNull(item.getApprove_msg()));
                    break;
            }
        } else if (item.getApprove_status() == 2) {
            //审核失败
            tvStatus.setBackgroundResource(R.drawable.bg_img_item_red);
            tvStatus.setText(emptyIfNull(item.getApprove_msg()));
        }
    }

    private String emptyIfNull(String text) {
        // Null and empty both become an empty string, so `setText` never receives null.
        return TextUtils.isEmpty(text) ? "" : text;

    }

}
