/*
 * Binds each TvBean to a row of adapter_tv_stat_right, sizing the row's container from the screen
 * width and giving its nested WrapRecyclerView a fresh vertical LinearLayoutManager on every bind.
 * The screen width is read once in the constructor and reused for each row. setCurrentPosition
 * only stores a value on the adapter.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.util.DensityUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.TvBean;

import java.util.ArrayList;

public class TvStatRightAdapter extends BaseRecyclerAdapter<TvStatRightAdapter.CategoryViewHolder,TvBean> {
    private Context context;
    private final int screenWidth;
    private int currentPosition;

    public TvStatRightAdapter(Context context, ArrayList<TvBean> datas) {
        super(datas);
        this.context=context;
        screenWidth = ScreenUtil.getScreenWidth();
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, TvBean bean) {

        // A null entry returns early, so a recycled row keeps the width and layout manager from
        // its last bind.
        if(bean==null){
            return;
        }

        // Width is the screen width minus 82dp converted for the density; e.g. a 1080px screen at
        // density 3 gives 1080 − 246 = 834px. The existing LayoutParams object is changed in
        // place.
        holder.llContainer.getLayoutParams().width=screenWidth- DensityUtil.dip2px(context,82f);

        // A new manager is built per bind because a LayoutManager can serve only one RecyclerView
        // at a time, so each bind replaces whatever manager the recycled row had.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Holds the title, the width-adjusted container and the nested list, all looked up once when
     * the row is created.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private  WrapRecyclerView recyclerView;
        private final TextView titleView;
        private final LinearLayout llContainer;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll);
            recyclerView =  itemView.findViewById(R.id.recyclerview);
        }


    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent drops the root's XML layout params, so RecyclerView gives
        // the item default params instead.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tv_stat_right, null));
    }
}
