/*
 * Shows a title and a horizontal list of play URLs. startActivity puts the title and the URL list
 * into the intent. initView wraps each URL in a VideoModel that has only play_url set and gives
 * the list to TvEpsiAdapter. initData, onClick and onDestroy add no behaviour beyond their
 * superclass calls.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.TvEpsiAdapter;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;

import java.util.ArrayList;

public class TencentVideoActivity extends BaseActivity {


    private WrapRecyclerView wraprecyler;
    private TvEpsiAdapter recyclerNormalAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String title;
    private TextView title1;

    /**
     * The url list is required, because initView iterates over it with no null check, and a
     * missing extra throws NullPointerException there.
     */
    public static void startActivity(Context mContext, String title, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, TencentVideoActivity.class);
        intent.putStringArrayListExtra("url", urls);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Filled once in initView in the order the URLs were given, so each item's position matches
     * its URL's position in the extra.
     */
    ArrayList<VideoModel> dataList = new ArrayList<>();


    @Override
    public void initView() {
        // Keeps the display from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        wraprecyler = (WrapRecyclerView) findViewById(R.id.wraprecyler);
        title1 = (TextView) findViewById(R.id.title1);

        title = getIntent().getStringExtra("title");
        title1.setText(title);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("url");
        for (int i = 0; i < urls.size(); i++) {
            VideoModel videoModel = new VideoModel();
            videoModel.setPlay_url(urls.get(i));
            dataList.add(videoModel);
        }
        recyclerNormalAdapter = new TvEpsiAdapter(this, dataList, 0);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With horizontal orientation, the episodes scroll sideways in one row.
        wraprecyler.setLayoutManager(linearLayoutManager);
        wraprecyler.setAdapter(recyclerNormalAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
