/*
 * Lists `VideoModel` watch-history entries in a horizontal strip. Each bind adjusts margins so
 * only the first card gets a leading gap, loads the horizontal cover or else the vertical cover,
 * and builds a title from title, episode number and description. A tap opens
 * `TVParticularsActivity` for the entry's news id.
 */
package com.video.lizhi.future.user.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;

import java.util.ArrayList;

//用户历史看过的视屏列表
public class UserCenterHistoreAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list. `getItemCount` reads its current size, so any change must be followed by
     * a notify call from outside.
     */
    private ArrayList<VideoModel> videos = null;
    private Context context = null;

    public UserCenterHistoreAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HistoryViewHolder hisViewHolder = (HistoryViewHolder) holder;
        //处理间距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hisViewHolder.containerView.getLayoutParams();
        // Margins are reset on every bind, because a recycled card that was first may later show
        // another position.
        if(position==0){
            layoutParams.setMargins(DeviceUtil.dipToPixel(13, context), 0, DeviceUtil.dipToPixel(5, context),0);
        }else{
            layoutParams.setMargins(0, 0, DeviceUtil.dipToPixel(5, context),0);
        }



        // The horizontal cover is preferred, and the vertical cover is used when it is null or
        // empty.
        if (!TextUtils.isEmpty(videos.get(position).getHar_pic()))
            BitmapLoader.ins().loadImage(this.context, videos.get(position).getHar_pic(), hisViewHolder.coverImage);
        else {
            BitmapLoader.ins().loadImage(this.context, videos.get(position).getVer_pic(), hisViewHolder.coverImage);
        }
        // The episode label is one-based. `playPosition` 0 shows as episode 1, and 4 as episode 5.
        hisViewHolder.titleText.setText(videos.get(position).getTitle() + " " + "第"+(videos.get(position).getPlayPosition()+1)+"集"+ " " + videos.get(position).getDesc());
        hisViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                TVParticularsActivity.instens(context,  videos.get(position).getNews_id());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.user_center_histore_item, parent, false);
        return new HistoryViewHolder(rootView);
    }

    class HistoryViewHolder extends RecyclerItemBaseHolder {
        private ImageView coverImage;
        private TextView titleText;
        private View rootView,containerView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.iv_look_img_title);
            titleText = itemView.findViewById(R.id.tv_title);
            containerView=itemView.findViewById(R.id.ll_root);
        }
    }
}
