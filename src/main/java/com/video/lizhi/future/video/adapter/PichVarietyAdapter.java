/*
 * Renders a list of PichVariethBean entries in one of two looks, chosen once by the isVip
 * constructor flag: a card with cover image, title and formatted online time, or a plain title
 * row. Both looks live in the same inflated item layout, and binding shows one root while hiding
 * the other. The selected row is tracked in selectedPosition, which is not declared here and so
 * comes from PichAdapter. A tap reports the position to the RecommendClickListener, stores it, and
 * rebinds every row so only that one shows the highlight colour.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;

import java.util.ArrayList;

public class PichVarietyAdapter extends PichAdapter {

    private static final String TAG = "PichAdapter";
    private ArrayList<PichVariethBean> items;
    private TVParticularsActivity.RecommendClickListener listener;
    private Context context;
    public int selectedPosition2 = 0;
    private boolean isVip;

    /**
     * item must be non-null because its size is passed to PichAdapter's constructor, while
     * getItemCount counts whatever list this adapter currently holds.
     */
    public PichVarietyAdapter(Context context, ArrayList<PichVariethBean> item, TVParticularsActivity.RecommendClickListener listener, boolean isVip) {
        super(context, item.size(), listener);
        this.items = item;
        this.context = context;
        this.isVip = isVip;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderBase, final int position) {
        final VarietyViewHolder holder = (VarietyViewHolder) holderBase;
        // isVip is fixed at construction and picks which of the two sibling roots is visible for
        // every row.
        if (isVip) {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.tvRoot.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before selectedPosition changes. notifyDataSetChanged
                    // then rebinds all rows, which resets the old row to grey; the direct colour
                    // set only covers this holder until that rebind.
                    listener.onRecommendClick(position);
                    selectedPosition = position;
                    holder.descText.setTextColor(Color.parseColor("#DA0F38"));
                    notifyDataSetChanged();
                }
            });
            // Only the first row gets a 12dp left inset. Other rows reset to zero because holders
            // are recycled and may still carry the inset.
            if (position == 0) {
                holder.rootView.setPadding(DeviceUtil.dipToPixel(12, context), 0, 0, 0);
            } else {
                holder.rootView.setPadding(0, 0, 0, 0);
            }
            // #DA0F38 and a visible playing marker mark the selected row only. Every other row
            // gets #333333 and a hidden marker, so a recycled holder keeps no stale highlight.
            if (selectedPosition == position) {
                holder.descText.setTextColor(Color.parseColor("#DA0F38"));
                holder.playingView.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setTextColor(Color.parseColor("#333333"));
                holder.playingView.setVisibility(View.GONE);
            }
            holder.descText.setText(items.get(position).getTitle());
            BitmapLoader.ins().loadImage(context, items.get(position).getVer_pic(), R.drawable.def_fanqie, holder.coverImage);
            // getOnline_time must be a decimal integer string; null or any other text makes
            // Long.parseLong throw during binding.
            holder.dataText.setText("" + TimeUtil.formatTime(Long.parseLong(items.get(position).getOnline_time())));
        } else {
            // In the plain look only the title row is shown, and its padding and colour follow the
            // same rules as the card look.
            holder.rootLayout.setVisibility(View.GONE);
            holder.tvRoot.setVisibility(View.VISIBLE);
            holder.titleText.setText(items.get(position).getTitle());
            if (position == 0) {
                holder.tvRoot.setPadding(DeviceUtil.dipToPixel(12, context), 0, 0, 0);
            } else {
                holder.tvRoot.setPadding(0, 0, 0, 0);
            }
            if (selectedPosition == position) {
                holder.titleText.setTextColor(Color.parseColor("#DA0F38"));
            } else {
                holder.titleText.setTextColor(Color.parseColor("#333333"));
            }
            // In this look the tap target is the title text, not the whole row.
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecommendClick(position);
                    selectedPosition = position;
                    holder.titleText.setTextColor(Color.parseColor("#DA0F38"));
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_variety_pich_item, parent, false);
        return new VarietyViewHolder(view);
    }


    /**
     * Swaps in a new list and rebinds everything. selectedPosition is left as it was, so after a
     * shorter list it can match no row.
     */
    public void updateItems(ArrayList<PichVariethBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class VarietyViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private View vipIcon;
        private TextView descText;
        private ImageView coverImage;
        private TextView dataText;
        private View playingView;
        private View rootLayout;
        private TextView titleText;
        private View tvRoot;
        private View vipIcon1;

        public VarietyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            vipIcon = itemView.findViewById(R.id.iv_vip);
            descText = (TextView) itemView.findViewById(R.id.tv_des);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_def);
            dataText = (TextView) itemView.findViewById(R.id.tv_data);
            playingView = itemView.findViewById(R.id.tv_playing);
            rootLayout = itemView.findViewById(R.id.rl_variety_root);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            tvRoot = itemView.findViewById(R.id.rl_tv_root);
            vipIcon1 = itemView.findViewById(R.id.iv_vip1);
        }

    }
}
