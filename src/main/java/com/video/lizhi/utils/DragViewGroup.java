/*
 * Moves the whole box by changing its translation, never its layout position. Interception watches
 * a finger that first went to a child: past the touch slop it takes the gesture over. onTouchEvent
 * then moves the box from the translation saved at finger-down, kept inside the parent's bounds.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating box (the sign-in and treasure-box buttons) that the user can drag anywhere inside its
 * parent. A touch that moves less than the system's touch slop stays a tap for the child views.
 */
public class DragViewGroup extends FrameLayout {

    /**
     * The distance in pixels a finger may wander before a tap becomes a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The translation when the finger went down; each move adds the finger's total displacement to
     * it, so moves don't accumulate rounding.
     */
    private float startTranslationX;
    private float startTranslationY;
    /**
     * Set once the slop is passed; while it stays true, interception keeps returning true.
     */
    private boolean dragging;

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start is recorded here because a child may consume the down, and then
                // onTouchEvent never sees it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 24 px, a finger moving 30 px on either axis starts a
                // drag; 20 px stays a tap.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true cancels the child's gesture, and later events come to onTouchEvent, which
        // keeps using the start values saved above.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down arrives here only when no child took it. Returning true keeps the gesture,
            // and the box then follows the finger at once, with no slop check.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the box moves under the finger and local
                // ones would shift with it. Example: translation 0, finger from x 100 to 160 gives
                // tx 60.
                moveTo(startTranslationX + ev.getRawX() - downX, startTranslationY + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves the box, keeping it wholly inside its parent. */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        if (parent != null) {
            // Example: parent 1080 wide, box left 900 and right 1000 gives tx in [-900, 80], so
            // neither edge leaves the parent.
            tx = clamp(tx, -getLeft(), parent.getWidth() - getRight());
            ty = clamp(ty, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    private static float clamp(float v, float min, float max) {
        // When min exceeds max (box larger than its parent), min wins.
        return Math.max(min, Math.min(max, v));
    }
}
