/*
 * Screen that lists watched dramas. instens serialises the DPDrama list to JSON in the 'drama'
 * extra. initView parses that extra back with a TypeToken and fills a vertical list through
 * VideoHistoryAdapter. The back image finishes the activity.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPDrama;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldano.library.base.BaseActivity;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoHistoryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoHistoryActivity extends BaseActivity {

    private WrapRecyclerView rv_history_list;
    private ImageView rl_back;
    private final Gson mGson = new Gson();
    private ArrayList<DPDrama> beans=new ArrayList<>();

    public static void instens(Context context, ArrayList<DPDrama> beans) {
        Intent intent = new Intent(context, VideoHistoryActivity.class);
        intent.putExtra("drama",new Gson().toJson(beans));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_history_layout;
    }

    @Override
    public void initView() {
        try {
            String str = getIntent().getStringExtra("drama");
            // The anonymous TypeToken subclass keeps the generic List<DPDrama> type, which a plain
            // class literal would lose to erasure.
            Type type = new TypeToken<List<DPDrama>>() {
            }.getType();
            beans  = mGson.fromJson(str,type);
        } catch (Exception e) {
            // On a parse error beans keeps its initial empty list. A missing extra makes fromJson
            // return null instead, and the check below handles both cases.
            e.printStackTrace();
        }

        rv_history_list = (WrapRecyclerView) findViewById(R.id.rv_history_list);
        rl_back = (ImageView) findViewById(R.id.include_img_back);
        // With no entries no layout manager or adapter is set, so the list stays empty.
        if (beans!=null&&beans.size()>0) {
            rv_history_list.setLayoutManager(new LinearLayoutManager(this));
            VideoHistoryAdapter adapter = new VideoHistoryAdapter(this, beans,2 );
            rv_history_list.setAdapter(adapter);
        }
        rl_back.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_img_back:
                finish();
                break;
        }
    }
}
