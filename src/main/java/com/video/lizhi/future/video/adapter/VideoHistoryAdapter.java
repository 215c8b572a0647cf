/*
 * Lists watched dramas with cover, title, total episodes and the episode reached, and opens the
 * detail screen for a tapped row. The adapter holds the caller's list by reference. Each bind
 * reads the item at the given position and sets a click listener on the row's parent layout.
 */
package com.video.lizhi.future.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.ShortVideoDetailActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * Watch-history list like VIdeoHistoryAdapter, but it also shows the total episode count. Clicks
 * open the item with no login check or fast-click guard.
 */
public class VideoHistoryAdapter extends RecyclerView.Adapter{
    private ArrayList<DPDrama> dramas = new ArrayList<>();
    private Context context;
    private int mode=1;
    /**
     * The given list replaces the empty default and is used as is, so the caller adds or removes
     * dramas there.
     */
    public VideoHistoryAdapter(Context context, ArrayList<DPDrama> dramas, int mode) {
        this.dramas = dramas;
        this.context = context;
        this.mode=mode;
    }

    @Override
    public int getItemCount() {
        // Counts the list held now; a change made by the caller shows after a notify call.
        return dramas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Exceptions during binding are swallowed, so a failure leaves the row partly showing its
        // previous item.
        try {
            // The cover loads through BitmapLoader straight into the row's image view.
            BitmapLoader.ins().loadImage(context, dramas.get(position).coverImage, viewHolder.photoView);
            viewHolder.titleView.setText(dramas.get(position).title);
            // For example, total 80 reads "80集全".
            viewHolder.contentView.setText(dramas.get(position).total+"集全");
            // For example, index 12 reads "观看到第12集".
            viewHolder.numberView.setText("观看到第" + dramas.get(position).index+"集");
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, so a list changed without a rebind
                    // can open the wrong item.
                    ShortVideoDetailActivity.instens(context, dramas.get(position));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each row inflates video_history_item_layout2, and the holder finds its views once.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_history_item_layout2, null));
    }

    /**
     * Keeps references to the row's five views, so binding only sets their contents and the click
     * target.
     */
    public static class ItemViewHolder extends RecyclerItemBaseHolder {

        private TextView contentView;
        private TextView titleView;
        private ImageView photoView;
        private TextView numberView;
        private RelativeLayout parentLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView=itemView.findViewById(R.id.tv_content);
            titleView=itemView.findViewById(R.id.tv_title);
            photoView=itemView.findViewById(R.id.img_photo);
            numberView=itemView.findViewById(R.id.tv_number);
            parentLayout=itemView.findViewById(R.id.rl_parent);
        }
    }
}
