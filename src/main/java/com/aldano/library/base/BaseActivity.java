/*
 * Subclasses supply getLayoutId and override the hooks they need, and onCreate calls them in a
 * fixed order. onCreate stops early when the activity is already finishing. Every touch event is
 * checked for an edge swipe before normal dispatch. One ProgressDialog is created lazily and
 * reused by every showLoadingDialog call.
 */
package com.aldano.library.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens: runs onBeforeSetContentLayout, sets the layout from getLayoutId, then runs
 * initView and initData; shows a loading dialog; a swipe from the left edge to the right closes the
 * screen unless it is disabled.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressDialog loadingDialog;
    private boolean swipeBackEnable = true;
    /**
     * X where the current gesture began inside the left edge, or -1 when it began elsewhere or
     * none is tracked.
     */
    private float swipeStartX = -1;

    protected abstract int getLayoutId();

    protected void onBeforeSetContentLayout() {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        onBeforeSetContentLayout();
        // A layout id of 0 skips setContentView, leaving any content set earlier in place.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        initData();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            // The edge is 20 dp, so at density 3 a down event starts tracking only when x is under
            // 60 px.
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                swipeStartX = ev.getX() < edge ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && ev.getX() - swipeStartX > getResources().getDisplayMetrics().widthPixels / 3f) {
                // Reached when the up event lands more than a third of the screen width right of
                // the start. On a 1080 px screen, a swipe starting at 30 px must end past 390 px.
                // The activity finishes and the event is consumed.
                swipeStartX = -1;
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null, cancelable);
    }

    public void showLoadingDialog(int messageId) {
        showLoadingDialog(getString(messageId), true);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        // The dialog is reused, so message and cancelable are set again on every call;
        // showLoadingDialog(boolean) passes a null message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
