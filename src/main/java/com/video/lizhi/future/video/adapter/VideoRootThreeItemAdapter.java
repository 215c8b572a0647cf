/*
 * Shows a rotating window of at most six entries from a full list in a RecyclerView. The
 * constructor fills the window from the head of the full list. Each loadNextPage call moves the
 * shown entries to the tail of the full list, refills the window from the new head and redraws
 * every row. Rows whose show type is 120 inflate an ad layout and are only recorded once per
 * position. All other rows are bound by VideoRootHolder against the window list.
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
import com.video.lizhi.future.video.holder.VideoRootHolder;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;
import java.util.List;

public class VideoRootThreeItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    private List<VideoThmeStyleModel> allItems = null;//全量的数据
    /**
     * Positions of type-120 rows already bound; nothing removes entries, so a recorded position is
     * skipped on every later bind, including after loadNextPage puts another item there.
     */
    private ArrayList<Integer> boundPositions = new ArrayList<>();
    private List<VideoThmeStyleModel> visibleItems = new ArrayList<>(); // 当前显示的数据，是全量数据的一部分
    private int pageSize = 6; // 每次显示的数据量
    private String column;
    private String channel;

    public VideoRootThreeItemAdapter(Context context, List<VideoThmeStyleModel> items, String column, String channel) {
        this.context = context;
        this.allItems = items;
        // With fewer than six entries the window becomes the full list object itself, so both
        // sizes stay equal and loadNextPage never rotates.
        if (allItems.size() >= pageSize) {
            visibleItems.addAll(allItems.subList(0, pageSize));
        } else {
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
                // Rotation example with ten entries A to J: appending A to F gives sixteen,
                // clearing the first six leaves G to J then A to F, and the new window is G, H, I,
                // J, A, B. This reorders the very list handed to the constructor.
                allItems.addAll(visibleItems);
                allItems.subList(0, pageSize).clear();
                visibleItems.clear();
                visibleItems.addAll(allItems.subList(0, pageSize));
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.d("切换失败--" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other show type falls back to the base adapter's default type, 0, which selects the
        // slide layout in onCreateViewHolder.
        if (visibleItems.get(position).getShowType() == 120) {
            return 120;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 120) {
            // The first bind of a type-120 position only records it; later binds of that position
            // just log.
            if (boundPositions.contains(position)) {
                Logger.d("免加载----");
            } else {
                ViewGroup group = ((VideoRootHolder) holder).adContainer;
                boundPositions.add(position);
                Logger.d("aaaaaa", "111111111");
            }
        } else {
            ((VideoRootHolder) holder).bind(context, position, visibleItems);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 120) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_item_tv, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.three_slide_layout, parent, false);
        }
        return new VideoRootHolder(view, viewType, column, channel);
    }
}
