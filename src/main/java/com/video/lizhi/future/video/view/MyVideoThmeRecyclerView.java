/*
 * Lays out one channel-page section in a vertical LinearLayout built from its own layout. setData
 * is called on each bind and resets everything the section controls: the title and more link, a
 * new GridLayoutManager, the date strip rebuilt from zhuifan_list, and the footer's visibility.
 * The caller sets the adapter separately. Date taps go to the listener set with setDatePosition,
 * which must be called after setData because setData clears it. selectedDate survives rebinding
 * the same section and resets when the section name changes.
 */
package com.video.lizhi.future.video.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.util.DensityUtil;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.server.entry.TVSectionList;

/**
 * One section of a channel page: the section title (with a "more" link when the section has
 * one), a date strip for schedule sections, and the section's list, laid out horizontally or
 * as a grid, with an optional footer row (rl_adds "查看更多", rl_fash "换一换") after the items.
 */
public class MyVideoThmeRecyclerView extends LinearLayout {

    /** How the section's items are laid out. */
    public enum RecyThem {
        HORIZONTAL, VERTICAL
    }

    /** Told the index of the date picked in the date strip. */
    public interface OnDatePositionListener {
        void select(int position);
    }

    /**
     * Date labels cycle through this list by position, so the strip always starts at 周一, and an
     * eighth entry wraps back to 周一.
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final TextView titleView;
    private final TextView moreView;
    private final LinearLayout dateStrip;
    private final WrapRecyclerView recyclerView;
    private final View footView;
    /**
     * The footer is added to the list at most once and afterwards only shown or hidden, since this
     * view is reused across sections.
     */
    private boolean footAdded;
    /**
     * Whether the current section wants the footer; getFootView answers from this flag, not from
     * footAdded.
     */
    private boolean showFoot;
    private GridLayoutManager layoutManager;
    private OnDatePositionListener datePositionListener;
    private int selectedDate;
    private String sectionName;

    public MyVideoThmeRecyclerView(Context context) {
        this(context, null);
    }

    public MyVideoThmeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.my_video_thme_recycler_view, this, true);
        titleView = findViewById(R.id.tv_section_title);
        moreView = findViewById(R.id.tv_section_more);
        dateStrip = findViewById(R.id.ll_section_date);
        recyclerView = findViewById(R.id.rv_section);
        // Nested scrolling is turned off, so the section moves with the enclosing page list.
        recyclerView.setNestedScrollingEnabled(false);
        // inflated against this view: the list has no layout manager yet to make its params
        footView = LayoutInflater.from(context).inflate(R.layout.my_video_thme_recycler_foot, this, false);
    }

    /**
     * Shows a section: its name, the layout (them; null lays out as VERTICAL) with span columns
     * (rows when horizontal), and the footer row when foot is true.
     */
    public void setData(final Context context, String column, RecyThem them, final TVSectionList section, int span, boolean foot) {
        // Keyed on the section name: rebinding the same section keeps the picked date, while a
        // different section starts at 0.
        if (!TextUtils.equals(sectionName, section.getName())) {
            sectionName = section.getName();
            selectedDate = 0;
        }
        titleView.setText(section.getName());
        // The more link shows only when the section allows it and has a target list.
        if (section.getShow_more() == 1 && section.getSkip_list() != null) {
            moreView.setVisibility(VISIBLE);
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllVideoActivity.startActivity(context, section.getSkip_list());
                }
            });
        } else {
            moreView.setVisibility(GONE);
        }

        int orientation = them == RecyThem.HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        // A span below 1 becomes 1. HORIZONTAL with span 2 gives two rows that scroll sideways.
        layoutManager = new GridLayoutManager(context, Math.max(span, 1), orientation, false);
        recyclerView.setLayoutManager(layoutManager);

        dateStrip.removeAllViews();
        // Cleared on every bind so a reused view never calls the previous section's listener;
        // callers set it again after setData.
        datePositionListener = null;
        if (section.getZhuifan_list() != null && section.getZhuifan_list().size() > 0) {
            dateStrip.setVisibility(VISIBLE);
            for (int i = 0; i < section.getZhuifan_list().size(); i++) {
                // Captured per label, so each click reports its own position in zhuifan_list.
                final int index = i;
                TextView day = new TextView(context);
                day.setText(WEEK[i % WEEK.length]);
                day.setGravity(Gravity.CENTER);
                int pad = DensityUtil.dip2px(context, 10);
                day.setPadding(pad, pad / 2, pad, pad / 2);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDate = index;
                        markDates();
                        if (datePositionListener != null) {
                            datePositionListener.select(index);
                        }
                    }
                });
                dateStrip.addView(day);
            }
            markDates();
        } else {
            dateStrip.setVisibility(GONE);
        }

        showFoot = foot;
        if (foot && !footAdded) {
            recyclerView.addFooterView(footView);
            footAdded = true;
        }
        // Runs only once the footer has been added; a view that has never shown a footer section
        // skips it. The height follows the visibility: 0 when hidden, wrap content when shown.
        if (footAdded) {
            footView.setVisibility(foot ? VISIBLE : GONE);
            ViewGroup.LayoutParams lp = footView.getLayoutParams();
            if (lp != null) {
                lp.height = foot ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                footView.setLayoutParams(lp);
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public GridLayoutManager getLayoutManeger() {
        return layoutManager;
    }

    /** The footer row, or null when the current section has none. */
    public View getFootView() {
        return showFoot ? footView : null;
    }

    public void setDatePosition(OnDatePositionListener listener) {
        datePositionListener = listener;
    }

    /** Redraws the list and the date strip after the shown items changed. */
    public void refreshView() {
        // Recolours the dates first, so the highlighted day matches the items shown.
        markDates();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void markDates() {
        for (int i = 0; i < dateStrip.getChildCount(); i++) {
            TextView day = (TextView) dateStrip.getChildAt(i);
            // Only the selected index is red and the rest are grey; an index beyond the strip's
            // length colours none of them.
            day.setTextColor(i == selectedDate ? Color.parseColor("#F33A33") : Color.parseColor("#666666"));
        }
    }
}
