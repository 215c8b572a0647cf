/*
 * onMeasure decides the line breaks and records lines and itemHeight. onLayout walks the children
 * again with the same break rule to place them, so the two must stay in step or children land
 * outside the measured height. Both passes skip children marked GONE. The generateLayoutParams and
 * checkLayoutParams overrides make every child carry MarginLayoutParams, which both passes cast
 * to. getLenths, getItemHeight and setMaxLines read figures from the last measure, so they mean
 * nothing before the first one.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out like words in lines: left to right, wrapping to a new line when the next
 * child does not fit. Tells how many lines it uses and how tall one line is, so a container can be
 * limited to a number of lines.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Line count from the last onMeasure; 0 when no child is visible.
     */
    private int lines;
    /**
     * Height of the tallest child on the first line, margins included; it is set only while a
     * first line is being built, so it keeps its old value when every child is gone.
     */
    private int itemHeight;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for children inside the padding; margins count against it as part of each child's
        // width.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int height = 0;
        int lineHeight = 0;
        int lineCount = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new line starts for the first child and whenever a child would pass the right
            // edge, and the finished line's height is added only then.
            if (lineCount == 0 || x + w > maxWidth) {
                height += lineHeight;
                lineCount++;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
            if (lineCount == 1) {
                itemHeight = lineHeight;
            }
        }
        // Adds the last line, which no later wrap accounted for.
        height += lineHeight;
        lines = lineCount;
        // An exact width is kept; otherwise the widest line plus padding is used.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        // resolveSize fits the content height to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same room as in onMeasure when the width was exact.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure: the first child never wraps, and a later one wraps
            // when it would pass the right edge.
            if (!first && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            first = false;
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins offset the child but are not part of its drawn size.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /** The number of lines the children took at the last measure. */
    public int getLenths() {
        return lines;
    }

    /** The height of one line (the first), margins included. */
    public int getItemHeight() {
        return itemHeight;
    }

    /** Makes the container (which holds this layout) as tall as the given number of lines. */
    public void setMaxLines(int maxLines, View container) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // A line count of 0 counts as 1. With itemHeight 24 and maxLines 3, 5 lines give 72 and 2
        // lines give 48. Every line is taken as tall as the first, padding is not added, and
        // container must already have layout params.
        lp.height = itemHeight * Math.min(maxLines, Math.max(lines, 1));
        container.setLayoutParams(lp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Keeps the margins from XML attributes, since both passes read them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Plain LayoutParams fail this check, so addView converts them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
