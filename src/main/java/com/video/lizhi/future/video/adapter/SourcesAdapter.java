/*
 * Lists TVPlaylinkBean play sources with a logo and site name, giving the selected row a red
 * background and the rest white. The selection lives in selectedPosition. A tap reports the
 * position to OnSourceSelectListener, stores it and rebinds all rows, while setSelectedPosition
 * lets the caller move the selection without a callback.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.TVPlaylinkBean;
import com.video.lizhi.utils.BitmapLoader;

import java.util.List;

public class SourcesAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PichAdapter";
    private List<TVPlaylinkBean> sources;
    private Context context;
    private OnSourceSelectListener selectListener;
    private int selectedPosition = 0;

    public SourcesAdapter(Context context, List<TVPlaylinkBean> items, OnSourceSelectListener selectListener) {
        this.sources = items;
        this.context = context;
        this.selectListener = selectListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderBase, final int position) {
        final SourceViewHolder holder = (SourceViewHolder) holderBase;
        holder.nameText.setText(sources.get(position).getSite_name());
        // An empty site logo shows the bundled R.mipmap.logo instead of loading an image.
        if (TextUtils.isEmpty(sources.get(position).getSite_logo())) {
            holder.iconImage.setImageResource(R.mipmap.logo);
        } else {
            BitmapLoader.ins().loadImage(context, sources.get(position).getSite_logo(), holder.iconImage);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener must be non-null. The listener runs before the stored position
                // changes; the background set after notifyDataSetChanged covers this holder until
                // the rebind repaints every row.
                selectListener.select(position);
                selectedPosition = position;
                notifyDataSetChanged();
                holder.bgView.setBackgroundResource(R.drawable.sources_item_bg_red);
            }
        });
        // Both branches set a background, so a recycled holder drops any old highlight.
        if (selectedPosition == position) {
            holder.bgView.setBackgroundResource(R.drawable.sources_item_bg_red);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.sources_item_bg_white);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sources_item_layout, parent, false);
        return new SourceViewHolder(view);
    }

    /**
     * Receives the adapter position of the tapped source.
     */
    public interface OnSourceSelectListener {
        void select(int postion);
    }


    class SourceViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private ImageView iconImage;
        private TextView nameText;
        private View bgView;

        public SourceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconImage = (ImageView) itemView.findViewById(R.id.iv_source_ic);
            nameText = (TextView) itemView.findViewById(R.id.tv_source);
            bgView = itemView.findViewById(R.id.rl_bg);
        }

    }
}
