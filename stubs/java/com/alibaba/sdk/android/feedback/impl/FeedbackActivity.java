// Stand-in for the Alibaba feedback SDK's own feedback screen: it shows the stand-in's feedback page.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class FeedbackActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(content.getId(), new FeedbackFragment()).commitNow();
        }
    }
}
