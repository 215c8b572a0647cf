/*
 * Binds ShortDialogSignBean rows through BaseQuickAdapter's convert. The title and the two money
 * values become text, and the card and its two icons are sized by whether the bean is the end
 * item.
 */
package com.video.lizhi.future.video.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.ShortDialogSignBean;
import com.video.lizhi.utils.DeviceUtil;

public class ShortDialogAdapter extends BaseQuickAdapter<ShortDialogSignBean, BaseViewHolder> {


    public ShortDialogAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShortDialogSignBean bean) {
        helper.setText(R.id.item_tv_title, bean.getTitle());
        // Appending "" turns each money value into a string for setText.
        helper.setText(R.id.item_tv_packet_price, bean.getRedenvelope_money() + "");
        helper.setText(R.id.item_tv_wechat_price, bean.getWechat_money() + "");

        ShapeConstraintLayout scl = helper.getView(R.id.item_scl);
        ImageView item_img_packet = helper.getView(R.id.item_img_packet);
        ImageView item_img_wechat = helper.getView(R.id.item_img_wechat);

        // The params are changed in place, and the casts require all three views to sit inside
        // LinearLayouts.
        LinearLayout.LayoutParams layoutParams_scl = (LinearLayout.LayoutParams) scl.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_item_packet = (LinearLayout.LayoutParams) item_img_packet.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_item_wechat = (LinearLayout.LayoutParams) item_img_wechat.getLayoutParams();
        // The end item gets a 122dp wide card and an icon left margin of 61dp minus 18dp = 43dp,
        // where 61dp is half the card width; other items are 58dp wide with an 11dp margin.
        if (bean.isEnd()) {
            layoutParams_scl.width = DeviceUtil.dipToPixel(122, mContext);
            layoutParams_item_packet.leftMargin = DeviceUtil.dipToPixel(61, mContext) - DeviceUtil.dipToPixel(18, mContext);
            layoutParams_item_wechat.leftMargin = DeviceUtil.dipToPixel(61, mContext) - DeviceUtil.dipToPixel(18, mContext);

        } else{
            layoutParams_scl.width = DeviceUtil.dipToPixel(58, mContext);
            layoutParams_item_packet.leftMargin = DeviceUtil.dipToPixel(11, mContext);
            layoutParams_item_wechat.leftMargin = DeviceUtil.dipToPixel(11, mContext);
        }
        // The card height is 77dp in both cases.
        layoutParams_scl.height = DeviceUtil.dipToPixel(77, mContext);
    }
}
