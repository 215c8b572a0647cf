/*
 * Holds a captcha view passed in by the caller inside a dialog. show(View) moves the view into the
 * container and opens the dialog, and viewclose dismisses it only if it is open. Touches outside
 * do not close it, so the close button or a viewclose call is the only way out.
 */
package com.video.lizhi.future.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.lizhi.R;

/**
 * The dialog that holds the ShuMei captcha view while the user solves it; the close button or a
 * passed check (viewclose) takes it away.
 */
public class ShuMeiDialog extends Dialog {

    private final FrameLayout container;

    public ShuMeiDialog(Context context) {
        super(context);
        setContentView(R.layout.shu_mei_dialog);
        setCanceledOnTouchOutside(false);
        container = findViewById(R.id.shumei_container);
        findViewById(R.id.shumei_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewclose();
            }
        });
    }

    /**
     * Shows the dialog with the captcha view in it.
     */
    public void show(View captchaView) {
        // A view can have only one parent, so it is detached from any earlier one before being
        // added. This lets the same view be shown again.
        if (captchaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) captchaView.getParent()).removeView(captchaView);
        }
        container.removeAllViews();
        container.addView(captchaView);
        show();
    }

    public void viewclose() {
        // Does nothing when the dialog is already closed, so both the button and outside callers
        // can call it.
        if (isShowing()) {
            dismiss();
        }
    }
}
