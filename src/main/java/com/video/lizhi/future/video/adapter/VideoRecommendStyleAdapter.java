/*
 * Renders recommendation models in a RecyclerView, taking each item's view type from its model's
 * getShowType. onCreateViewHolder inflates a slide layout or an ad layout for the two known types.
 * Normal items are bound through VideoThmeStyleHolder and sized to a third of the screen, with
 * margins picked by position modulo 3. A tap on their content or cover reports the position to the
 * RecommendClickListener. Ad items reuse a view stored per position in cachedViews when one is
 * present. Otherwise the recommend ad config picks one of two ADVideoDetailRecommendUtils loaders,
 * which receive the same map. clearCache empties that map so ads load again on their next bind.
 */
package com.video.lizhi.future.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.LogUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.VideoThmeStyleHolder;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.ad.ADVideoDetailRecommendUtils;

import java.util.HashMap;
import java.util.List;

 public class  VideoRecommendStyleAdapter extends RecyclerView.Adapter {
    private Context context = null;
    private List<VideoThmeStyleModel> models = null;
    /**
     * Ad views keyed by adapter position; the map is passed to the ad loaders and read back on
     * later binds of the same position.
     */
    private HashMap<Integer,View> cachedViews;
     private final static String TAG = "VideoThmeStyleAdapter";
     private TVParticularsActivity.RecommendClickListener itemClickListener;
     /**
      * These view types are compared with each model's getShowType.
      */
     public static final int TYPE_SLIDE = 0x65;//轮播图
     public static final int TYPE_AD = 120;

     /**
      * Without a click listener, taps on items are ignored by the null check in the click
      * handlers.
      */
     public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> models, int scene) {
         this.models = models;
         this.context = context;
         this.cachedViews = new HashMap<>();
     }

     public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> models,int scene, TVParticularsActivity.RecommendClickListener itemClickListener) {
         this.models = models;
         this.context = context;
         this.itemClickListener = itemClickListener;
         this.cachedViews = new HashMap<>();
         this.cachedViews.clear();
     }

     /**
      * After clearing, each ad position loads again on its next bind instead of reusing its old
      * view.
      */
     public void clearCache() {
         if (this.cachedViews != null) {
             this.cachedViews.clear();
         }
     }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding stops when the context is null or its Activity is finishing; the cast requires
        // the context to be an Activity.
        if (context==null||((Activity)context).isFinishing()) return;
        // Items of type 100000 are left unbound.
        if(getItemViewType(position)!=100000){
                VideoThmeStyleHolder  viewHolder = (VideoThmeStyleHolder) holder;
                LogUtil.d("打印指标"+position+"-----" + getItemViewType(position));
                if (getItemViewType(position) != TYPE_AD) {
                    viewHolder.bind(context,getItemViewType(position), models.get(position) );
                    // position is captured at bind time, so the listener gets the index the item
                    // had when bound.
                    viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (VideoRecommendStyleAdapter.this.itemClickListener!=null) {
                                VideoRecommendStyleAdapter.this.itemClickListener.onRecommendClick(position);
                            }
                        }
                    });
                    viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (VideoRecommendStyleAdapter.this.itemClickListener!=null) {
                                VideoRecommendStyleAdapter.this.itemClickListener.onRecommendClick(position);
                            }
                        }
                    });

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.relRoot.getLayoutParams();
                    // Each cell is a third of the screen; e.g. a 1080px screen gives 360px.
                    params.width = ScreenUtil.getScreenWidth() / 3;

                    // Column 0 gets 12dp left and 3dp right, column 1 none, and column 2 3dp left
                    // and 12dp right, so the outer edges get 12dp. The pattern counts from
                    // position 0, so every item is assumed to fill one slot of a three-column row.
                    switch(position%3){
                        case 0: params.setMargins(DeviceUtil.dipToPixel(12,context),0 ,DeviceUtil.dipToPixel(3,context),0); break;
                        case 1: params.setMargins(0,0 ,0,0); break;
                        case 2: params.setMargins(DeviceUtil.dipToPixel(3,context), 0, DeviceUtil.dipToPixel(12,context),0);
                            break;default:  break;
                    }

                    // Setting the params again requests a layout with the changed width and
                    // margins.
                    viewHolder.relRoot.setLayoutParams(params);
                } else {
                    ViewGroup rlAd = viewHolder.adContainer;
                    View rlView = this.cachedViews.get(position);
                    // A cached view is moved into this holder's container after clearing it. The
                    // try catches addView's exception when the view still has another parent,
                    // which leaves the container empty.
                    if ( this.cachedViews.containsKey(position)) {
                        LogUtil.d("免加载----");
                        try {
                            rlAd.removeAllViews();
                            rlAd.addView(rlView);
                        } catch (Exception e2) {
                        }
                    } else {
                        // The ad config is read on each uncached bind. A null entry or an adtype
                        // other than "1" or "2" leaves the container unchanged, so it may still
                        // hold a recycled ad.
                        TvADEntry.RecommendBean bean = TvADEntry.loadADInfo().getRecommend();;
                        if (bean != null && TextUtils.equals("1", bean.getAdtype())) {
                            // Both loaders get the container, the isvideo flag, this position and
                            // the cache map.
                            ADVideoDetailRecommendUtils.ins().loadRecommendGDTAd(context, rlAd, bean.getIsvideo(), position ,cachedViews);
                        } else if (bean != null && TextUtils.equals("2", bean.getAdtype())) {
                            ADVideoDetailRecommendUtils.ins().loadRecommendCSJAd(context, rlAd, bean.getIsvideo(), position ,cachedViews);
                        }
                    }
                }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         View view = null;
         switch (viewType) {
             case  TYPE_SLIDE://轮播图
                 // Passing the parent with false applies the XML layout params without attaching;
                 // RecyclerView attaches the view later.
                 view = LayoutInflater.from(context).inflate(R.layout.slide_layout, parent, false);
                 break;
             case TYPE_AD://广告
                 view = LayoutInflater.from(context).inflate(R.layout.ad_item_tv, parent, false);
                 break;
         }
         VideoThmeStyleHolder holder = new VideoThmeStyleHolder(view,viewType);

        return holder;
    }

}
