// Stand-in for ShapeView's ShapeEditText (com.hjq.shape): the app uses it only as a plain EditText, its
// background coming from the layout.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ShapeEditText extends EditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are not read here, unlike ShapeView, which paints them as the
     * background.
     */
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
