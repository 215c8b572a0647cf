/*
 * Shows a row of search tabs and colours the selected one red. The selection is kept in
 * selectedPosition. A tap first tells the OnTabClickListener, then moves the selection and redraws
 * every tab. setSelectedPosition and setTabs let the owner change the highlight or the tab list
 * from outside, and each also causes a full redraw.
 */
package com.video.lizhi.future.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SearchHotItem;

import java.util.ArrayList;

public class SearchTabAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = "PichAdapter";
    private Context context;
    private ArrayList<SearchHotItem> tabs;
    private OnTabClickListener tabListener;
    /**
     * Index of the highlighted tab. It is not checked against the list size, so a value out of
     * range simply highlights nothing.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The list is held by reference, so changes made by the caller show up after the next notify.
     */
    public SearchTabAdapter(Context context, ArrayList<SearchHotItem> items, OnTabClickListener tabListener) {
        this.tabListener = tabListener;
        this.context = context;
        this.tabs = items;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TabViewHolder hd = (TabViewHolder) holder;
        // Each bind sets both colours, so a recycled view never keeps the highlight of an earlier
        // position.
        if (selectedPosition == position) {
            hd.titleView.setTextColor(Color.parseColor("#F1303C"));
        } else {
            hd.titleView.setTextColor(Color.parseColor("#000000"));
        }
        // The listener is set again on every bind, so the position it captures matches the current
        // binding after each full refresh.
        hd.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before selectedPosition changes, so inside onTabClick the
                // adapter still reports the old selection.
                SearchTabAdapter.this.tabListener.onTabClick(position);
                // Colours the tapped view at once; the notifyDataSetChanged that follows rebinds
                // all tabs with the same result.
                hd.titleView.setTextColor(Color.parseColor("#F1303C"));
                SearchTabAdapter.this.selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        Logger.d("打印tag"+tabs.get(position).getTitle());
        hd.titleView.setText(tabs.get(position).getTitle());

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.srarch_tab_adapter, parent, false);

        TabViewHolder holder = new TabViewHolder(v);
        return holder;
    }

    class TabViewHolder extends RecyclerItemBaseHolder {
        private View itemView;
        private TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }


    }

    public void setTabs(ArrayList<SearchHotItem> items) {
        // Replaces the list reference. It does not reset selectedPosition, so the highlight stays
        // on the same index in the new list.
        tabs = items;
        notifyDataSetChanged();
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
