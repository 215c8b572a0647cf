/*
 * Shows a ranked list of hot-search entries, each row with its 1-based rank and the entry's title.
 * The rank color depends only on position: the first three rows each get their own color, and
 * every later row shares one common color. Tapping a row passes that entry's title to
 * KeywordClickListener, so the host receives the keyword text rather than an index.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SearchHotItemList;

import java.util.ArrayList;

public class SearchTabItemAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PichAdapter";

    private Context context;
    private ArrayList<SearchHotItemList> items;
    private KeywordClickListener listener;

    public SearchTabItemAdapter(Context context, ArrayList<SearchHotItemList> items, KeywordClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final RankViewHolder viewHolder = (RankViewHolder) holder;

        // The rank text is always position + 1, so position 0 reads "1" and position 3 reads "4";
        // only the color differs between the cases.
        switch (position) {
            case 0:
                viewHolder.rankView.setTextColor(Color.parseColor("#EF0000"));
                viewHolder.rankView.setText("" + (position + 1));
                break;
            case 1:
                viewHolder.rankView.setTextColor(Color.parseColor("#EF0033"));
                viewHolder.rankView.setText("" + (position + 1));
                break;
            case 2:
                viewHolder.rankView.setTextColor(Color.parseColor("#EF9D00"));
                viewHolder.rankView.setText("" + (position + 1));
                break;
            default:
                viewHolder.rankView.setTextColor(Color.parseColor("#898989"));
                viewHolder.rankView.setText("" + (position + 1));
                break;
        }
        viewHolder.contentView.setText(items.get(position).getTitle());

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title at click time from the current list, using the position captured
                // when the row was bound.
                listener.onKeywordClick(items.get(position).getTitle());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.srarch_tab_item_adapter, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Holds the row root, which is used as the tap target, plus the rank and title text views from
     * the inflated layout.
     */
    class RankViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView rankView;
        private TextView contentView;

        public RankViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankView = (TextView) itemView.findViewById(R.id.tv_ranking);
            contentView = (TextView) itemView.findViewById(R.id.tv_centent);
        }
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Receives the tapped entry's title as the search keyword.
     */
    public interface KeywordClickListener {
        void onKeywordClick(String keyword);
    }

    public interface IndexSelectListener {
        void select(int i);
    }
}
