// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape): the app uses it only as a plain RelativeLayout, its
// background coming from the layout.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are not read here, unlike ShapeView, which paints them as the
     * background.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
