/*
 * Animates a copy of imageStart's drawable from the centre of the tapped view to the centre of
 * imageEnd, along a quadratic curve, over one second. move finds both centres in parent
 * coordinates and builds the Path. A ValueAnimator over the path's length turns each distance into
 * a point through PathMeasure, writing it into the shared mCurrentPosition buffer that every frame
 * reuses.
 */
package com.video.lizhi.future.video.activity;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

public class TestActivity001 extends BaseActivity {
    private ImageView imageStart, imageEnd;
    private RelativeLayout parent;
    private float[] mCurrentPosition = new float[2];

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        imageStart = (ImageView) findViewById(R.id.imageStart);
        imageEnd = (ImageView) findViewById(R.id.imageEnd);
        parent = (RelativeLayout) findViewById(R.id.parent);
    }


    public void move(View view) {

        final ImageView imageMove = new ImageView(TestActivity001.this);
        imageMove.setImageDrawable(imageStart.getDrawable());

        // The copy is 80 by 80 pixels and has no layout rules, so it sits at the parent's
        // top-left, and its translation equals a position in parent coordinates.
        parent.addView(imageMove, 80, 80);

        int[] location = new int[2];
        parent.getLocationInWindow(location);
        final int parentLeft = location[0];
        final int parentTop = location[1];


        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        imageEnd.getLocationInWindow(endLoc);


        // Window positions minus the parent's offset give parent-relative centres. For example, a
        // 100-pixel-wide view at window x 300 in a parent at x 0 gives startX = 300 + 50 = 350.
        float startX = startLoc[0] - parentLeft + view.getWidth() / 2;

        float startY = startLoc[1] - parentTop + view.getHeight() / 2;

        float toX = endLoc[0] - parentLeft + imageEnd.getWidth() / 2;

        float toY = endLoc[1] - parentTop + imageEnd.getHeight() / 2;

        Path path = new Path();

        path.moveTo(startX, startY);

        // The control point lies 200 pixels right of the horizontal midpoint, at the start view's
        // window y, which bends the path into an arc.
        path.quadTo((startX + toX) / 2 + 200, startLoc[1], toX, toY);


        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // The animated value is a distance along the path, not a coordinate, and getPosTan turns
        // it into x and y.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());

        valueAnimator.setDuration(1000);

        // BounceInterpolator makes the image reach imageEnd and then spring back along the curve a
        // few times before it settles.
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();

                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                imageMove.setTranslationX(mCurrentPosition[0]);
                imageMove.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_02;
    }
}
