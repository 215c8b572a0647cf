/*
 * Uses the same rotating six-entry window as the three-item adapter, but every row uses one layout
 * and is bound by VideoTwoItemHolder. The row count comes from the window, while the holder is
 * handed the full list. Exceptions thrown while rotating are caught and dropped without logging.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.VideoTwoItemHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;
import java.util.List;

public class VideoRootTwoItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    private List<VideoThmeStyleModel> allItems = null;//全量的数据
    private List<VideoThmeStyleModel> visibleItems = new ArrayList<>(); // 当前显示的数据，是全量数据的一部分
    private int pageSize = 6; // 每次显示的数据量
    private String column;
    private String channel;

    public VideoRootTwoItemAdapter(Context context, List<VideoThmeStyleModel> items, String column, String channel) {
        this.context = context;
        this.allItems = items;
        Logger.d("打印长度--" + allItems.size() + "---" + visibleItems.size());
        if (allItems.size() >= pageSize) {
            visibleItems.clear();
            visibleItems.addAll(allItems.subList(0, pageSize));
        } else {
            // Fewer than six entries makes the window share the full list object, which turns
            // loadNextPage into a no-op.
            visibleItems = allItems;
        }
        this.channel = channel;
        this.column = column;
    }

    // 把当前显示的数据移到全量数据末尾，显示下一组数据
    public void loadNextPage() {
        // 检查全量数据和显示数据是否还有剩余数据可以展示
        try {
            if (allItems == null || visibleItems == null || allItems.size() == visibleItems.size()) {
                //  没有更多数据可展示了
            } else {
                Logger.d("打印长度--" + allItems.size() + "---" + visibleItems.size());
                // Example with eight entries A to H: the list becomes A to H plus A to F, dropping
                // the first six leaves G, H, A to F, and the window becomes G, H, A, B, C, D.
                allItems.addAll(visibleItems);
                Logger.d("打印长度--" + allItems.size() + "---" + visibleItems.size());
                allItems.subList(0, pageSize).clear();
                visibleItems.clear();
                visibleItems.addAll(allItems.subList(0, pageSize));
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always the base default type, so onCreateViewHolder does not vary the layout and only
        // passes the value on to the holder.
        return super.getItemViewType(position);
    }

    /**
     * Binding against allItems lines up with the row count because the window always equals the
     * first getItemCount entries of the full list, both before and after any rotation.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoTwoItemHolder) holder).bind(context, position, allItems);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.two_slide_layout, parent, false);
        return new VideoTwoItemHolder(view, viewType, column, channel);
    }
}
