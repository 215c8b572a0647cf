/*
 * Starts and hosts the all-videos screen. startActivity packs at most one SkipListBean into the
 * intent, and initView reads it back and hands it to a new AllVideoFragment placed in the layout's
 * container.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;

import com.aldano.library.base.BaseActivity;
import com.video.lizhi.R;
import com.video.lizhi.future.video.fragment.AllVideoFragment;
import com.video.lizhi.server.entry.SkipListBean;

import java.util.ArrayList;

/**
 * The all-videos screen: hosts AllVideoFragment, optionally opened on a section's preset
 * filters (the first entry of its skip list).
 */
public class AllVideoActivity extends BaseActivity {

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    /**
     * Only the first entry of skipList is forwarded; a null or empty list adds no extra, so the
     * fragment receives null.
     */
    public static void startActivity(Context context, ArrayList<SkipListBean> skipList) {
        Intent intent = new Intent(context, AllVideoActivity.class);
        if (skipList != null && skipList.size() > 0) {
            intent.putExtra("listBean", skipList.get(0));
        }
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_video;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores the fragment, so adding only when the
        // container is empty avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_all_video) == null) {
            SkipListBean skipListBean = (SkipListBean) getIntent().getSerializableExtra("listBean");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_all_video, AllVideoFragment.newInstance(skipListBean, 0))
                    .commit();
        }
    }
}
