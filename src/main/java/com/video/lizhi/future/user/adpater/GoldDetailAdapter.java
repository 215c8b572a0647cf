/*
 * Shows a list of plain strings, one per row, in a RecyclerView: onCreateViewHolder inflates the
 * row layout and onBindViewHolder writes the string at that position into the row.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.List;

public class GoldDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items = null;
    private int reserved;

    /**
     * The list is kept by reference, so later changes to it show up after a notify call, and it
     * must be non-null because getItemCount reads its size.
     */
    public GoldDetailAdapter(Context c, List<String> item) {
        this.context = c;
        this.items = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row's root view is cast straight to TextView, so the inflated row layout must have a
     * TextView as its root.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tixian_gold_detil_item, parent, false);
        GoldDetailViewHolder textviewholder = new GoldDetailViewHolder(view);
        return textviewholder;
    }

    class GoldDetailViewHolder extends RecyclerItemBaseHolder {

        public GoldDetailViewHolder(View itemView) {
            super(itemView);
        }

    }
}
