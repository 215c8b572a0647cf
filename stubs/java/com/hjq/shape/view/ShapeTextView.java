// Stand-in for ShapeView's ShapeTextView (com.hjq.shape): the app uses it only as a plain TextView, its
// background coming from the layout.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are not read here, unlike ShapeView, which paints them as the
     * background.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
