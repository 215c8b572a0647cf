/*
 * Binds the row of type tabs, one plain string each, and marks one of them as selected. Each bound
 * position is compared with selectedPosition, so the selected tab gets the red bold style and the
 * others grey normal. setSelectedPosition stores a new index and rebinds every row.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;

import java.util.ArrayList;

/**
 * The type row above the all-videos filters: one tab per type, the selected one highlighted.
 */
public class AllVideoHeaderTitleItemAdapter extends BaseRecyclerAdapter<AllVideoHeaderTitleItemAdapter.TitleViewHolder, String> {

    private final Context context;
    /**
     * Index into the list of the highlighted tab; it is read only while binding, so callers move
     * the highlight through setSelectedPosition.
     */
    private int selectedPosition;

    public AllVideoHeaderTitleItemAdapter(Context context, ArrayList<String> list, int selectedPosition) {
        super(list);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position, String name) {
        holder.textView.setText(name);
        // An index outside the list, such as -1, leaves every tab unhighlighted.
        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.parseColor("#F33A33"));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows rather than just the old and new tab, so both styles update in one
        // call.
        notifyDataSetChanged();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.all_video_header_title_item, parent, false));
    }

    public static class TitleViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final TextView textView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_type_title);
        }
    }
}
