/*
 * The constructor does the set-up in one pass. It swaps itself into the content's parent at the
 * content's index with its layout params, then adds the content under a full-size panel. The panel
 * starts hidden, so the content shows until showLoading or showEmpty runs. The three show methods
 * only toggle visibility, and a visible empty text is what marks the empty state for the panel's
 * click handler. The setter aliases forward to setBgColor, setEmptyImage and
 * setOnRetryClickListener.
 */
package com.aldano.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading / empty state for a list. It takes the content view's place in its parent and holds the
 * content together with a state panel drawn over it: a spinner while loading, an image and a text
 * when there is nothing to show (a click on the empty panel runs the retry listener), nothing once
 * the content is shown.
 */
public class EmptyLayout extends FrameLayout {

    private final LinearLayout statePanel;
    private final ProgressBar progressBar;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private View.OnClickListener retryClickListener;

    public EmptyLayout(Context context, View content) {
        super(context);
        // When the content has no parent yet, the swap is skipped and the caller must add this
        // layout itself.
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            // Taking the content's params and index keeps its place and size rules in the parent.
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(this, index, params);
        }
        // Added before the panel, so the panel, as the later child, draws over it.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        statePanel = new LinearLayout(context);
        statePanel.setOrientation(LinearLayout.VERTICAL);
        statePanel.setGravity(Gravity.CENTER);
        // The opaque background hides the content while the panel shows.
        statePanel.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setTextColor(Color.GRAY);
        emptyText.setGravity(Gravity.CENTER);
        statePanel.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        statePanel.addView(emptyImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        statePanel.addView(emptyText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Setting a click listener makes the panel clickable, so touches on it never reach the
        // content beneath.
        statePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty state offers a retry; a click while loading does nothing.
                if (emptyText.getVisibility() == View.VISIBLE && retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
            }
        });
        addView(statePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statePanel.setVisibility(View.GONE);
    }

    public void showLoading() {
        statePanel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    public void showEmpty() {
        statePanel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyImage.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // Only the panel is hidden. Its children keep their last visibility until the next
        // showLoading or showEmpty sets them again.
        statePanel.setVisibility(View.GONE);
    }

    /** Background of the loading and empty panel. */
    public void setBgColor(int color) {
        statePanel.setBackgroundColor(color);
    }

    public void setEmptyBackgroundColor(int color) {
        setBgColor(color);
    }

    public void setEmptyImage(int resId) {
        // Until this runs, the empty state shows no image above its text.
        emptyImage.setImageResource(resId);
    }

    public void setEmptyDrawable(int resId) {
        setEmptyImage(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    /** Runs when the empty panel is clicked. */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        // Read at click time, so it may be set or replaced at any point; null makes the empty
        // panel ignore clicks.
        retryClickListener = listener;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }
}
