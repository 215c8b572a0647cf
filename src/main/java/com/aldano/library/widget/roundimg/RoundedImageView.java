/*
 * Clips the drawing to a rounded rectangle that is rebuilt from the view's size on every draw, so
 * the corners follow any size change. A radius of zero or less skips clipping, and the view draws
 * as a plain ImageView.
 */
package com.aldano.library.widget.roundimg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldano.library.R;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (attribute
 * {@code riv_corner_radius}, 0 by default).
 */
public class RoundedImageView extends AppCompatImageView {

    private final float cornerRadius;
    /**
     * The path and rect are reused across draws so onDraw does not allocate, and both are rebuilt
     * each time.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f);
        // The TypedArray must be recycled after reading. The radius is read only here into a final
        // field, so it stays fixed for the view's lifetime.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip is set before super.onDraw, so only the image drawn afterwards is rounded.
            // The background is drawn earlier by draw() and stays square.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
