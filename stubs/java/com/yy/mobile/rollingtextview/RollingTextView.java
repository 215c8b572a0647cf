// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): the app only sets its text, so here it
// is a TextView that shows the new text at once instead of rolling the characters to it.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
