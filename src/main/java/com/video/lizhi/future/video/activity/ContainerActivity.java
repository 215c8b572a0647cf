/*
 * Opens a screen whose title text is also the key for the channel page it hosts. startActivity
 * puts the title into the intent; initView shows it in the header and passes it to
 * TVLiveFragment.newInstance.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldano.library.base.BaseActivity;
import com.video.lizhi.R;
import com.video.lizhi.future.video.fragment.TVLiveFragment;

/**
 * A titled screen that hosts one channel page on its own; the title names the page
 * (the "直播" tab opens the live TV page).
 */
public class ContainerActivity extends BaseActivity {

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, ContainerActivity.class);
        // The same string becomes the header text and selects the page inside TVLiveFragment, so
        // changing it changes both.
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_container_title)).setText(title);
        findViewById(R.id.tv_container_back).setOnClickListener(this);
        // Adds the page only on first creation; on recreation the restored fragment is kept and no
        // duplicate is stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TVLiveFragment.newInstance(title))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_container_back) {
            finish();
        }
    }
}
