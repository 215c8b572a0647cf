/*
 * Builds one vertical RecyclerView page per hot-search tab and adds it to the ViewPager container
 * itself. Each page runs a SearchTabItemAdapter over that tab's word list, and every page passes
 * taps to the same listener. The page view is also the page's key: instantiateItem returns it,
 * isViewFromObject matches by identity, and destroyItem removes it again.
 */
package com.video.lizhi.future.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.video.lizhi.server.entry.SearchHotItem;
import com.video.lizhi.server.entry.SearchHotItemList;

import java.util.ArrayList;

/**
 * One page per hot-search tab, each the tab's ranked words; a tapped word goes to the listener.
 */
public class SearchTabPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference and read live by getCount and instantiateItem, so any change to it must be
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<SearchHotItem> tabs;
    private final SearchTabItemAdapter.KeywordClickListener listener;

    public SearchTabPagerAdapter(Context context, ArrayList<SearchHotItem> tabs, SearchTabItemAdapter.KeywordClickListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The shared list is refilled in place, so every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A null word list is replaced by a new empty list, so the tab still gets a page, just
        // with no rows.
        ArrayList<SearchHotItemList> words = tabs.get(position).getList();
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new LinearLayoutManager(context));
        page.setAdapter(new SearchTabItemAdapter(context, words == null ? new ArrayList<SearchHotItemList>() : words, listener));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
