/*
 * Draws section headers over a RecyclerView, with text from a StickySectionProvider.
 * getItemOffsets leaves headerHeight pixels above the first item and above each section start.
 * onDrawOver then paints a header for each visible child whose section differs from the child
 * before it. The top header is held at the top edge until the last row of its section scrolls
 * past, and then it is pushed up with that row.
 */
package com.video.lizhi.future.search;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private StickySectionProvider sectionProvider;
    private final Paint headerBackgroundPaint;
    private final Paint headerTextPaint;
    /**
     * Header height in pixels. It is used both for the reserved gap and for the drawn band, so the
     * two always match.
     */
    private int headerHeight = 100;

    public StickyItemDecoration(StickySectionProvider callbacks) {
        sectionProvider = callbacks;

        headerBackgroundPaint = new Paint();
        headerBackgroundPaint.setAntiAlias(true);
        headerBackgroundPaint.setColor(Color.parseColor("#ffffff"));

        headerTextPaint = new Paint();
        headerTextPaint.setAntiAlias(true);
        headerTextPaint.setColor(Color.parseColor("#000000"));
        // The text size of 45 is in pixels and is set apart from headerHeight; the baseline math
        // below centres the text inside whatever height headerHeight holds.
        headerTextPaint.setTextSize(45);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Position 0 always gets the gap, even if isSectionStart(0) returns false, so the first
        // header never covers the first item.
        if (position == 0) {
           outRect.top = headerHeight;
        } else if (sectionProvider.isSectionStart(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int drawLeft = parent.getLeft() + parent.getPaddingLeft();
        int drawRight = parent.getRight() + parent.getPaddingRight();
        String preSectionName = null;
        String curSectionName = null;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int contenLeft = child.getLeft() + child.getPaddingLeft();
            int position = parent.getChildAdapterPosition(child);

            // 1. 判断当前的这个ChildView对应的position是否属于同一个section
            curSectionName = sectionProvider.getSectionName(position);

            // preSectionName starts as null, so the first visible child always draws a header.
            // Later children draw one only when their section name changes.
            if (!TextUtils.equals(preSectionName, curSectionName)) {
                // 2. 如果不属于同一个section的话，则绘制Header。
                preSectionName = curSectionName;

                // 3. 计算Header的左上角和右下角
                int headerLeft = drawLeft;
                int headerRight = drawRight;
                int headerBottom = child.getBottom();
                // Holding the bottom edge at no less than headerHeight keeps the header fully on
                // screen when its first row has scrolled partly above the top.
                int headerTop   = Math.max(headerHeight, child.getTop());

                // 4. 判断下一个position对应的section是否与当前的不同，并且当前的child底部小于headerTop的话，把headerTop给设置为childBottom
                if ((position + 1) < itemCount) {
                    String nextSectionName = sectionProvider.getSectionName(position + 1);
                    // Push-up case: if the next item starts a new section and this child's bottom
                    // has moved above the pinned bottom, the header moves up with it. Example:
                    // headerHeight 100, child top -40, bottom 60 gives headerTop 100, which drops
                    // to 60, so the band is drawn from -40 to 60.
                    if ( ! TextUtils.equals(preSectionName, nextSectionName) && (headerBottom < headerTop))
                        headerTop = headerBottom;
                }

                // 5. 绘制Header的背景。
                c.drawRect(headerLeft, headerTop - headerHeight, headerRight, headerTop, headerBackgroundPaint);

                // 6. 绘制Header的文本信息。
                String temp = curSectionName.toUpperCase();

                Paint.FontMetrics fontMetrics = headerTextPaint.getFontMetrics();
                // Baseline offset that centres the text in the band. Example: headerHeight 100,
                // top -40, bottom 10 gives a text height of 50 and offset (100-50)/2+10 = 35, so
                // the baseline sits 35px above headerTop.
                float offset = (headerHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 + fontMetrics.bottom;
                int baseX = contenLeft;
                float baseY = headerTop - offset;
                c.drawText(temp, baseX, baseY, headerTextPaint);
            }
        }
    }

    /**
     * getSectionName must give equal strings for items in one section. isSectionStart must be true
     * at the first position of each section after the first.
     */
    public interface StickySectionProvider {
        String getSectionName(int position);
        boolean isSectionStart(int position);
    }
}
