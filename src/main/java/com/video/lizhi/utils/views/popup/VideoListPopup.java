/*
 * Bottom popup listing the episodes of a DPDrama, split into tabs of 30. The constructor builds
 * the tab labels from drama.total, and initMainTabs fills a tab strip with one title per label and
 * loads the first tab's episode numbers into a three-column grid. Tapping a tab refills the
 * numbers list through getList, moves the strip's highlight by hand and asks the adapter to
 * redraw. show() attaches the window and logs a view event with the drama title.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPDrama;
import com.aldano.library.widget.magicindicator.MagicIndicator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.adapter.VideoListAdapter;
import com.video.lizhi.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListPopup extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Context mContext;
    private TextView tv_number,tv_title;
    private ImageView img_close;
    private DPDrama drama;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Tab labels such as "1-30"; their count sets the strip's size and tells getList which tab is
     * last.
     */
    private ArrayList<String> tab_ads = new ArrayList<>();
    private MagicIndicator magic_indicator;
    private VideoListAdapter videoListAdapter;
    private RecyclerView ry_video;
    /**
     * Episode numbers of the current tab; cleared and refilled in place by getList and passed to
     * VideoListAdapter.
     */
    private ArrayList<Integer> numbers = new ArrayList<>();
    private int max_num = 1;
    private int numberlist;


    public VideoListPopup(Context mContext, DPDrama drama, FragmentManager manager, int numberlist,int max_num) {
        this.mContext = mContext;
        this.drama = drama;
        this.max_num = max_num;
        this.numberlist = numberlist;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.video_pop_layout, null);
        setWidth(ScreenUtil.getScreenWidth());
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        ry_video =  rootView.findViewById(R.id.ry_video);
        magic_indicator =  rootView.findViewById(R.id.magic_indicator);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_number = rootView.findViewById(R.id.tv_number);
        img_close = rootView.findViewById(R.id.img_close);
        int pagerCount = 0;
        // Above 30 episodes, pagerCount is the number of full 30-episode tabs, plus a remainder
        // tab when needed; e.g. total 75 gives pagerCount 2, tabs 1-30 and 31-60, then 61-75. At
        // 30 or fewer there is one tab from 1 to total and pagerCount stays 0.
        if (drama.total>30){
            pagerCount = drama.total/30;
            for (int i = 1; i <= pagerCount; i++) {
                tab_ads.add((i-1)*30+1+"-"+i*30);
            }
            if (drama.total - pagerCount*30 != 0){
                tab_ads.add(pagerCount*30+1+"-"+drama.total);
            }
        }else{
            tab_ads.add("1"+"-"+drama.total);
        }
        initData(pagerCount,manager);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(rootView);
    }

    /**
     * Fills numbers for the 1-based tab number; every tab before the last gets its full 30
     * numbers.
     */
    private void getList(int pagerCount,int number) {
        numbers.clear();
        if (number != tab_ads.size()) {
            for (int i = (number-1)*30+1; i <= number*30; i++) {
                numbers.add(i);
            }
        }else{
            // For the last tab: when total is an exact multiple of 30, e.g. 60 with pagerCount 2,
            // there is no remainder tab, so the last tab is full and gets 31-60; otherwise it runs
            // from pagerCount*30+1 to total, e.g. 61-75 for 75 episodes.
            if (pagerCount*30+1>drama.total){
                for (int i = (number-1)*30+1; i <= number * 30; i++) {
                    numbers.add(i);
                }
            }else{
                for (int i = pagerCount * 30 + 1; i <= drama.total; i++) {
                    numbers.add(i);
                }
            }
        }

    }

    private void initData(int pagerCount,FragmentManager manager) {
        if (drama != null){
            tv_title.setText(drama.title);
            tv_number.setText("共" +drama.total +"集");
        }
        initMainTabs(pagerCount);

    }

    private void initMainTabs(int pagerCount) {
        commonNavigator = new CommonNavigator(mContext);
        // No ViewPager drives this strip; the tab clicks update it directly.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (tab_ads ==null || tab_ads.size() <=0)
                    return 0;
                else
                    return tab_ads.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Size 14 in unit 1, which is TypedValue.COMPLEX_UNIT_DIP.
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tab_ads.get(index));
                titleView.setTextSize(1, 14f);
                titleView.setNormalColor(Color.parseColor("#4C4C4C"));
                titleView.setSelectedColor(Color.parseColor("#FF5D53"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab index is 0-based while getList expects 1-based. The two
                        // indicator calls move the highlight because no pager reports page
                        // changes, and the refresh shows the numbers refilled in place.
                        getList(pagerCount,index+1);
                        magic_indicator.onPageSelected(index);
                        magic_indicator.onPageScrolled(index, 0f, 0);
                        if (videoListAdapter !=null){
                            videoListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                return titleView;
            }

            // No underline indicator is drawn; the selected tab is marked only by its title color.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // The grid is built only when there are tabs, starting on the first one.
        if (tab_ads !=null && tab_ads.size()!=0){
            getList(pagerCount,1);
            videoListAdapter = new VideoListAdapter(mContext,numbers,drama.coverImage,numberlist,max_num,drama.title);
            ry_video.setLayoutManager(new GridLayoutManager(mContext,3));
            ry_video.setAdapter(videoListAdapter);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    public void show(View parent) {
        setAnimationStyle(R.style.popwin_anim_style);
        // Same height as the anchor and full screen width, attached at the anchor's bottom only
        // when not already showing.
        setHeight(parent.getHeight());
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // Every call, even on an already showing popup, logs a number_list_show event with the
        // drama title.
        HashMap<String, String> map = new HashMap<>();
        map.put("title", drama.title);
        UMUpLog.upLog(mContext, "number_list_show", map);
    }


}
