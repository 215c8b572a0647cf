/*
 * Shows the entries of a section four at a time and rotates through the rest on request. The
 * constructor copies the first window from allItems into visibleItems. loadNextPage moves the
 * shown entries to the end of allItems and takes the new front as the window. Each bound row opens
 * the title's detail screen and logs the click with the column and channel.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picture-and-text rows (cover beside title and description) of a section, shown a window of
 * pageSize entries at a time; loadNextPage rotates the next entries in ("换一换").
 */
public class VideoBothAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * The caller's list when one is given, and loadNextPage reorders it in place, so the caller
     * sees the rotation too.
     */
    private final List<VideoThmeStyleModel> allItems;
    private final List<VideoThmeStyleModel> visibleItems = new ArrayList<>();
    private final int pageSize = 4;
    private final String column;
    private final String channel;

    public VideoBothAdapter(Context context, List<VideoThmeStyleModel> items, String column, String channel) {
        this.context = context;
        this.allItems = items == null ? new ArrayList<VideoThmeStyleModel>() : items;
        this.column = column;
        this.channel = channel;
        // With fewer than pageSize entries, all of them are shown; for example, 3 entries show 3
        // rows.
        visibleItems.addAll(allItems.subList(0, Math.min(pageSize, allItems.size())));
    }

    /** Moves the shown entries to the end of the list and shows the next pageSize entries. */
    public void loadNextPage() {
        // With pageSize entries or fewer there is nothing new to show, so the window stays as it
        // is.
        if (allItems.size() <= pageSize) {
            return;
        }
        // Appending the shown entries and then cutting the same count from the front rotates the
        // list: with A to F and A to D shown, the list becomes E, F, A, B, C, D and the window E,
        // F, A, B.
        allItems.addAll(visibleItems);
        allItems.subList(0, visibleItems.size()).clear();
        visibleItems.clear();
        visibleItems.addAll(allItems.subList(0, pageSize));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the joint style, and the holder is built and bound with that type.
        return VideoThmeStyleAdapter.TYPE_JOINT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.joint_entry_layout, parent, false);
        return new VideoThmeStyleHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VideoThmeStyleModel model = visibleItems.get(position);
        ((VideoThmeStyleHolder) holder).bind(context, VideoThmeStyleAdapter.TYPE_JOINT, model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TVParticularsActivity.instens(context, model.getNews_id());
                HashMap<String, String> params = new HashMap<>();
                params.put("column", column);
                // Combines both names, so column movie and channel home report movie_home.
                params.put("column_channel", column + "_" + channel);
                params.put("newsid", model.getNews_id());
                UMUpLog.upLog(context, "home_column_channel_click", params);
            }
        });
    }
}
