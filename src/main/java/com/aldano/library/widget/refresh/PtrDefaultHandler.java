/*
 * Base handler whose refresh check allows a pull only when the content is at its top, and
 * subclasses supply the rest of PtrHandler.
 */
package com.aldano.library.widget.refresh;

import android.view.View;

/**
 * A {@link PtrHandler} that lets a pull start only when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when {@code content} cannot scroll further up, so a pull down means refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) asks whether the view can still scroll up.
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
