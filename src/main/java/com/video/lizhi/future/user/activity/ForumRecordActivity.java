/*
 * Request-history screen with three tabs (all, solved, still requesting), each one a
 * ForumhistoryListFragment built from its title. initView builds the title list and passes it to
 * initMainTabs, which links a MagicIndicator navigator to the ViewPager and fills the TabAdapter.
 * initView then calls getData, which zeroes the shared ScreenUtil.unreadReplyCount and calls
 * newstReplyCount with "1". A button opens ForumEarnestlyActivity so the user can make a new
 * request.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.widget.magicindicator.MagicIndicator;
import com.aldano.library.widget.magicindicator.ViewPagerHelper;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.fragment.ForumhistoryListFragment;
import com.video.lizhi.server.api.API_SeekVideo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumRecordActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pg_pager;
    private TabAdapter fragmentPagerAdapter;
    private MagicIndicator magic_indicator;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private View rl_go_forum;

    private void getData() {
        // The counter is reset locally before the request is sent. The callback does nothing with
        // the reply, so the outcome of the call never changes the counter.
        ScreenUtil.unreadReplyCount = 0;
        API_SeekVideo.ins().newstReplyCount("", "1", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
                return false;
            }
        });
    }

    private void initMainTabs(ArrayList<String> titles) {
        commonNavigator = new CommonNavigator(this);
        pg_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null or empty titles give zero tabs, which matches the early return below that
                // adds no fragments.
                if (titles != null && titles.size() > 0) {
                    return titles.size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new com.aldano.library.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context);
                // titles is the list captured from initView, so each position maps to the fragment
                // added for the same title below.
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#567CE7"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager. The bind below keeps the title
                        // colours in step when the user swipes instead.
                        pg_pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so only the normal and selected title colours mark
                // the current tab.
                return null;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the navigator built above, so the
        // selected title follows swipes.
        ViewPagerHelper.bind(magic_indicator, pg_pager);
        if (titles == null || titles.size() == 0) {
            return;
        }
        // Each pass adds one fragment, sets the adapter again and selects page 0. After the three
        // titles the pager holds three pages and starts on "全部".
        for (int i = 0; i < titles.size(); i++) {
            ForumhistoryListFragment forumhistoryListFragment = ForumhistoryListFragment.newInstance(titles.get(i));
            fragmentPagerAdapter.addFragment(forumhistoryListFragment, titles.get(i));
            pg_pager.setAdapter(fragmentPagerAdapter);
            magic_indicator.onPageSelected(0);
            pg_pager.setCurrentItem(0);
        }
    }

    public static void statrt(Context context) {
        Intent intent = new Intent(context, ForumRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_go_forum).setOnClickListener(this);
        rl_go_forum = findViewById(R.id.rl_go_forum);
        pg_pager = (ViewPager) findViewById(R.id.pg_pager);
        magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("已解决");
        titles.add("求片中");
        // The tabs are built once, when the view is created. onResume does not rebuild them, so
        // returning from the request form keeps the same fragments.
        initMainTabs(titles);
        getData();

    }

    @Override
    public void onClick(View v) {
        // Unlike ForumEarnestlyActivity, this screen runs the base onClick before handling its own
        // ids.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_back) {
            if (!isFinishing()) {
                finish();
            }
        } else if (i == R.id.tv_go_forum) {

            HashMap<String, String> selectMap = new HashMap<>();
            selectMap.put("type", "求片记录");
            UMUpLog.upLog(this, "enter_qiupian", selectMap);
            // Neither statrt method sets intent flags. The form's record link therefore opens a
            // new ForumRecordActivity on top of the stack and does not return to this one.
            ForumEarnestlyActivity.statrt(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_forum;
    }
}
