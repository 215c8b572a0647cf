/*
 * Shows a list of date strings as selectable tabs, with exactly one of them colored as selected.
 * selectedPosition is the shared state. onBindViewHolder reads it to pick each title's color. Both
 * a tap and setSelectedPosition write it and then rebind every row, so the previous selection
 * loses its highlight. Taps are reported to OnDateSelectListener by index.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

public class SearchTabDatePageAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PichAdapter";

    private ArrayList<String> dates;
    /**
     * Starts at 0, so the first date is highlighted before any tap or external call.
     */
    private int selectedPosition = 0;
    private OnDateSelectListener listener;
    private Context context;

    public SearchTabDatePageAdapter(Context context, ArrayList<String> dates, OnDateSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.dates = dates;
    }

    /**
     * Lets the host move the highlight without a tap, for example to mirror another control;
     * unlike a tap, it does not call the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final DateViewHolder viewHolder = (DateViewHolder) holder;

        if (selectedPosition == position) {
            viewHolder.titleView.setTextColor(Color.parseColor("#F1303C"));
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#000000"));
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears the index before the adapter updates its own state; the
                // immediate color change below is then redone by the full rebind.
                listener.onItemSelected(position);
                viewHolder.titleView.setTextColor(Color.parseColor("#F1303C"));
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        viewHolder.titleView.setText(dates.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.srarch_tab_adapter, parent, false);
        return new DateViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws but keeps selectedPosition as it is, so a shorter
     * list can leave it past the end with no row highlighted.
     */
    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public interface OnDateSelectListener {
        void onItemSelected(int position);
    }

    class DateViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView titleView;

        public DateViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
