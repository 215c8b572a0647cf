/*
 * Adapts a list of quality names for a RecyclerView. The names go to BaseRecyclerAdapter, which
 * passes each item to onBindViewHolder. The rows are plain TextViews built in code.
 */
package com.video.lizhi.utils.views.tencentview.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * The player controls' list of rates (the qualities a video can be switched to): one row per
 * quality name, a tap on a row going to the item click listener. The controllers only keep a
 * field of this type.
 */
public class ReteListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, String> {

    public ReteListAdapter(List<String> rates) {
        super(rates);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is the same centered white TextView whatever viewType is. So the holder's
        // itemView is always a TextView, which the cast in onBindViewHolder depends on.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.WHITE);
        return new BaseRecyclerViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, String item) {
        ((TextView) holder.itemView).setText(item);
    }
}
