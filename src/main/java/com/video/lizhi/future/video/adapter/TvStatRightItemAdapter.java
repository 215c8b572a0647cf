/*
 * Lists channel entries, each showing a title, the current programme with its hours, a picture and
 * a collect icon. The entry whose vid equals childId is coloured, and binding that row scrolls the
 * LinearLayoutManager the caller passed in. setChildId swaps that vid and redraws every row.
 * Tapping the collect icon sends a tvLiveCollect request with 1 when the entry is not collected
 * and 2 when it is. On code 200 the bean's flag and the icon flip. When the entry's vid equals the
 * one given to setListener, the listener is told "1" or "0".
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.log.LogUtil;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.fragment.TVLiveFragment;
import com.video.lizhi.server.api.API_Live;
import com.video.lizhi.server.entry.TvBean;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TvStatRightItemAdapter extends BaseRecyclerAdapter<TvStatRightItemAdapter.CategoryViewHolder,TvBean.SubMenuListBean> {
    private Context context;
    /**
     * Passed as the request tag on every tvLiveCollect call from this adapter.
     */
    private String tag="TvStatRightItemAdapter";
    private final int screenWidth;
    /**
     * Vid of the highlighted entry; null or empty highlights nothing.
     */
    private String childId;
    /**
     * Manager of the list this adapter fills, supplied by the caller so a bind can scroll that
     * list.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set together with targetVid by setListener; stays null until then, and the callbacks check
     * for that.
     */
    private TVLiveFragment.AddClickItimeChange listener;
    private String targetVid;

    public TvStatRightItemAdapter(Context context, ArrayList<TvBean.SubMenuListBean> datas,String childId, LinearLayoutManager linearLayoutManager) {
        super(datas);
        this.context=context;
        this.childId=childId;
        this.linearLayoutManager=linearLayoutManager;
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, TvBean.SubMenuListBean bean) {

        if(bean==null){
            return;
        }


        //选中的时候，改颜色
        LogUtil.d("childId",childId);
        // The emptiness check keeps an unset childId from matching entries whose vid is also null,
        // since TextUtils.equals treats two nulls as equal.
        if(!TextUtils.isEmpty(childId)&& TextUtils.equals(bean.getVid(),childId)){

            // The scroll runs inside binding, so every rebind of the highlighted row, such as the
            // one after setChildId, jumps the list back to it.
            holder.nameView.setTextColor(Color.parseColor("#557BE7"));
            //定位到这行
            linearLayoutManager.scrollToPosition(position);
        }else{
            // Resetting to black is needed because a holder may be recycled from a highlighted
            // row.
            holder.nameView.setTextColor(Color.parseColor("#000000"));
        }

        //是否已经收藏
        if(bean.getIs_collect()==0){
            // Only 0 means not collected; any other value shows the selected icon.
            holder.collectView.setBackgroundResource(R.drawable.collect_ic);
        }else{
            holder.collectView.setBackgroundResource(R.drawable.collect_ic_select);
        }



        holder.nameView.setText(bean.getTitle());
        // With no current programme, both fields are blanked so a recycled row shows no stale
        // text. The time reads start_hours-end_hours, e.g. 19:00-20:00.
        holder.nowTitleView.setText(bean.getNow()!=null?bean.getNow().getTitle():"");
        holder.timeView.setText(bean.getNow()!=null?bean.getNow().getStart_hours()+"-"+bean.getNow().getEnd_hours():"");
        BitmapLoader.ins().loadImage(context,bean.getHar_pic(),holder.iconView);

        // A new listener is set on every bind and captures this bind's holder and bean. It reads
        // is_collect at tap time, so successful taps alternate between the two requests.
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-out tap only opens the login screen and sends no request.
                if(!UserManager.ins().isLogin()){
                    LoginActivity.start(context);
                    return;
                }

                // Disabled until the response arrives so a second tap cannot send a duplicate
                // request; both callbacks re-enable it whatever the code.
                holder.collectView.setEnabled(false);
                if(bean.getIs_collect()==0){
                    API_Live.ins().tvLiveCollect(tag, bean.getVid(), 1, new JsonResponseCallback() {
                        @Override
                        public boolean onJsonResponse(JSONObject object, int code, String desc, int resultId, boolean isCache) {
                            // Only code 200 changes the bean and the icon; any other code leaves
                            // both as they were.
                            if (code == 200) {
                                bean.setIs_collect(1);
                                holder.collectView.setBackgroundResource(R.drawable.collect_ic_select);
                            }

                            // This notice and the analytics event below run whatever the code was,
                            // not only on 200.
                            if(TextUtils.equals(bean.getVid(),targetVid)){
                                if(listener!=null){
                                    listener.onCollectChange("1");
                                }
                            }

                            // The analytics event carries the channel title under the key
                            // "channel".
                            HashMap<String, String> map = new HashMap<>();
                            map.put("channel", bean.getTitle());
                            UMUpLog.upLog(context, "tv_channel_collect",map);

                            holder.collectView.setEnabled(true);
                            return false;
                        }
                    });
                }else{
                    // Sent with 2 for a collected entry; the callback mirrors the one above and
                    // flips the flag back to 0 on success.
                    API_Live.ins().tvLiveCollect(tag, bean.getVid(), 2, new JsonResponseCallback() {
                        @Override
                        public boolean onJsonResponse(JSONObject object, int code, String desc, int resultId, boolean isCache) {
                            if (code == 200) {
                                bean.setIs_collect(0);
                                holder.collectView.setBackgroundResource(R.drawable.collect_ic);
                            }
                            if(TextUtils.equals(bean.getVid(),targetVid)){
                                if(listener!=null){
                                    listener.onCollectChange("0");
                                }
                            }

                            HashMap<String, String> map = new HashMap<>();
                            map.put("channel", bean.getTitle());
                            UMUpLog.upLog(context, "tv_channel_uncollect",map);

                            holder.collectView.setEnabled(true);
                            return false;
                        }
                    });

                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the row is created so binds need no further
     * searches.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        private final TextView timeView;
        private final ImageView iconView;
        private final TextView nowTitleView;
        private final TextView nameView;
        private final ImageView collectView;
        private final RelativeLayout relLayout;
        private View rootView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            timeView = (TextView) itemView.findViewById(R.id.time);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nowTitleView = (TextView) itemView.findViewById(R.id.now_title);
            nameView = (TextView) itemView.findViewById(R.id.name);
            collectView = (ImageView) itemView.findViewById(R.id.collect);
            relLayout = itemView.findViewById(R.id.rel);
        }


    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tv_stat_right_item, null));
    }

    /**
     * Replacing the highlighted vid redraws every row, which also re-runs the scroll to the newly
     * matching row.
     */
    public void setChildId(String childId) {
        this.childId = childId;
        LogUtil.print("childId",childId);
        notifyDataSetChanged();
    }

    /**
     * After a collect toggle, only the entry whose vid equals vId notifies the listener; a later
     * call replaces both values.
     */
    public void setListener(TVLiveFragment.AddClickItimeChange listener, String vId) {
        this.listener=listener;
        this.targetVid=vId;
    }
}
