/*
 * Builds the video home screen: a top bar with search, history and download entries over a
 * ViewPager of column tabs whose list is fetched from API_GameVideo. onCreateView wires the views
 * once, starts the tab request and registers eventHandler with EvtRunManager, which onDestroy
 * removes again. On success the response callback hides the loading and error views and calls
 * setupTabs, which creates one child fragment per column, binds the MagicIndicator and recolors
 * the background on each page change through applyColumnColor. eventHandler handles two event
 * codes: one recolors the current column, the other fades the top bar by a scroll value.
 * currentPage, fragments and videoTab are shared by all these paths.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.log.Logger;
import com.aldano.library.util.DensityUtil;
import com.aldano.library.widget.magicindicator.MagicIndicator;
import com.aldano.library.widget.magicindicator.ViewPagerHelper;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFragment extends BaseFragment {

    private RelativeLayout rootLayout;
    private RelativeLayout filterLayout;
    private View leftShadow;
    private View rootView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private String tag = "VideoFragment";
    /**
     * Child fragments in tab order; the same objects are handed to tabAdapter, so index i matches
     * ViewPager page i. Once it is non-empty, setupTabs does nothing more.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String searchDateList;
    private View topBlank;
    private View topBar;
    private View loadingView;
    private ImageView loadingImage;

    private AnimationDrawable loadingAnimation;
    private View errorView;
    /**
     * Saved search entries split from the "search_date_list" preference; it stays empty when
     * nothing is stored.
     */
    private String[] dateArray = new String[]{};
    private String selectedDate = "";

    private TextView searchTitle;

    private RelativeLayout searchLayout;
    private RelativeLayout historyLayout;//历史
    private RelativeLayout downloadLayout;//下载


    /**
     * Last parsed tab response; eventHandler indexes its list by currentPage, so it must be set
     * before that event arrives.
     */
    private VideoTab videoTab;

    private CommonNavigator navigator;

    /**
     * Rebuilt from the scroll value by the fade event and reset to defaults by setupTabs.
     */
    private String titleColor;

    private String highlightColor;

    private CommonNavigatorAdapter indicatorAdapter;
    /**
     * Set by the fade event: false once the top bar is more than 80% opaque, true otherwise. It is
     * static, so every instance shares it.
     */
    static boolean titleBarLight = true;

    /**
     * Index of the selected page, set in onPageSelected and read by the tab click handler to
     * decide whether to animate.
     */
    private int currentPage = 0;//第一页

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so views, listeners, the tab request and event registration
        // happen only on the first call for this instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, null);
            rootLayout = rootView.findViewById(R.id.rl_cl_root);
            filterLayout = rootView.findViewById(R.id.rl_sx_root);
            leftShadow = rootView.findViewById(R.id.v_left);
            searchTitle = rootView.findViewById(R.id.search_title);
            loadingView=rootView.findViewById(R.id.loding_pd);
            loadingImage=rootView.findViewById(R.id.iv_loding);
            // The loading image's background must be an AnimationDrawable; it starts here, and
            // later the whole loading view is hidden rather than stopped.
            loadingAnimation= (AnimationDrawable) loadingImage.getBackground();
            loadingAnimation.setExitFadeDuration(50);
            loadingAnimation.start();
            topBlank = rootView.findViewById(R.id.top_wite);
            View titlebar = rootView.findViewById(R.id.v_titlebar);
            errorView = rootView.findViewById(R.id.error_bg);
            topBar = rootView.findViewById(R.id.top_rl);
            // The blank spacer covers the status bar plus 88dp converted to pixels.
            topBlank.getLayoutParams().height = ScreenUtil.getStatusBarHeight((Context) getActivity()) + DensityUtil.dip2px(88.0f, getActivity());
            ViewGroup.LayoutParams lp = titlebar.getLayoutParams();
            // The title bar placeholder is exactly the status bar height, so the content below
            // starts under it.
            lp.height = ScreenUtil.getStatusBarHeight((Context) getActivity());
            titlebar.setLayoutParams(lp);
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            viewPager = rootView.findViewById(R.id.tabs_viewpager);
            tabAdapter = new TabAdapter(getChildFragmentManager());

            searchLayout = rootView.findViewById(R.id.search_rel);
            historyLayout=rootView.findViewById(R.id.rel_history);
            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("source", "home");
                    UMUpLog.upLog(getActivity(), "click_user_history", paramMap);
                    HistoryActivity.startActivity(getActivity());
                }
            });
            downloadLayout=rootView.findViewById(R.id.rel_download);
            // The download entry only logs the click; it opens no screen.
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("source", "home");
                    UMUpLog.upLog(getActivity(), "user_dowload", paramMap);
                }
            });
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("source", "home");
                    UMUpLog.upLog(getActivity(), "search_page_start", paramMap);
                    Logger.d("MobclickAgent.onEvent--------search_page_start");
                    // Passes the hint shown at that moment to the search screen: the server
                    // default text, or the first saved entry if no tabs have loaded.
                    SearchActivity.statrt(getActivity(), searchTitle.getText().toString() + "");
                }
            });
            Logger.d("打印加载速度AAA");
            // videoTabCallback builds the tabs on success or shows the retry view on failure.
            API_GameVideo.ins().getVideoTabList(tag, videoTabCallback);
            // Paired with the removal in onDestroy, so eventHandler stops getting events once the
            // fragment is destroyed.
            EvtRunManager.Companion.startEvent(eventHandler);

            searchDateList = PreferenceHelper.ins().getStringShareData("search_date_list", "");
            if (!TextUtils.isEmpty(searchDateList)) {
                // Entries are joined with the ☆ character; for example "a☆b" becomes ["a", "b"],
                // and "a" is shown as the hint until the tab response replaces it.
                dateArray = searchDateList.split("☆");
                if (dateArray.length > 0) {
                    setSearchText(dateArray[0]);
                    selectedDate = dateArray[0];
                }
            }
            filterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllVideoActivity.startActivity(getActivity());
                }
            });

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvtRunManager.Companion.delect(eventHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only while the error view is up, meaning the last load failed; after a success
        // the view is GONE and nothing is requested again.
        if (errorView.getVisibility() == View.VISIBLE) {
            API_GameVideo.ins().getVideoTabList(tag, videoTabCallback);
        }
    }

    StringResponseCallback videoTabCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String content, int statusCode, String errMsg, int id, boolean b) {
            // Success needs both a non-empty body and status 200; anything else goes to the error
            // branch.
            if (!TextUtils.isEmpty(content) && statusCode == 200) {
                videoTab = GsonUtils.json2Bean(content, VideoTab.class);
                // The first column's default search text replaces the saved hint.
                if (videoTab != null && videoTab.getList() != null && videoTab.getList().size() > 0) {
                    searchTitle.setText(videoTab.getList().get(0).getSearch_default_text());
                }
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.GONE);
                // setupTabs returns early when the tabs already exist, so a later successful retry
                // does not duplicate pages.
                setupTabs(videoTab);
                Logger.d("打印加载速度BBBB");

                // Event 2370 is sent only while the "shuayishua" preference is still false and the
                // first column is the 刷一刷 tab; nothing in this class sets that preference.
                boolean shuayishua = PreferenceHelper.ins().getBooleanShareData("shuayishua", false);
                if (!shuayishua && videoTab != null && videoTab.getList() != null && videoTab.getList().size() > 0) {
                    if (TextUtils.equals("刷一刷", videoTab.getList().get(0).getName())) {
                        EventManager.getInstance().sendEvent(2370, 0, 0, null);
                    }
                }
            } else {
                ToastUtil.showCenterToast("请检查您的网络！");
                errorView.setVisibility(View.VISIBLE);
                // Each failure installs a new listener on the error view; a tap repeats the same
                // request with the same callback.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        API_GameVideo.ins().getVideoTabList(tag, videoTabCallback);
                    }
                });
            }
            return false;
        }
    };
    EventListener eventHandler = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 6232:// 刷新当前栏目的颜色和搜索提示
                    // Relies on setupTabs having filled fragments and videoTab; only TVFragment
                    // pages get the theme color and search hint.
                    if (fragments.get(currentPage) instanceof TVFragment) {
                        TVFragment tvFragment = (TVFragment) tabAdapter.getItem(currentPage);
                        tvFragment.setThemeColor(applyColumnColor(videoTab.getList().get(currentPage).getColumn_id()));
                        searchTitle.setText(videoTab.getList().get(currentPage).getSearch_default_text());
                    }
                    break;
                case 21767:// 按 arg1 调整顶部栏的透明度和颜色
                    // Ignored until setupTabs has created the navigator.
                    if (navigator == null) return;
                    // Clamping to 505 keeps arg1 / 2 at most 252, so 255 - arg1 / 2 never drops
                    // below 3 and stays two hex digits after padding.
                    if (arg1 > 505) {
                        arg1 = 505;
                    }
                    // The gray level falls as arg1 grows: arg1 = 0 gives "ff" and titleColor
                    // #c0ffffff; arg1 = 505 gives 255 - 252 = 3, padded to "03", so titleColor
                    // #c0030303 and highlightColor #FF0303.
                    String hex = Integer.toHexString((255 - arg1 / 2));
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    titleColor = "#c0" + hex + hex + hex;
                    highlightColor = "#FF" + hex + hex;

                    // Rebuilds the title views so the navigator is redrawn after the color fields
                    // change.
                    navigator.notifyDataSetChanged();

                    searchTitle.setTextColor(Color.parseColor(titleColor));
                    String alphaColor = Integer.toHexString((arg1 / 2));
                    if (alphaColor.length() == 1) {
                        alphaColor = "0" + alphaColor;
                    }
                    topBar.setVisibility(View.VISIBLE);
                    // When arg2 is 100, alpha and titleBarLight keep their values. Otherwise alpha
                    // is arg1 / 505: arg1 = 404 gives exactly 0.8 and still counts as light, and
                    // anything higher counts as dark.
                    if (arg2 != 100) {
                        topBar.setAlpha(arg1 / 505f);
                        if (arg1 / 505f > 0.8) {
                            titleBarLight = false;
                        } else {
                            titleBarLight = true;
                        }
                    }
                    // Below 255 the search box uses the transparent frame; from 255 up it uses the
                    // white one.
                    if (arg1 < 255) {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm);
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm_white);
                    }
                    break;

            }
        }
    };

    /**
     * Looks up the column's color by id, falls back to the entry under key "12" and then to
     * #47555A. It paints the root, the filter area and a transparent-to-color gradient on the left
     * edge, then returns the color. Exceptions are swallowed: if ScreenUtil.disparkInfo is null,
     * the lookup throws before anything is painted and the caller gets #666666.
     */
    private String applyColumnColor(String columnId) {
        String colorString = "#666666";
        try {
            HashMap<String, String> bg_colors = ScreenUtil.disparkInfo.getColumn_bg_color_list();
            colorString = bg_colors.get(columnId);
            if (TextUtils.isEmpty(colorString)) {
                colorString = bg_colors.get("12");
            }
            if (TextUtils.isEmpty(colorString)) {
                colorString = "#47555A";
            }
            rootLayout.setBackgroundColor(Color.parseColor(colorString));
            filterLayout.setBackgroundColor(Color.parseColor(colorString));
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#00000000"), Color.parseColor(colorString)});
            leftShadow.setBackground(gradientDrawable);
        } catch (Exception e) {
        }
        return colorString;
    }

    /**
     * Does nothing before onCreateView has found the search title; clearing focus leaves the field
     * unfocused after the text change.
     */
    public void setSearchText(String text) {
        if (searchTitle != null) {
            searchTitle.setText(text);
            searchTitle.clearFocus();
        }
    }

    /**
     * Builds the navigator, the page listener and one child fragment per column, then selects page
     * 0. When the activity is gone or finishing, it does none of this and fragments stays empty,
     * so a later response can build the tabs.
     */
    private void setupTabs(final VideoTab mTab) {
        // A null or empty tab list leaves the screen without tabs, and tabs once built stay.
        if (null == mTab || mTab.getList().size() == 0 || !fragments.isEmpty()) {
            return;
        }
        Integer[] colorList = new Integer[mTab.getList().size()];

        for (int i = 0; i < mTab.getList().size(); i++) {
            if (TextUtils.equals("刷一刷", mTab.getList().get(i).getName())) {
                colorList[i] = Color.parseColor("#ffffff");
            } else {
                colorList[i] = Color.parseColor("#ffffff");
            }
        }
        // Default title colors, kept until a fade event changes them.
        titleColor = "#666666";
        highlightColor = "#567CE7";

        if (!(getActivity() == null || getActivity().isFinishing())) {
            try {
                // Logs the first tab as 精选 unless the first column is the 刷一刷 tab; any exception
                // from the list or the logging is ignored.
                if (!TextUtils.equals("刷一刷", mTab.getList().get(0).getName())) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("name", "精选");
                    Logger.log("精选1", "精选");
                    UMUpLog.upLog(getActivity(), "home_top_tab", paramMap);
                }
            } catch (Exception e) {
            }
            navigator = new CommonNavigator(getContext());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Holds the color string from applyColumnColor, or #666666 when i is past the
                    // end of the list.
                    String columnId = "#666666";
                    if (mTab.getList() != null && mTab.getList().size() > i) {
                        columnId = applyColumnColor(mTab.getList().get(i).getColumn_id());
                    }
                    if (fragments.get(i) instanceof TVFragment) {
                        TVFragment tvFragment = (TVFragment) tabAdapter.getItem(i);
                        tvFragment.setThemeColor(columnId);
                        searchTitle.setText(mTab.getList().get(i).getSearch_default_text());
                    }
                    // Updated after recoloring; from here on the click handler measures distance
                    // from this page.
                    currentPage = i;
                    // Redraws the titles so their selected state follows the page.
                    indicatorAdapter.notifyDataSetChanged();
                    try {
                        HashMap<String, String> paramMap = new HashMap<>();
                        paramMap.put("name", mTab.getList().get(i).getName());
                        Logger.log("精选1", mTab.getList().get(i).getName());
                        UMUpLog.upLog(getActivity(), "home_top_tab", paramMap);
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            indicatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    if (mTab != null && mTab.getList().size() > 0)
                        return mTab.getList().size();
                    else
                        return 0;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int i) {
                    com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                    simplePagerTitleView.setText(mTab.getList().get(i).getName());
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    if (i == 0 && TextUtils.equals("刷一刷", mTab.getList().get(i).getName())) {
                        simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                    } else {
                        simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                    }
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tabs more than one page away switch without animation; for example,
                            // from page 0 a click on tab 3 jumps straight there, while tab 1
                            // slides in.
                            if ((i - currentPage) > 1 || (currentPage - i) > 1) {
                                viewPager.setCurrentItem(i, false);
                            } else {
                                viewPager.setCurrentItem(i);

                            }
                        }
                    });

                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator is drawn under the titles.
                    return null;
                }
            };
            navigator.setAdapter(indicatorAdapter);
            magicIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
            // The fragment type follows the column name: 刷一刷 gets a MovieListFragment, 颜值 a
            // YanZhiListFragment, 直播 a TVLiveFragment, and every other column a TVFragment built
            // from its column id, name and position.
            for (int i = 0; i < mTab.getList().size(); i++) {
                BaseFragment baseFragment;
                if (TextUtils.equals("刷一刷", mTab.getList().get(i).getName())) {
                    baseFragment = MovieListFragment.newInstance("刷一刷", -1);
                } else {
                    if (TextUtils.equals("颜值", mTab.getList().get(i).getName())) {
                        baseFragment = YanZhiListFragment.newInstance("颜值_首页");
                    } else if (TextUtils.equals("直播", mTab.getList().get(i).getName())) {
                        baseFragment = TVLiveFragment.newInstance(mTab.getList().get(i).getName());
                    } else {
                        baseFragment = TVFragment.newInstance(mTab.getList().get(i).getColumn_id(), mTab.getList().get(i).getName(), i);
                    }
                }
                fragments.add(baseFragment);
                tabAdapter.addFragment(baseFragment, mTab.getList().get(i).getName());
                viewPager.setAdapter(tabAdapter);
            }
            // Selects page 0 on both the indicator and the pager; the delayed task below gives the
            // first column its color.
            magicIndicator.onPageSelected(0);
            viewPager.setCurrentItem(0);
            try {
                // After 200 ms the first page, if it is a TVFragment, gets the color under key
                // "12", or #666666 when no color list is loaded; any exception while posting is
                // ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 第一个栏目不一定是 TVFragment（如“刷一刷”）
                        if (!(fragments.get(0) instanceof TVFragment)) {
                            return;
                        }
                        if (ScreenUtil.disparkInfo != null && ScreenUtil.disparkInfo.getColumn_bg_color_list() != null) {
                            ((TVFragment) fragments.get(0)).setThemeColor(ScreenUtil.disparkInfo.getColumn_bg_color_list().get("12"));
                        } else {
                            ((TVFragment) fragments.get(0)).setThemeColor("#666666");
                        }
                    }
                }, 200);
            } catch (Exception e) {
            }
        }
    }

}
