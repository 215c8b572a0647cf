/*
 * Draws its whole face in onDraw with three paints: a pill-shaped bar whose radius is half the
 * height, and centred text chosen from the bound ad. The colour and text setters only update a
 * paint and invalidate, so they can be called in any order, before or after binding. The ad is
 * read only in refreshStatus and onDraw, so call refreshStatus again when its state may have
 * changed.
 */
package com.ralvedor.core.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * The download/open button of a Baidu feed ad: a rounded bar with the ad's action text, "立即下载"
 * on the background colour for an app still to download, "查看详情" on the foreground colour
 * otherwise.
 */
public class CustomProgressButton extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private NativeResponse adData;
    /**
     * Empty until bindAdData or refreshStatus runs, so an unbound button draws the bar with no
     * text.
     */
    private String text = "";

    public CustomProgressButton(Context context) {
        super(context);
    }

    public CustomProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdData(NativeResponse ad) {
        this.adData = ad;
        refreshStatus(ad);
    }

    /**
     * Re-reads the ad's action and redraws.
     */
    public void refreshStatus(NativeResponse ad) {
        // A null argument keeps the ad bound earlier and only recomputes the text.
        if (ad != null) adData = ad;
        text = adData != null && adData.isNeedDownloadApp() ? "立即下载" : "查看详情";
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setForegroundColor(int color) {
        fgPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden without calling super: the colour goes to the bar's paint, and the view's own
        // background stays unchanged.
        bgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the ends fully round.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // An app not yet downloaded shows the empty (background) bar, anything else the full one.
        boolean download = adData != null && adData.isNeedDownloadApp();
        canvas.drawRoundRect(rect, r, r, download ? bgPaint : fgPaint);
        // With CENTER alignment, the x passed to drawText is the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this centres the text vertically. For
        // example, height 40, ascent -28 and descent 8 give a baseline at 30.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
