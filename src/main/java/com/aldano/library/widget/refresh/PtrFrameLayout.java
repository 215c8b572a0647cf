/*
 * Examines touches in dispatchTouchEvent before any child sees them. Once a downward pull
 * qualifies, it stops passing the gesture on and moves the content and header itself by
 * translation rather than by layout. State lives in offset, pulling and refreshing: setOffset
 * stores the offset, applies it and reports to onPositionChange, and onLayout reapplies it after
 * each layout. While refreshing, touches go straight to the children until refreshComplete.
 */
package com.aldano.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh. A downward drag that starts where {@link PtrHandler#checkCanDoRefresh} allows
 * it moves the content (and the header above it) down by half the finger's travel. Let go past the
 * header's height (the threshold) and the frame stays open and calls
 * {@link PtrHandler#onRefreshBegin} once; short of it, it closes. {@link #refreshComplete} closes
 * it again. Content is the child from the layout; the header is set by subclasses.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * The offset is half the finger's travel, so a 200 px drag after the pull starts opens 100 px.
     */
    private static final float RESISTANCE = 0.5f;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private boolean disableWhenHorizontalMove;
    private final int touchSlop;
    private float downX, downY, pullStartY;
    private boolean pulling;
    private boolean horizontalMove;
    private boolean refreshing;
    private int offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts {@code header} at the top, hidden above the content until pulled. */
    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        // headerView is assigned before addView so that onViewAdded does not take the header for
        // content, and index 0 draws it beneath the content.
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every other child added becomes the content, so with several children the last one added
        // wins.
        if (child != headerView) {
            contentView = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied after layout because the header's translation depends on its measured height.
        applyOffset();
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /** When true, a drag that starts sideways is left to the children (e.g. a horizontal pager). */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    /** Ends the refresh and closes the header. */
    public void refreshComplete() {
        refreshing = false;
        setOffset(0);
    }

    private int threshold() {
        // The threshold is the header's height, or 60 dp while the header has no height yet, as
        // before layout.
        int height = headerView == null ? 0 : headerView.getHeight();
        if (height > 0) {
            return height;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no content, no handler or a refresh running, every touch is left to the children.
        if (contentView == null || ptrHandler == null || refreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Once a drag is judged sideways it stays so until the next down, so that
                    // gesture can never become a pull.
                    if (!horizontalMove && disableWhenHorizontalMove
                            && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        horizontalMove = true;
                    }
                    // A pull needs downward travel past the touch slop, more downward than
                    // sideways movement, and the handler's consent at that moment.
                    if (!horizontalMove && dy > touchSlop && dy > Math.abs(dx)
                            && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
                        pulling = true;
                        // The pull measures from this point rather than the down point, so the
                        // slop distance is not counted in the offset.
                        pullStartY = ev.getY();
                        // Children get a cancel event so they drop the gesture they had begun.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling) {
                    // Dragging back above the start clamps the offset at 0 while the pull goes on,
                    // and returning true keeps the move from the children.
                    setOffset((int) Math.max(0, (ev.getY() - pullStartY) * RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // With an 80 px header, a release at offset 100 opens to 80, sets refreshing
                    // and calls onRefreshBegin once, while a release at 50 closes.
                    if (offset >= threshold()) {
                        refreshing = true;
                        setOffset(threshold());
                        ptrHandler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        applyOffset();
        // refreshComplete clears refreshing before calling this, so the close is reported as not
        // refreshing.
        onPositionChange(offset >= threshold(), refreshing);
    }

    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            // The header sits just above the content's top, so at offset 0 it is moved up by its
            // full height and out of view.
            headerView.setTranslationY(offset - headerView.getHeight());
        }
    }

    /** Called as the pull moves: past the threshold or not, refreshing or not. */
    protected void onPositionChange(boolean overThreshold, boolean refreshing) {
    }
}
