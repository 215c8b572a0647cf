/*
 * Builds the dialog from the dialog_later layout with the NormalDialog style and looks up its
 * views once. The picture and the description share one click handler that opens the current url
 * in a viewer. Callers fill it with setTextDes and attach the button action with setButton1. They
 * may load the picture or an ad through the exposed image view and container.
 */
package com.aldano.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Notice ("站内信") dialog: a title, a picture or an ad slot, a description and one button. When
 * the notice has a link, a click on the picture or the description opens it.
 */
public class LaterDialog extends Dialog {

    private final TextView titleView;
    private final TextView descView;
    private final ImageView znxView;
    private final ViewGroup viewGroup;
    private final TextView button1;
    /**
     * Set by setTextDes and read at click time, so a click follows the latest url given.
     */
    private String url;

    public LaterDialog(Context context) {
        super(context, R.style.NormalDialog);
        // Only an Activity context is recorded as owner; other contexts still build the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_later);
        titleView = findViewById(R.id.later_title);
        descView = findViewById(R.id.later_desc);
        znxView = findViewById(R.id.later_image);
        viewGroup = findViewById(R.id.later_ad_container);
        button1 = findViewById(R.id.later_btn);
        View.OnClickListener openUrl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the click do nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets startActivity work even when the dialog's context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        znxView.setOnClickListener(openUrl);
        descView.setOnClickListener(openUrl);
    }

    public void setButton1(final ButtonClickListener listener) {
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /** The notice picture. */
    public ImageView getZnxView() {
        return znxView;
    }

    /** Container for an ad shown in place of the picture. */
    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setTextDes(String title, String desc, String url) {
        titleView.setText(title == null ? "" : title);
        // Literal backslash-n sequences in the description become real line breaks, and a null
        // title or description shows as empty text.
        descView.setText(desc == null ? "" : desc.replace("\\n", "\n"));
        this.url = url;
    }

    public interface ButtonClickListener {
        void onClick();
    }
}
