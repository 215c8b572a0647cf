/*
 * Lays out a screen with a transparent status bar, a card sized from the screen width, and a
 * two-column grid of four empty entries shown through TiXainListAdapter. The detail button opens
 * AccountActivity and the back button closes this one.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.adpater.TiXainListAdapter;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DeviceUtil;

import java.util.ArrayList;

public class ExtractActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExtractActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarMode(this, true);

        // Sizes the title spacer to the status bar height, because with a transparent bar the
        // content would otherwise sit under it.
        findViewById(R.id.v_title).getLayoutParams().height = ScreenUtil.getStatusBarHeight((Context) this);
        // Keeps the card at a 345:135 ratio of the width minus 30dp. At 1080 px wide with 30dp =
        // 90 px, (1080 - 90) * 135 / 345 gives 387 px after integer division.
        findViewById(R.id.rl_card).getLayoutParams().height = (ScreenUtil.getScreenWidth() - DeviceUtil.dipToPixel(30, this)) * 135 / 345;

        View ivBack = findViewById(R.id.iv_back);
        TextView tvGoldNum = (TextView) findViewById(R.id.tv_gold_num);
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        View ivDetail = findViewById(R.id.iv_detail);
        WrapRecyclerView wlTixianList = (WrapRecyclerView) findViewById(R.id.wl_tixian_list);
        wlTixianList.setLayoutManager(new GridLayoutManager(this, 2));

        // Four empty strings give the grid four cells, two rows of two.
        ArrayList<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        data.add("");
        data.add("");

        TiXainListAdapter adapter = new TiXainListAdapter(this, data);
        wlTixianList.setAdapter(adapter);


        ivBack.setOnClickListener(this);
        ivDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_detail:
                AccountActivity.startActivity(this);
                break;
            case R.id.iv_back:
                // Skips finish when the activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }
}
