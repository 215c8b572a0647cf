/*
 * Splits a count of episodes into pages of SelectVideoAdapter.PAGE_SIZE and shows one range label
 * per page. The item count and every label come from maxNumber alone. selectedPage is the only
 * mutable state, set by the constructor and by taps. Each tap rebinds all items, so the old
 * highlight clears before the page index goes to the registered callback.
 */
package com.video.lizhi.rest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

/**
 * The strip of episode ranges above a long episode grid: "1-50", "51-100", ... A tapped range
 * is highlighted and its page index goes to the callback.
 */
public class SelectListVideoAdapter extends RecyclerView.Adapter<SelectListVideoAdapter.RangeHolder> {

    /** Told the index of the picked range (page of SelectVideoAdapter.PAGE_SIZE episodes). */
    public interface OnSelectCallBack {
        void select(int position);
    }

    private final Context context;
    /**
     * Total number of episodes; the last range is cut off at this value.
     */
    private final int maxNumber;
    private int selectedPage;
    private OnSelectCallBack callBack;

    /**
     * markCurrent highlights the range holding selectPosition; without it no range starts
     * highlighted.
     */
    public SelectListVideoAdapter(Context context, int maxNumber, int selectPosition, boolean markCurrent) {
        this.context = context;
        this.maxNumber = maxNumber;
        // Integer division maps an episode index to its page: index 73 with pages of 50 gives page
        // 1, shown as "51-100". -1 matches no position, so nothing is highlighted.
        this.selectedPage = markCurrent ? selectPosition / SelectVideoAdapter.PAGE_SIZE : -1;
    }

    public void setOnSelectCallBack(OnSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 120 episodes give (120 + 49) / 50 = 3 ranges, 100 give exactly 2, and
        // 0 give none.
        return (maxNumber + SelectVideoAdapter.PAGE_SIZE - 1) / SelectVideoAdapter.PAGE_SIZE;
    }

    @NonNull
    @Override
    public RangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RangeHolder(LayoutInflater.from(context).inflate(R.layout.select_list_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RangeHolder holder, final int position) {
        // For 120 episodes, position 2 shows "101-120": first is 2 * 50 + 1, and last is capped by
        // maxNumber.
        int first = position * SelectVideoAdapter.PAGE_SIZE + 1;
        int last = Math.min(maxNumber, (position + 1) * SelectVideoAdapter.PAGE_SIZE);
        holder.rangeView.setText(first + "-" + last);
        holder.rangeView.setTextColor(position == selectedPage ? Color.parseColor("#F1303C") : Color.parseColor("#666666"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full rebind is needed so the range highlighted before returns to the normal
                // colour.
                selectedPage = position;
                notifyDataSetChanged();
                // The callback is optional; with none set, a tap only moves the highlight.
                if (callBack != null) {
                    callBack.select(position);
                }
            }
        });
    }

    public static class RangeHolder extends RecyclerItemBaseHolder {
        private final TextView rangeView;

        public RangeHolder(View itemView) {
            super(itemView);
            rangeView = itemView.findViewById(R.id.tv_select_list_range);
        }
    }
}
