/*
 * Builds the search home screen: a wrapped row of recent search keywords, and a tab strip over a
 * pager of hot-search keywords. History lives in preferences under "video_seeklist" as one string
 * with entries joined by a separator character. restoreHistory splits that string into chips at
 * start, addHistory moves or inserts a keyword at the front and rewrites the string, and the clear
 * button empties both. Tapping a chip or a hot keyword hands the keyword to the hosting
 * SearchActivity, so the fragment must be attached to one. Hot lists come from API_Search and are
 * shown through adapters that share the hotItems list.
 */
package com.video.lizhi.future.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.log.Logger;
import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.search.adapter.SearchTabAdapter;
import com.video.lizhi.future.search.adapter.SearchTabItemAdapter;
import com.video.lizhi.future.search.adapter.SearchTabPagerAdapter;
import com.video.lizhi.server.api.API_Search;
import com.video.lizhi.server.entry.SearchHotItem;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.views.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchHomFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private FlowLayout historyLayout;

    private WrapRecyclerView tabList;

    private ViewPager pager;

    private TextView moreButton;

    private RelativeLayout historyContainer;

    private SearchTabPagerAdapter pagerAdapter;

    private SearchTabAdapter tabAdapter;

    private String logTag = "SearchHomFragment";

    /**
     * Keywords in display order, newest first; the chips in historyLayout follow the same order.
     */
    private ArrayList<String> historyList = new ArrayList<>();

    /**
     * Shared with both tab adapters, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<SearchHotItem> hotItems = new ArrayList<>();

    /**
     * Margins for each chip, built in onCreateView before the first chip is added.
     */
    private LinearLayout.LayoutParams itemParams;

    private View titleBar;

    StringResponseCallback hotListListener = new StringResponseCallback() {

        @Override
        public boolean onStringResponse(String s, int errCode, String msg, int id, boolean isFromCache) {
            // Accepts only a non-empty body with errCode 200. Otherwise it shows msg as a toast
            // when ScreenUtil has an instance.
            if (!TextUtils.isEmpty(s) && errCode == 200) {
                // This local list shadows the field, hence the qualified
                // SearchHomFragment.this.hotItems on the next lines.
                ArrayList<SearchHotItem> hotItems = GsonUtils.jsonToList(s, SearchHotItem.class);
                SearchHomFragment.this.hotItems.clear();
                SearchHomFragment.this.hotItems.addAll(hotItems);
                pagerAdapter.notifyDataSetChanged();
                tabAdapter.setTabs(hotItems);
            } else {
                if (ScreenUtil.getInstance() != null)
                    ToastUtil.showBottomToast("" + msg);
            }
            return false;
        }
    };

    /**
     * Scratch buffer for addHistory. It is reset to empty after each store so entries do not pile
     * up between calls.
     */
    private String historyJoined = "";

    private boolean isRemoving = false;


    /**
     * 历史记录
     */
    private void restoreHistory() {
        if (historyLayout != null)
            historyLayout.removeAllViews();
        // Reads the stored string. An empty value hides the history title bar and leaves no chips.
        String hisdate = PreferenceHelper.ins().getStringShareData("video_seeklist", "");
        if (!TextUtils.isEmpty(hisdate)) {
            historyList.clear();
            // Splitting drops trailing empty strings, so the separator that ends each stored entry
            // yields no empty chip.
            String[] split = hisdate.split("☆");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
            historyList.addAll(list);

        } else {
            titleBar.setVisibility(View.GONE);
        }

        for (int i = 0; i < historyList.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.search_item, null);
            TextView tv_item = view.findViewById(R.id.tv_item);
            // The full keyword goes into the tag and the click handler, while the label is cut to
            // its first 10 characters plus "...". A 12-character keyword shows 10 characters and
            // the ellipsis.
            final String item = historyList.get(i);
            tv_item.setTag(item);
            if (historyList.get(i).length() > 10) {
                tv_item.setText(historyList.get(i).substring(0, 10) + "...");
            } else {
                tv_item.setText(historyList.get(i));
            }
            historyLayout.addView(view, itemParams);
            tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchActivity) getActivity()).setSearchDate(item);
                }
            });
        }

        // Posted rather than run inline, so the check happens on a later pass of the main loop,
        // after the new chips can be laid out. When getLenths() exceeds 3, the container is
        // clipped to three times getItemHeight() and the more button is shown.
        historyLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyLayout.getLenths() <= 3) {
                    moreButton.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) historyContainer.getLayoutParams());
                    lp.height = historyLayout.getItemHeight() * 3;
                    historyContainer.setLayoutParams(lp);
                    moreButton.setVisibility(View.VISIBLE);
                    Logger.d("打印当前的ITme高度" + historyLayout.getItemHeight());
                }

            }
        }, 0);
    }

    private void initTabs() {

        // Both adapters are built before the request, so the response callback finds them.
        pagerAdapter = new SearchTabPagerAdapter(getActivity(), hotItems, new SearchTabItemAdapter.KeywordClickListener() {
            @Override
            public void onKeywordClick(String key) {
                HashMap<String, String> map = new HashMap<>();
                map.put("hot_title", key);
                UMUpLog.upLog(getActivity(), "search_proceed_hot");
                ((SearchActivity) getActivity()).setSearchDate(key);
                Logger.d("MobclickAgent.onEvent--------search_proceed_hot");
            }
        });
        tabAdapter = new SearchTabAdapter(getActivity(), hotItems, new SearchTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // Tab clicks move the pager, and page changes below move the tab highlight,
                // keeping the two in step.
                pager.setCurrentItem(index);
            }
        });
        LinearLayoutManager tabLayout = new LinearLayoutManager(getActivity());
        tabLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabList.setLayoutManager(tabLayout);
        tabList.setAdapter(tabAdapter);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request is sent last, once the adapters it updates exist.
        API_Search.ins().getHotList(logTag, hotListListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calen://清空搜索历史
                // Clearing empties the list, the chips and the stored string, and commits the
                // change.
                titleBar.setVisibility(View.GONE);
                historyList.clear();
                historyLayout.removeAllViews();
                PreferenceHelper.ins().storeShareStringData("video_seeklist", "");
                PreferenceHelper.ins().commit();
                break;
            case R.id.v_down:
                // Passes a limit of 5 to setMaxLines together with the container, then hides the
                // more button.
                historyLayout.setMaxLines(5, historyContainer);
                moreButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once and kept. The view lookups come before restoreHistory because it uses
        // titleBar, moreButton, historyContainer and itemParams.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_hom, null);
            historyLayout = rootView.findViewById(R.id.fl_history);
            moreButton = rootView.findViewById(R.id.v_down);
            tabList = rootView.findViewById(R.id.wl_tab);
            historyContainer = rootView.findViewById(R.id.rl_history);
            pager = rootView.findViewById(R.id.pg_pager);
            rootView.findViewById(R.id.tv_calen).setOnClickListener(this);
            titleBar = rootView.findViewById(R.id.search_root_title);
            moreButton.setOnClickListener(this);
            itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(DeviceUtil.dipToPixel(5, getActivity()), DeviceUtil.dipToPixel(6, getActivity()), DeviceUtil.dipToPixel(5, getActivity()), DeviceUtil.dipToPixel(6, getActivity()));
            restoreHistory();
            initTabs();
        }
        return rootView;
    }


    /**
     * 添加更新历史记录
     */
    public void addHistory(final String keyword) throws Exception {
        // Needs onCreateView to have run, since it edits historyLayout and historyContainer;
        // callers must handle the declared Exception. A keyword already in history is taken out so
        // it ends up at the front instead of appearing twice.
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
            isRemoving = true;
        }
        // Joins the remaining entries, each followed by the separator, before the new keyword is
        // prepended.
        for (int i = 0; i < historyList.size(); i++) {
            historyJoined += (historyList.get(i) + "☆");
        }
        for (int i = 0; i < historyLayout.getChildCount(); i++) {
            TextView tv_item = historyLayout.getChildAt(i).findViewById(R.id.tv_item);
            // 按完整关键字匹配，截断显示的条目也能找到
            if (keyword.equals(tv_item.getTag())) {
                historyLayout.removeView(historyLayout.getChildAt(i));
            }
        }
        isRemoving = false;
        // When there are more than 30 entries, the one at index 30 is dropped from the list.
        if (historyList.size() > 30) {
            historyList.remove(30);
        }
        // Stores the keyword first, then the older entries. History [a, b] with keyword b leaves
        // [a], which builds "a" plus a separator. The stored string is then b, separator, a,
        // separator, which restoreHistory later reads back as [b, a].
        PreferenceHelper.ins().storeShareStringData("video_seeklist", keyword + "☆" + historyJoined.toString());
        PreferenceHelper.ins().commit();
        historyJoined = "";
        historyList.add(0, keyword);
        View view = View.inflate(getActivity(), R.layout.search_item, null);
        TextView tv_item = view.findViewById(R.id.tv_item);
        tv_item.setTag(keyword);
        if (keyword.length() > 10) {
            tv_item.setText(keyword.substring(0, 10) + "...");
        } else {
            tv_item.setText(keyword);
        }
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchActivity) getActivity()).setSearchDate(keyword);
            }
        });
        // The new chip goes to index 0, matching historyList.add(0, ...).
        historyLayout.addView(view, 0, itemParams);
        // For the very first entry, the container is set to 40 dp and the more button is hidden.
        if (historyList.size() == 1) {
            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) historyContainer.getLayoutParams());
            lp.height = DeviceUtil.dipToPixel(40, getActivity());
            historyContainer.setLayoutParams(lp);
            moreButton.setVisibility(View.GONE);
            Logger.d("打印高度--" + lp.height);
        }
        // The title bar is shown again, since clearing or an empty store may have hidden it.
        titleBar.setVisibility(View.VISIBLE);
    }
}
