/*
 * Binds a side menu of TvBean.MenuListBean items, marking a selected row with a visible tvBg image
 * and a white background while the others stay light gray. Selection comes from a vid given at
 * construction, from a position that setSelectedPosition can move, or from both.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.TvBean;

import java.util.ArrayList;

public class TvStatLeftAdapter extends BaseRecyclerAdapter<TvStatLeftAdapter.CategoryViewHolder, TvBean.MenuListBean> {

    private Context context;
    private final int screenWidth;

    private int selectedPosition;
    /**
     * When non-empty, the row whose vid equals this value is highlighted on every bind, in
     * addition to the row at selectedPosition.
     */
    private String selectedVid;

    public TvStatLeftAdapter(Context context, ArrayList<TvBean.MenuListBean> data, int selectedPosition, String selectedVid) {
        super(data);
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.selectedVid = selectedVid;
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int position, final TvBean.MenuListBean category) {
        if (category == null) {
            return;
        }
        // With no vid, position alone decides. With a vid, a row is highlighted if it matches the
        // vid or sits at selectedPosition, so two rows can be marked at once, for example the vid
        // matching row 3 while selectedPosition is 0.
        if (TextUtils.isEmpty(selectedVid)) {
            if (position == selectedPosition) {
                viewHolder.tvBg.setVisibility(View.VISIBLE);
                viewHolder.rel.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                viewHolder.tvBg.setVisibility(View.GONE);
                viewHolder.rel.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
        } else {
            if (TextUtils.equals(selectedVid, category.getVid())) {
                viewHolder.tvBg.setVisibility(View.VISIBLE);
                viewHolder.rel.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else if (position == selectedPosition) {
                viewHolder.tvBg.setVisibility(View.VISIBLE);
                viewHolder.rel.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                viewHolder.tvBg.setVisibility(View.GONE);
                viewHolder.rel.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }
        }

        viewHolder.tvName.setText(category.getTitle());
    }

    /**
     * selectedVid is not cleared here, so the vid's row stays highlighted after the position
     * moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // A null parent means the inflater applies no layout params from the cell's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tv_stat_left, null);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final RelativeLayout rel;
        private final TextView tvName;
        private final ImageView tvBg;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            tvName = (TextView) itemView.findViewById(R.id.tvname);
            tvBg = (ImageView) itemView.findViewById(R.id.tvbg);
        }
    }
}
