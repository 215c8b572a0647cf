/*
 * Shows withdrawal options as tiles sized to half the screen width, with one tile selected at a
 * time. `selectedPosition` is the shared state. Binding picks the selected or normal background
 * from it, and a tap stores the tapped position and rebinds every row, so the old tile loses its
 * highlight and the new one gains it.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.DeviceUtil;

import java.util.List;

//提现列表适配器
public class TiXainListAdapter extends RecyclerView.Adapter {
    private List<String> items = null;
    private Context context = null;
    /**
     * Starts at 0, so the first tile is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public TiXainListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TiXianViewHolder tiXianViewHolder = (TiXianViewHolder) holder;
        // Gives two tiles per row with a margin removed. On a 1080-pixel-wide screen where 15 dip
        // is 45 pixels, the width is 540 - 45 = 495 pixels.
        int width = ScreenUtil.getScreenWidth() / 2 - DeviceUtil.dipToPixel(15, this.context);
        tiXianViewHolder.rootLayout.getLayoutParams().width = width;
        // Keeps a 168:78 aspect ratio with integer division. For width 495: 495 * 78 = 38610, and
        // 38610 / 168 = 229.
        tiXianViewHolder.rootLayout.getLayoutParams().height = width * 78 / 168;

        //设置选中
        if (selectedPosition == position) {
            tiXianViewHolder.rootLayout.setBackgroundResource(R.drawable.tixian_item_bg_select);
        } else {
            tiXianViewHolder.rootLayout.setBackgroundResource(R.drawable.tixian_item_bg);
        }


        //设置点击事件
        tiXianViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // A full refresh is needed so the previously selected tile is rebound with the
                // normal background.
                notifyDataSetChanged();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.tixian_gold_list_item, parent, false);
        return new TiXianViewHolder(rootView);
    }

    class TiXianViewHolder extends RecyclerItemBaseHolder {
        public View rootView;
        public View rootLayout;
        public TextView moneyText, hitText, goldText;

        public TiXianViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            rootLayout = itemView.findViewById(R.id.rl_root);
            hitText = itemView.findViewById(R.id.tv_hit);
            moneyText = itemView.findViewById(R.id.tv_muney);
            goldText = itemView.findViewById(R.id.tv_gold);
        }
    }
}
