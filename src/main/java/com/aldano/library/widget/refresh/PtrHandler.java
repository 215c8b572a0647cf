/*
 * Interface a pull-to-refresh layout calls while it is pulled. checkCanDoRefresh decides whether a
 * pull may start, and onRefreshBegin runs once the pull passes its threshold.
 */
package com.aldano.library.widget.refresh;

import android.view.View;

/**
 * What a {@link PtrFrameLayout} asks while it is pulled: whether a pull may start now, and what to
 * do once it was pulled far enough.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
