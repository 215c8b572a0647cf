/*
 * Shows watch-history dramas in a RecyclerView, each row with a cover, a title and a label built
 * from the drama's index, while the content text stays hidden. Tapping a row, unless ClickUtils
 * reports a fast click, opens the login screen for logged-out users. Logged-in users go instead to
 * ShortVideoDetailActivity with that drama. The caller's list is kept by reference, so the
 * caller's changes appear once the adapter is notified.
 */
package com.video.lizhi.future.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.activity.ShortVideoDetailActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;

public class VIdeoHistoryAdapter extends RecyclerView.Adapter{
    /**
     * The constructor replaces this with the caller's list, and getItemCount reads that list's
     * size, so the argument must not be null.
     */
    private ArrayList<DPDrama> dramas = new ArrayList<>();
    private Context context;
    private int mode=1;
    public VIdeoHistoryAdapter(Context context, ArrayList<DPDrama> dramas, int mode) {
        this.dramas = dramas;
        this.context = context;
        this.mode=mode;
    }

    @Override
    public int getItemCount() {
        return dramas.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Any exception during binding is swallowed, so the row may be left partly filled instead
        // of the list crashing.
        try {
            BitmapLoader.ins().loadImage(context, dramas.get(position).coverImage, viewHolder.photoView);
            viewHolder.titleView.setText(dramas.get(position).title);
            viewHolder.contentView.setVisibility(View.GONE);
            // Wraps the drama's index in the label; e.g. index 5 gives 观看到第5集.
            viewHolder.numberView.setText("观看到第" + dramas.get(position).index+"集");
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click check comes first, so a repeated tap is ignored even before
                    // the login check.
                    if (!ClickUtils.isFastClick()) {
                        if (!UserManager.ins().isLogin()) {
                            LoginActivity.start(context);
                        } else {
                            // position is captured at bind time, so the tap opens whatever drama
                            // sits at that index in the list when tapped.
                            ShortVideoDetailActivity.instens(context, dramas.get(position));
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent drops the root's XML layout params; RecyclerView supplies
        // default ones.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_history_item_layout, null));
    }

    public static class ItemViewHolder extends RecyclerItemBaseHolder {

        private TextView contentView;
        private TextView titleView;
        private ImageView photoView;
        private TextView numberView;
        private LinearLayout parentLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView=itemView.findViewById(R.id.tv_content);
            titleView=itemView.findViewById(R.id.tv_title);
            photoView=itemView.findViewById(R.id.img_photo);
            numberView=itemView.findViewById(R.id.tv_number);
            parentLayout=itemView.findViewById(R.id.ll_parent);
        }
    }
}
