/*
 * Hosts two DetilListFragment pages in a ViewPager under a custom two-title header and keeps the
 * header styling in step with the visible page. Page 0 pairs with the left title and underline,
 * and page 1 with the right. A swipe updates the header through the page-change listener. A title
 * tap restyles the header directly and then moves the pager. The top spacer is sized to the status
 * bar because the status bar is made transparent, so content would otherwise draw beneath it.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldano.library.util.StatusBarUtil;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.fragment.DetilListFragment;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.adapter.TabAdapter;

public class AccountActivity extends BaseActivity {
    private TabAdapter fragmentPagerAdapter;
    private DetilListFragment fragment1;
    private DetilListFragment fragment2;
    private TextView title_tv_left;
    private View v_left;
    private TextView title_tv_right;
    private View v_right;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
        View ll = findViewById(R.id.v_title);
        // With a transparent status bar the layout starts at the very top of the screen; this
        // spacer reserves exactly the status-bar height.
        ll.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        // The two instances differ only in the argument to newInstance: 1 for the left page and 2
        // for the right.
        fragment1 = DetilListFragment.newInstance(1);
        fragment2 = DetilListFragment.newInstance(2);
        fragmentPagerAdapter.addFragment(fragment1, "1");
        fragmentPagerAdapter.addFragment(fragment2, "2");
        mViewPager.setAdapter(fragmentPagerAdapter);

        title_tv_left = (TextView) findViewById(R.id.title_tv_left);
        v_left = findViewById(R.id.v_left);
        title_tv_right = (TextView) findViewById(R.id.title_tv_right);
        v_right = findViewById(R.id.v_right);
        title_tv_left.setOnClickListener(this);
        title_tv_right.setOnClickListener(this);
        // Covers swipes: left is true only for page 0, and each of the four header views takes the
        // matching one of its two states.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean left = position == 0;
                title_tv_left.setTextColor(Color.parseColor(left ? "#FF5D53" : "#000000"));
                v_left.setVisibility(left ? View.VISIBLE : View.GONE);
                title_tv_right.setTextColor(Color.parseColor(left ? "#000000" : "#FF5D53"));
                v_right.setVisibility(left ? View.GONE : View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Header taps restyle the two titles, toggle their underlines and switch the ViewPager page.
        switch (view.getId()) {
            case R.id.iv_back:
                // Avoids calling finish again if back is tapped while the activity is already
                // closing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.title_tv_left:
                title_tv_left.setTextColor(Color.parseColor("#FF5D53"));
                v_left.setVisibility(View.VISIBLE);
                title_tv_right.setTextColor(Color.parseColor("#000000"));
                v_right.setVisibility(View.GONE);
                ((ViewPager) findViewById(R.id.tabs_viewpager)).setCurrentItem(0);
                break;
            case R.id.title_tv_right:
                title_tv_left.setTextColor(Color.parseColor("#000000"));
                v_left.setVisibility(View.GONE);
                title_tv_right.setTextColor(Color.parseColor("#FF5D53"));
                v_right.setVisibility(View.VISIBLE);
                ((ViewPager) findViewById(R.id.tabs_viewpager)).setCurrentItem(1);
                break;
        }
    }
}
