/*
 * Binds each ColumnTabListModle to a tab cell whose look depends on homeMode, and routes taps by
 * the tab's name. One name posts an app event, another opens a container screen, and every other
 * tab opens the full video list with its skip_list. In home mode the taps are also reported for
 * statistics.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.future.video.activity.ContainerActivity;
import com.video.lizhi.server.entry.ColumnTabListModle;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class TVHeaderTabAdapter extends BaseRecyclerAdapter<TVHeaderTabAdapter.CategoryViewHolder, ColumnTabListModle> {

    private Context context;

    /**
     * Set once in the constructor; true shows the rel block and hides name1, false does the
     * reverse.
     */
    boolean homeMode;

    public TVHeaderTabAdapter(Context context, ArrayList<ColumnTabListModle> data, boolean homeMode) {
        super(data);
        this.context = context;
        this.homeMode = homeMode;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int position, ColumnTabListModle
                                         category) {
        // Null entries return early and keep whatever the recycled holder showed before.
        if (category == null) {
            return;
        }
        if (homeMode) {
            viewHolder.name1.setVisibility(View.GONE);
            viewHolder.rel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.name1.setVisibility(View.VISIBLE);
            viewHolder.rel.setVisibility(View.GONE);
        }
        // Both text views and the icon are filled regardless of mode; visibility alone decides
        // which text shows.
        viewHolder.name1.setText(category.getName());
        viewHolder.name.setText(category.getName());
        BitmapLoader.ins().loadImage(context, category.getIcon(), viewHolder.icon);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil counts as too fast are dropped before any logging or
                // navigation.
                if(ClickUtil.isFastClick()){
                    return;
                }
                if (homeMode) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("name", category.getName());
                    UMUpLog.upLog(context, "home_choiceness_classify",stringStringHashMap);
                }
                // Routing matches the displayed name exactly, so a tab whose name differs falls
                // through to the full video list.
                if (TextUtils.equals(category.getName(), "颜值")) {
                    EventManager.getInstance().sendEvent(2371, 0, 0, null);
                } else if (TextUtils.equals(category.getName(), "直播")) {
                    ContainerActivity.startActivity(context,"直播");
                } else {
                    AllVideoActivity.startActivity(context, category.getSkip_list());
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with a null parent means the inflater applies no layout params from the cell's
        // root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header_tab_item,
                null);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final RelativeLayout rel;
        private final ImageView icon;
        private final TextView name;
        private final TextView name1;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            name1 = (TextView) itemView.findViewById(R.id.name1);
        }
    }

}
