/*
 * The constructor builds a vertical white list of 48dp rows, one per name in list order, and wraps
 * it in a full-width PopupWindow. show() then pins that window to the bottom of the screen.
 */
package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup.SelectCallBack;
import com.video.lizhi.utils.views.popup.TVSelectVideoDowloadPopup.SelectPattern;

import java.util.List;

/**
 * Bottom list of the choices for a download (the definitions, or the sources, as pattern says):
 * one row per name; a tap tells the callback the row's position, and the callback closes it.
 */
public class DefinitionSelectionPopup extends PopupWindow {

    public DefinitionSelectionPopup(Activity context, List<String> names, SelectPattern pattern, final SelectCallBack callBack) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int rowHeight = DeviceUtil.dipToPixel(48, context);
        // An empty names list yields a popup with no rows.
        for (int i = 0; i < names.size(); i++) {
            // Each listener captures its own copy of the index, so a tap on row i reports i, which
            // is the index into names.
            final int position = i;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.BLACK);
            row.setText(names.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callBack is touched only here, so it must be non-null by the time a row is
                    // tapped.
                    callBack.selectPosition(position);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take the back key and outside touches. Together with
        // outsideTouchable and the empty background drawable set below, a tap outside the list
        // dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    /** Shows the list at the bottom of parent's window. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
