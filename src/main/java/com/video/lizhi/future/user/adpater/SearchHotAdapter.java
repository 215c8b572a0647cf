/*
 * Shows a list of search suggestion strings and highlights the current keyword inside each one. If
 * `setKeyword` has stored a keyword that the item contains, `onBindViewHolder` wraps the first
 * match in a coloured HTML font tag and renders it with `Html.fromHtml`; otherwise it shows the
 * plain text. A tap passes the bound adapter position to the `OnItemClickListener` given at
 * construction.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

public class SearchHotAdapter extends RecyclerView.Adapter {
    private ArrayList<String> items = null;
    private Context context = null;
    private OnItemClickListener listener;
    /**
     * Null or empty means no highlighting; it is read only while binding.
     */
    private String keyword;

    public SearchHotAdapter(Context context, ArrayList<String> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHotViewHolder searchHotViewHolder = (SearchHotViewHolder) holder;
        // The plain branch covers both no keyword and an item without a match, so `indexOf` below
        // never returns -1.
        if (TextUtils.isEmpty(keyword) || items.get(position).contains(keyword) == false) {
            searchHotViewHolder.keywordText.setText(items.get(position));
        } else {
            String valu = "";
            String keyV = items.get(position);
            // Only the first match is coloured. For item "abcde" and keyword "bc": start = 1, end
            // = 3, the prefix is "a" and the suffix is "de", so the output is "a" + coloured "bc"
            // + "de".
            int start = items.get(position).indexOf(keyword);
            int end = keyword.length()+start;
            valu += keyV.substring(0,start);
            String label = keyV.substring(end, keyV.length());
            valu +=  "<font color='#F61962'>" + keyword + "</font>"+label;
            searchHotViewHolder.keywordText.setText(Html.fromHtml(valu));

        }


        searchHotViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickItem(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.search_hot_item, parent, false);
        return new SearchHotViewHolder(rootView);
    }

    /**
     * Only stores the keyword and does not refresh rows, so the caller must notify the adapter
     * before the highlight shows.
     */
    public void setKeyword(String key){
        keyword = key;

    }

    class SearchHotViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView keywordText;

        public SearchHotViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            keywordText = itemView.findViewById(R.id.tv_search);
        }
    }


    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
