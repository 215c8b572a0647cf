/*
 * Lists episodes as numbered cells, starting at 1 for the first VideoModel, with the cell at
 * selectedPosition red and the rest black. The owner moves the highlight with setSelectedPosition
 * and reads it back with getSelectedPosition.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.VideoModel;

import java.util.ArrayList;

public class TvEpsiAdapter extends BaseRecyclerAdapter<TvEpsiAdapter.CategoryViewHolder, VideoModel> {

    private Context context;
    private final int screenWidth;

    private int selectedPosition;

    public TvEpsiAdapter(Context context, ArrayList<VideoModel> data, int selectedPosition) {
        super(data);
        this.context = context;
        this.selectedPosition = selectedPosition;

        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int position, final VideoModel category) {
        // Null entries return early and keep the recycled holder's previous number and color.
        if (category == null) {
            return;
        }
        if (selectedPosition == position) {
            viewHolder.positionText.setTextColor(Color.parseColor("#E10000"));
        } else {
            viewHolder.positionText.setTextColor(Color.parseColor("#000000"));
        }
        // The number comes from the position, not from the model, so it counts from 1 in list
        // order.
        viewHolder.positionText.setText((position + 1) + "");
    }

    /**
     * Redraws all rows so both the old and the new selection change color.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // A null parent means the inflater applies no layout params from the cell's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tv_esp, null);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final RelativeLayout rel;
        private final TextView positionText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            positionText = (TextView) itemView.findViewById(R.id.position);
        }
    }
}
