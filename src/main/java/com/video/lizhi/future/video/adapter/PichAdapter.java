/*
 * Shows a horizontal picker of numbered items, labelled 1 through itemCount, with one selected
 * item highlighted. A click reports the position to the RecommendClickListener, stores it in
 * selectedPosition and redraws all items so only the new selection keeps the highlight. The last
 * vipCount positions show a VIP icon.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.DeviceUtil;

public class PichAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PichAdapter";
    private Context context;

    private int itemCount;
    /**
     * Public so callers can set the selection directly; it affects items only when they are next
     * bound.
     */
    public int selectedPosition = 0;
    /**
     * Number of trailing items marked VIP; 0 marks none.
     */
    public int vipCount = 0;

    private TVParticularsActivity.RecommendClickListener callback;

    public PichAdapter(Context context, int itemCount, TVParticularsActivity.RecommendClickListener callback) {
        this.itemCount = itemCount;
        this.context = context;
        this.callback = callback;
        Logger.d("打印集数"+itemCount);
    }

    /**
     * Only stores the count; items change when a notify call is made.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        Logger.d("22打印集数"+this.itemCount);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NumberHolder numberHolder = (NumberHolder) holder;
        // Labels are 1-based: position 0 shows "1".
        numberHolder.numberText.setText(position + 1 + "");
        numberHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before selectedPosition changes. notifyDataSetChanged then
                // rebinds every item, so the previous selection returns to the plain style.
                callback.onRecommendClick(position);
                selectedPosition = position;
                numberHolder.numberText.setTextColor(Color.parseColor("#557CE7"));
                notifyDataSetChanged();
            }
        });
        if (selectedPosition == position) {
            numberHolder.numberText.setTextColor(Color.parseColor("#F1303C"));
            numberHolder.boxView.setBackgroundResource(R.drawable.select_ji_shape_y);
        } else {
            numberHolder.numberText.setTextColor(Color.parseColor("#333333"));
            numberHolder.boxView.setBackgroundResource(R.drawable.select_ji_shape);
        }
        // For example, with itemCount 30 and vipCount 5, positions 25 to 29 (items 26 to 30) show
        // the icon.
        if (position >= itemCount - vipCount) {
            numberHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            numberHolder.vipIcon.setVisibility(View.GONE);
        }
        // Only the last item gets 14dp of right padding; every other item is reset to zero because
        // holders are reused.
        if (position == itemCount - 1) {
            numberHolder.rootLayout.setPadding(0, 0, DeviceUtil.dipToPixel(14, context), 0);
        } else {
            numberHolder.rootLayout.setPadding(0, 0, 0, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_pich_item, parent, false);
        NumberHolder itemHolder = new NumberHolder(itemView);
        return itemHolder;
    }

    class NumberHolder extends RecyclerItemBaseHolder {
        private View itemView;
        private View vipIcon;
        private TextView numberText;
        private RelativeLayout rootLayout;
        private View boxView;

        public NumberHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            vipIcon = itemView.findViewById(R.id.iv_vip);
            numberText = itemView.findViewById(R.id.tv_number);
            rootLayout = itemView.findViewById(R.id.rl_root);
            boxView = itemView.findViewById(R.id.rl_box);
        }
    }
}
