/*
 * Installs a padded grey TextView as the pull header and rewrites its text on every position
 * change, with one text each for refreshing, past the threshold and below it.
 */
package com.aldano.library.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * {@link PtrFrameLayout} with a text header that says what letting go will do.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.GRAY);
        // The 20 dp top and bottom padding sets the header's height, which PtrFrameLayout uses as
        // the release threshold.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        headerText.setPadding(0, padding, 0, padding);
        headerText.setText("下拉刷新");
        setHeaderView(headerText);
    }

    @Override
    protected void onPositionChange(boolean overThreshold, boolean refreshing) {
        // Refreshing is checked first because while refreshing the offset equals the threshold
        // too.
        if (refreshing) {
            headerText.setText("正在刷新...");
        } else if (overThreshold) {
            headerText.setText("松开刷新");
        } else {
            headerText.setText("下拉刷新");
        }
    }
}
