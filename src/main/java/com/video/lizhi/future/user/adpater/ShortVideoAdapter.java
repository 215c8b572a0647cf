/*
 * Binds short-video cells into square tiles for the `BaseQuickAdapter` library. The constructor
 * computes one tile size, and `convert` applies it to each cell along with the count text, a
 * selected or unselected background, and the lock label.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldano.library.util.DisplayUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.ShortVideoBean;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    private int itemSize = 0;

    public ShortVideoAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // Computed once from screen width, so all tiles share it. If `dipToPx` gives 228 on a
        // 1080-pixel-wide screen, integer division gives (1080 - 228) / 5 = 170 pixels.
        itemSize = (ScreenUtil.getScreenWidth() - DisplayUtil.dipToPx(context, 76.0)) / 5;

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShortVideoBean item) {
        helper.setText(R.id.item_tv_content, "" + item.getCount());
        View contentView = helper.getView(R.id.item_sl);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Width and height both use `itemSize`, which keeps the cell square.
        params.width = itemSize;
        params.height = itemSize;
        contentView.setLayoutParams(params);
        //选择背景
        if (item.isSel() == true) {
            contentView.setBackgroundResource(R.drawable.bg_img_radius_6dp_sel_true);
        } else {
            contentView.setBackgroundResource(R.drawable.bg_img_radius_6dp);
        }
        //显示标签
        helper.setVisible(R.id.item_tv_label, item.isLock());


    }
}
