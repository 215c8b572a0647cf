/*
 * Lists the video type names and tracks a single picked name in selected. A tap toggles the pick,
 * redraws every row so the previous pick loses its highlight, and reports the new pick to the
 * listener. An empty string means nothing is picked.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

import java.util.ArrayList;

/**
 * The video types to pick for a video request: one at a time; tapping the picked type again
 * clears the pick, reported as "".
 */
public class EarnestlyAdapter extends RecyclerView.Adapter<EarnestlyAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> names;
    private final OnTypeSelectListener listener;
    /**
     * The pick is held by name, not by position; it starts empty, so no row is highlighted at
     * first.
     */
    private String selected = "";

    public EarnestlyAdapter(Context context, ArrayList<String> names, OnTypeSelectListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_earnestly, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final String name = names.get(position);
        holder.name.setText(name);
        // A row is highlighted when its name equals the pick; every other row gets the normal
        // colour.
        boolean isSelected = TextUtils.equals(name, selected);
        holder.name.setTextColor(isSelected ? Color.parseColor("#FFFF5D53") : Color.parseColor("#FF333333"));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picked name clears the pick: with "A" picked, tapping A sets "" and
                // tapping B sets "B".
                selected = TextUtils.equals(name, selected) ? "" : name;
                // A full redraw, because the previously picked row changes colour too.
                notifyDataSetChanged();
                // The listener may be null, in which case only the highlight changes.
                if (listener != null) {
                    listener.onTypeSelect(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.earnestly_tv_name);
        }
    }

    public interface OnTypeSelectListener {
        void onTypeSelect(String name);
    }
}
