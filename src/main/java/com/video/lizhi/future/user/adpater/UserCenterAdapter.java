/*
 * Backs the user-centre grid of menu entries keyed by their title strings. The adapter holds the
 * caller's list reference, so `addItem` and `removeItem` change that list and then refresh. A
 * separate `badgeItems` list records which titles show a red dot. Binding sizes each cell to a
 * quarter of the width, sets the title and red dot, and picks an icon by matching the title
 * against fixed literals. Taps report the title, not the position, to the `ItemActionListener`.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.DeviceUtil;

import java.util.ArrayList;

//我的 适配器
public class UserCenterAdapter extends RecyclerView.Adapter {
    /**
     * The same list object passed in. Changes made here are visible to the caller and the reverse.
     */
    private ArrayList<String> items = null;
    private ArrayList<String> tempItems = new ArrayList<>();
    /**
     * Titles whose cells show the red dot. `showBadge` and `hideBadge` keep it free of duplicates.
     */
    private ArrayList<String> badgeItems = new ArrayList<String>();
    private Context context = null;
    private ItemActionListener listener;

    public UserCenterAdapter(Context context, ArrayList<String> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    //移除
    public void removeItem(String item) {
        // Removing a missing title changes nothing but still refreshes the view.
        if (this.items.contains(item))
            this.items.remove(item);

        this.notifyDataSetChanged();
    }

    public void addItem(String item) {
        // The contains check prevents duplicate titles, so adding an existing title only
        // refreshes.
        if (this.items.contains(item) == false)
            this.items.add(item);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCenterViewHolder userCenterViewHolder = (UserCenterViewHolder) holder;
        // Four columns after removing 50 dip. On a 1080-pixel-wide screen where that is 150
        // pixels, each cell is (1080 - 150) / 4 = 232 pixels wide.
        int rootViewWidth = (ScreenUtil.getScreenWidth() - DeviceUtil.dipToPixel(50, this.context)) / 4;
        userCenterViewHolder.rootView.getLayoutParams().width = rootViewWidth;
        userCenterViewHolder.titleText.setText(items.get(position));
        userCenterViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the title, so handlers compare against the same title strings used by
                // the icon switch and the badge list.
                listener.onItemClick(items.get(position));
            }
        });

        //显示徽章
        if (badgeItems.contains(items.get(position))) {
            userCenterViewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            userCenterViewHolder.redDot.setVisibility(View.GONE);
        }


        //设置图标和文字
        switch (items.get(position)) {
            case "我的下载": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.user_xiazai);
                break;
            }
            case "我的收藏": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.user_shoucang);
                break;
            }
            case "系统设置": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.user_setting);
                break;
            }
            case "意见反馈": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.user_kefu);
                break;
            }

            case "Potato交流群": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.qq_reco_ico);
                break;
            }

            case "借钱中心": {
                userCenterViewHolder.titleText.setText(items.get(position));
                userCenterViewHolder.iconView.setImageResource(R.drawable.jieqian_ico);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.user_center_item, parent, false);
        return new UserCenterViewHolder(rootView);
    }


    class UserCenterViewHolder extends RecyclerItemBaseHolder {
        private TextView titleText;
        private View rootView;
        private ImageView iconView;
        private View redDot;

        public UserCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_img);
            titleText = itemView.findViewById(R.id.tv_text);
            rootView = itemView.findViewById(R.id.ll_root);
            redDot = itemView.findViewById(R.id.jieqian_red);
        }
    }


    //显示徽章
    public void showBadge(String titleText) {
        // Adds the title at most once, then refreshes so the dot appears when the row is rebound.
        if (badgeItems.contains(titleText) == false)
            badgeItems.add(titleText);

        notifyDataSetChanged();
    }

    //移除徽章
    public void hideBadge(String titleText) {
        // `remove(Object)` removes one occurrence, and the add guard ensures there is at most one.
        if (badgeItems.contains(titleText))
            badgeItems.remove(titleText);

        notifyDataSetChanged();
    }

    /**
     * An abstract class rather than an interface, so callers subclass it and implement
     * `onItemClick`.
     */
    public static abstract class ItemActionListener {
        public abstract void onItemClick(String titleText);
    }


}
