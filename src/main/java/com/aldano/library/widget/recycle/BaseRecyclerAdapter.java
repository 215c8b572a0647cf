/*
 * A RecyclerView adapter over a list it keeps by reference, so changes the caller makes to that
 * list show once the adapter is notified. Each bind first attaches the click handler, when one is
 * set, and then passes the row's item to the subclass's three-argument onBindViewHolder.
 */
package com.aldano.library.widget.recycle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns: one row per item, subclasses bind a row with
 * its item, and a click on a row goes to the {@link OnItemClickListener} with the row's position
 * in the list.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final List<T> dataList;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // The click handler is attached only at bind time, so a listener set later reaches only
        // the rows bound after it.
        if (onItemClickListener != null) {
            // Rows after a WrapRecyclerView's headers sit that many places further on in the list.
            final int headers = holder.getAdapterPosition() - position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row was removed or its position is not yet known, so
                    // the click is dropped.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // With 2 headers, a row bound at list position 3 sits at adapter position 5,
                    // and a click yields 5 - 2 = 3, its index in dataList.
                    currentPosition -= headers;
                    // getItemId returns NO_ID unless a subclass overrides it.
                    onItemClickListener.onItemClick(v, currentPosition, getItemId(currentPosition));
                }
            });
        }
        onBindViewHolder(holder, position, dataList.get(position));
    }

    public abstract void onBindViewHolder(VH holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
