/*
 * Shows the cast help layout with a back control that closes the screen.
 */
package com.video.lizhi.future.video.activity;

import android.view.View;

import com.aldano.library.base.BaseActivity;
import com.video.lizhi.R;

/**
 * Help page of the TV-cast popup: how to get a phone and a TV ready to cast.
 */
public class CastHelpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cast_help;
    }

    @Override
    public void initView() {
        // The activity itself handles the click, and onClick finishes only for this view.
        findViewById(R.id.tv_cast_help_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cast_help_back) {
            finish();
        }
    }
}
