/*
 * A receiver registered while the view is attached keeps the level current. onAttachedToWindow
 * registers it and applies the intent it returns, and each later broadcast also goes through
 * update. update stores a percentage and asks for a redraw, and onDraw paints from that
 * percentage. onDetachedFromWindow unregisters the receiver again.
 */
package com.video.lizhi.utils.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The phone's battery level drawn as a small white battery (outline, cap and a fill as full as the
 * battery), kept current while the view is on screen. Used in the full-screen player controls.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Battery level in percent. */
    private int level = 100;
    /**
     * Held in a field, so detaching unregisters the same object that attaching registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(intent);
        }
    };

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast at once, and
        // the level is right before the next change.
        update(getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; unregistering a receiver that is not
        // registered throws.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    private void update(Intent intent) {
        if (intent == null) {
            return;
        }
        int value = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) or a zero scale is ignored, which keeps the last level and avoids
        // dividing by zero; e.g. level 3 of scale 5 gives 60.
        if (value >= 0 && scale > 0) {
            level = value * 100 / scale;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Sizes follow the view: with width 40 and height 20, stroke is 2, the cap is 4 wide and
        // the body ends at 36.
        float stroke = Math.max(1, height / 10f);
        float cap = width / 10f;
        float bodyRight = width - cap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The outline is inset by half the stroke, so the stroke stays inside the view.
        canvas.drawRect(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // The cap covers the middle half of the height, e.g. 5 to 15 for height 20.
        canvas.drawRect(bodyRight, height / 4f, width, height * 3 / 4f, paint);
        float inner = bodyRight - 4 * stroke;
        // The fill starts two strokes in and spans at most inner, which is 28 at width 40. At
        // level 50 it ends at 16, and at 100 it ends at 30, short of the outline's inner edge at
        // 34.
        canvas.drawRect(2 * stroke, 2 * stroke, 2 * stroke + inner * level / 100f, height - 2 * stroke, paint);
    }
}
