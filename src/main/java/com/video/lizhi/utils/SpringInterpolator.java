/*
 * Maps animation progress to a decaying sine wave that overshoots and then settles on 1, with the
 * period set by rate.
 */
package com.video.lizhi.utils;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private float mFactor;

    public SpringInterpolator(float rate){
        mFactor = rate;
    }
    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is sin(-π/2) = -1, so the result is 0. By input 1 the factor
        // 2^-10 has nearly flattened the wave to 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - mFactor / 4) * (2 * Math.PI) / mFactor) + 1);

    }
}
