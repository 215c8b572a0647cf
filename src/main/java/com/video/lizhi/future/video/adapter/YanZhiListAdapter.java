/*
 * Binds hot-list entries into square cards, each in a container half the screen wide, showing a
 * poster image, a nickname and a formatted user count. The screen width is read once in the
 * constructor and reused for all sizing in onBindViewHolder, which alternates card margins by
 * position parity.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.DensityUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.NineShowBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

public class YanZhiListAdapter extends BaseRecyclerAdapter<YanZhiListAdapter.CategoryViewHolder, NineShowBean.DataBean.HotBean> {

    private String tag = "YanZhiListAdapter";
    private Context context;
    /**
     * Captured once, so a later change in screen width is not picked up by this adapter.
     */
    private final int screenWidth;

    public YanZhiListAdapter(Context context, ArrayList<NineShowBean.DataBean.HotBean> categoryEntities) {
        super(categoryEntities);
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth();
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, NineShowBean.DataBean.HotBean categoryEntity) {
        // A null entry returns before any view is touched, leaving whatever the recycled holder
        // last showed.
        if (categoryEntity == null) {
            return;
        }
        holder.container.getLayoutParams().width = screenWidth / 2;
        ViewGroup.LayoutParams cardLayoutParams = holder.cardView.getLayoutParams();
        RelativeLayout.LayoutParams cardLayoutParams1 = (RelativeLayout.LayoutParams) cardLayoutParams;
        // The card is square, half the screen minus 16dp; at 1080 px and 3 px per dp the container
        // is 540 px and the card 540 - 48 = 492 px.
        cardLayoutParams1.width = screenWidth / 2 - DensityUtil.dip2px(context, 16f);
        cardLayoutParams1.height = screenWidth / 2 - DensityUtil.dip2px(context, 16f);
        // Even positions get 12dp left and 4dp right, odd ones the mirror; both sum to the 16dp
        // taken off the card width, with 8dp on top.
        if (position % 2 == 0) {
            cardLayoutParams1.setMargins(DensityUtil.dip2px(context, 12f), DensityUtil.dip2px(context, 8f), DensityUtil.dip2px(context, 4f), 0);
        } else {
            cardLayoutParams1.setMargins(DensityUtil.dip2px(context, 4f), DensityUtil.dip2px(context, 8f), DensityUtil.dip2px(context, 12f), 0);
        }
        holder.cardView.setLayoutParams(cardLayoutParams1);
        BitmapLoader.ins().loadImage(context, categoryEntity.getPhonehallposter(), holder.imageView);
        holder.nameText.setText(categoryEntity.getNickname());
        // Joining with an empty string hands setText a String whatever formatCount returns, so
        // TextView's int resource-id overload is never picked.
        holder.countText.setText("" + CountFormatter.formatCount(categoryEntity.getUsercount()));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item's root are not applied
        // and the RecyclerView's layout manager supplies default params instead.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_yanzhi_item, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {

        private final RelativeLayout container;
        private final CardView cardView;
        private final ImageView imageView;
        private final TextView nameText;
        private final TextView countText;


        /**
         * Every child view is looked up once when the holder is created, so binding only touches
         * cached references.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rel);
            nameText = (TextView) itemView.findViewById(R.id.ns_name);
            countText = itemView.findViewById(R.id.ns_count);
            cardView = itemView.findViewById(R.id.card);//卡片整体
            imageView = itemView.findViewById(R.id.img);//图片
        }
    }

}
