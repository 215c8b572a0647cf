/*
 * Feeds the episode picker in one of two modes, chosen by whether pichs has entries: a list of
 * those entries by title, or a grid of numbered cells. In grid mode, page picks a window of
 * PAGE_SIZE episodes. That window can be moved through setSelectNumber, after which the caller
 * notifies the adapter. Each cell maps its position to an absolute episode index, and that index
 * drives the highlight, the VIP badge and the value reported on a tap.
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
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;

import java.util.ArrayList;

/**
 * Episode picker of the select-episode popup. With issues (pichs) it lists them by title;
 * otherwise it shows numbered cells, all of them, or one page of PAGE_SIZE when a page is set.
 * The last vipCount episodes are marked VIP. A pick goes to the callback and closes the popup.
 */
public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.EpisodeHolder> {

    /**
     * Page length shared with SelectListVideoAdapter, whose range labels must line up with the
     * windows shown here.
     */
    public static final int PAGE_SIZE = 50;

    /** Told the zero-based index of the picked episode. */
    public interface OnSelectCallBack {
        void select(int position);
    }

    private final Context context;
    private final int maxNumber;
    /**
     * Zero-based index of the highlighted episode; every tap updates it.
     */
    private int selectPosition;
    private final OnSelectCallBack callBack;
    private final TVSelectVideoPopup popup;
    /**
     * Number of episodes at the end of the numbered grid that carry the VIP badge.
     */
    private final int vipCount;
    private final ArrayList<PichVariethBean> pichs;
    /**
     * -1 shows every episode at once; a value of 0 or more shows that page only.
     */
    private int page;

    public SelectVideoAdapter(Context context, int maxNumber, int selectPosition, OnSelectCallBack callBack,
                              TVSelectVideoPopup popup, int vipCount, ArrayList<PichVariethBean> pichs, int page) {
        this.context = context;
        this.maxNumber = maxNumber;
        this.selectPosition = selectPosition;
        this.callBack = callBack;
        this.popup = popup;
        this.vipCount = vipCount;
        this.pichs = pichs;
        this.page = page;
    }

    /** Shows page number page (-1 shows every episode); the caller notifies. */
    public void setSelectNumber(int page) {
        this.page = page;
    }

    private boolean isList() {
        return pichs != null && pichs.size() > 0;
    }

    private int firstEpisode() {
        // The absolute index of position 0: page 2 gives 100, while list mode and page -1 both
        // start at 0.
        return !isList() && page >= 0 ? page * PAGE_SIZE : 0;
    }

    @Override
    public int getItemCount() {
        if (isList()) {
            return pichs.size();
        }
        if (page < 0) {
            return maxNumber;
        }
        // For 120 episodes, page 2 holds min(50, 120 - 100) = 20 cells. A page past the end gives
        // 0 rather than a negative count.
        return Math.max(0, Math.min(PAGE_SIZE, maxNumber - page * PAGE_SIZE));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a list row and 0 a numbered cell; onCreateViewHolder picks the layout from it.
        return isList() ? 1 : 0;
    }

    @NonNull
    @Override
    public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.select_video_list_item : R.layout.select_video_item;
        return new EpisodeHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
        final int episode = firstEpisode() + position;
        if (isList()) {
            holder.titleView.setText(pichs.get(position).getTitle());
        } else {
            // Labels are one-based, so index 100 reads "101".
            holder.titleView.setText(String.valueOf(episode + 1));
        }
        holder.titleView.setTextColor(episode == selectPosition ? Color.parseColor("#F1303C") : Color.parseColor("#333333"));
        // With 120 episodes and vipCount 5, indices 115 to 119 (labels 116 to 120) show the badge;
        // list rows never do.
        holder.vipView.setVisibility(!isList() && episode >= maxNumber - vipCount ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // episode is fixed when the row is bound, so a tap reports the absolute index
                // rather than the adapter position.
                selectPosition = episode;
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.select(episode);
                }
                // The popup is optional, and the dismiss is skipped when the popup is already
                // closed.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
    }

    public static class EpisodeHolder extends RecyclerItemBaseHolder {
        private final TextView titleView;
        private final View vipView;

        public EpisodeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_select_video_title);
            vipView = itemView.findViewById(R.id.tv_select_video_vip);
        }
    }
}
