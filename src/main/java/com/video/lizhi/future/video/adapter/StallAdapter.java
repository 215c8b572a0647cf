/*
 * Binds TallBean price tiles through BaseQuickAdapter: the price becomes text, and isSelector()
 * picks the background.
 */
package com.video.lizhi.future.video.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.TallBean;

public class StallAdapter extends BaseQuickAdapter<TallBean, BaseViewHolder> {


    public StallAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TallBean item) {
        TextView textView = helper.getView(R.id.item_tv_price);

        textView.setText(item.getPrice() + "");
        ShapeLinearLayout item_ll = helper.getView(R.id.item_ll);
        // Selected tiles use the bg_img_stall_selector_true drawable. Others clear the background
        // and build one through the shape builder: a #DCDCDC stroke of width 1, solid colour 0 and
        // radius 6, so a recycled selected tile loses its drawable.
        if (item.isSelector()) {
            item_ll.setBackgroundResource(R.drawable.bg_img_stall_selector_true);
        } else {
            item_ll.setBackgroundResource(0);
            item_ll.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#DCDCDC")).setStrokeWidth(1).setSolidColor(0).setRadius(6).intoBackground();
        }

    }
}
