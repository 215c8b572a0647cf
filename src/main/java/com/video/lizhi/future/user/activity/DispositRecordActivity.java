/*
 * Shows a paged list of records fetched through API_User.getOrderlist, plus a summary text in the
 * title and an empty-state view. initData requests page 1, pull-to-refresh resets pager to 1, and
 * auto load-more increments it. All three feed the same stringResponseCallback, which appends into
 * the shared datas list that DepositRecordAdapter displays. The callback clears datas only when
 * pager is 1, so a refresh replaces the list while later pages extend it.
 */
package com.video.lizhi.future.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.callback.StringResponseCallback;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.loadmore.LoadMoreContainer;
import com.aldano.library.widget.loadmore.LoadMoreHandler;
import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.aldano.library.widget.refresh.PtrClassicFrameLayout;
import com.aldano.library.widget.refresh.PtrDefaultHandler;
import com.aldano.library.widget.refresh.PtrFrameLayout;
import com.aldano.library.widget.refresh.PtrHandler;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.DepositRecordAdapter;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.WelfareRecordInfo;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.Utils;

import java.util.ArrayList;

public class DispositRecordActivity extends BaseActivity {
    private WrapRecyclerView wrl_record_list;
    /**
     * Next page to request. The callback reads it when the response arrives to decide whether to
     * clear datas before appending.
     */
    private int pager = 1;
    private DepositRecordAdapter withdrawDepositAdapter;
    /**
     * Handed to the adapter in initView and changed in place before notifyDataSetChanged, so the
     * adapter has to keep this same instance.
     */
    private ArrayList<WelfareRecordInfo.List> datas = new ArrayList<>();
    private View data_null;
    private LoadMoreRecycleViewContainer load_more;
    private TextView tv_title_money;
    private PtrClassicFrameLayout refresh_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_record;
    }
    StringResponseCallback stringResponseCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String content, int errorCode, String message, int nextstart, boolean hasMore) {
            // Ends the refresh spinner on every response, success or failure, so the header never
            // stays open.
            refresh_layout.refreshComplete();
            if (!TextUtils.isEmpty(content) && errorCode == 200) {
                WelfareRecordInfo welfareRecordInfo = new Gson().fromJson(content, WelfareRecordInfo.class);
                String info=welfareRecordInfo.getInfo();
                ArrayList<WelfareRecordInfo.List> list = welfareRecordInfo.getList();
                tv_title_money.setText(info);
                // Page 1 replaces the old rows; after refreshing from page 3, pager is 1 and the
                // stale 30 rows are dropped before the new ones are added.
                if (pager == 1)
                    datas.clear();
                datas.addAll(list);
                if (datas.size() > 0) {
                    data_null.setVisibility(View.GONE);
                } else {
                    data_null.setVisibility(View.VISIBLE);
                }
                // A page shorter than 10 counts as the last one. With 7 rows,
                // loadMoreFinish(false, false) stops auto-loading; a full page of 10 keeps it on.
                if (list.size() < 10) {
                    load_more.loadMoreFinish(false,false);
                } else {
                    load_more.loadMoreFinish(true,true);
                }
                withdrawDepositAdapter.notifyDataSetChanged();
            }else {
                load_more.loadMoreFinish(false,false);
                if (datas.size() == 0) {
                    data_null.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    };
    @Override
    public void initData() {
        super.initData();
        API_User.ins().getOrderlist("",pager,stringResponseCallback);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setStatusBarMode(this, true);

        wrl_record_list = (WrapRecyclerView) findViewById(R.id.wrl_record_list);
        wrl_record_list.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.his_back).setOnClickListener(this);
        tv_title_money = (TextView) findViewById(R.id.tv_title_money);
        data_null = findViewById(R.id.data_null);

        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);
        // 8 is the value of View.GONE, so the footer starts hidden.
        load_more.setFooterVisibility(8);
        load_more.setAutoLoadMore(true);
        load_more.setBackgroundColor(getResources().getColor(R.color.f6));
        // Marks loading as finished with more data available, so reaching the bottom can trigger
        // onLoadMore.
        load_more.loadMoreFinish(true,true);
        refresh_layout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setBackgroundColor(getResources().getColor(R.color.f6));
        refresh_layout.disableWhenHorizontalMove(true);
        load_more.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                pager++;
                API_User.ins().getOrderlist("",pager,stringResponseCallback);
            }
        });
        refresh_layout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while the record list is scrolled to its top, checked
                // against wrl_record_list rather than the passed content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, wrl_record_list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pager = 1;
                API_User.ins().getOrderlist("",pager,stringResponseCallback);
            }
        });

        withdrawDepositAdapter=new DepositRecordAdapter(this,datas);
        wrl_record_list.setAdapter(withdrawDepositAdapter);

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.his_back){
            Utils.finish(this);
        }
    }
}
