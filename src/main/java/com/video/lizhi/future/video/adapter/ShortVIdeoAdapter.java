/*
 * Shows a list of DPDrama entries where entries titled "ad" are ad slots and the rest are drama
 * tiles. getItemViewType maps the title to type 2 or 1, onCreateViewHolder inflates the ad or tile
 * layout, and both use ItemViewHolder. Ad views are kept per position in adViews so a later bind
 * can reattach the same view. Tile clicks open the drama detail, or the login screen when no user
 * is logged in.
 */
package com.video.lizhi.future.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.aldano.library.widget.magicindicator.buildins.UIUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.activity.ShortVideoDetailActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.ad.ADUserCenterNewUtils;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortVIdeoAdapter extends RecyclerView.Adapter {

    private ArrayList<DPDrama> dramas = new ArrayList<>();
    /**
     * Ad views keyed by adapter position.
     */
    private HashMap<Integer, View> adViews = new HashMap<>();
    private HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
    private Context context;
    private int itemWidth = 0;
    private int itemHeight = 0;

    public ShortVIdeoAdapter(Context context, ArrayList<DPDrama> dramaList) {
        this.dramas = dramaList;
        this.context = context;
        // Three tiles share the screen width minus 30dp, and height is width / 0.76. For example,
        // 1080px at density 3 gives (1080 - 90) / 3 = 330, and 330 / 0.76 gives 434 after the int
        // cast.
        this.itemWidth = (ScreenUtil.getScreenWidth() - UIUtil.dip2px(context, 30.0)) / 3;
        this.itemHeight = (int) (itemWidth / 0.76);
    }


    @Override
    public int getItemCount() {
        return dramas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // title must be non-null; an exact "ad" title makes the row an ad slot.
        if (dramas.get(position).title.equals("ad")) {
            return 2;
        } else {
            return 1;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, @SuppressLint("RecyclerView") int position) {
        final ItemViewHolder holder = (ItemViewHolder) holderBase;
        // The whole bind sits in a try, and any exception is caught and dropped, so that row stays
        // as far as binding got instead of failing the list.
        try {
            if (dramas.get(position).title.equals("ad")) {
                if (!adViews.containsKey(position)) {
                    // The first bind of an ad position hands ADUserCenterNewUtils the value 43,
                    // this holder's adLayout, the map and the position.
                    ADUserCenterNewUtils.ins().loadAllAdList(context, 43, holder.adLayout, adViews, position);
                } else {
                    // Later binds reuse the cached view. It is first detached from any other
                    // parent, since a view that has a parent cannot be added again; nothing is
                    // done when it already sits in this holder's adLayout.
                    View adView = adViews.get(position);
                    if (adView != null && adView.getParent() != holder.adLayout) {
                        if (adView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        holder.adLayout.removeAllViews();
                        holder.adLayout.addView(adView);
                        holder.adLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // The tile size is set on every bind from the values computed in the constructor.
                ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                holder.coverImage.setLayoutParams(params);

                BitmapLoader.ins().loadImage(context, dramas.get(position).coverImage, holder.coverImage);
                holder.titleText.setText(dramas.get(position).title);
                // The label is the total count followed by 集全.
                holder.totalText.setText(dramas.get(position).total + "集全");


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which ClickUtils.isFastClick() returns true are ignored. The
                        // drama is read from dramas at click time, using the bound position.
                        if (!ClickUtils.isFastClick()) {
                            if (!UserManager.ins().isLogin()) {
                                LoginActivity.start(context);
                            } else {
                                ShortVideoDetailActivity.instens(context, dramas.get(position));
                            }
                        }
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the tile layout and any other type gets the ad layout. ItemViewHolder fields
        // missing from the chosen layout stay null, and each bind branch touches only the views of
        // its own layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_item_layout, null);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_ad_layout, null);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerItemBaseHolder {

        private TextView totalText;
        private TextView titleText;
        private ImageView coverImage;
        private RelativeLayout adLayout;
        private TextView iconText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            totalText = (TextView) itemView.findViewById(R.id.tv_content);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            coverImage = (ImageView) itemView.findViewById(R.id.img_photo);
            adLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ad_item);
            iconText = (TextView) itemView.findViewById(R.id.item_img_icon);
        }
    }
}
