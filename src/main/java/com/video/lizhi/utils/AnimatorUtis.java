/*
 * Static helpers that drive View property animations: coin or packet views that fly or bounce
 * between two on-screen views, fades that end by hiding the view, a looping shake, zoom fades,
 * vertical slides, and a number popup that flies off and removes itself. Each helper builds
 * ObjectAnimators, usually inside an AnimatorSet, starts them and attaches end listeners right
 * after start() to restore alpha, set visibility, remove views or call back. The only shared state
 * is isStratDouAnimation, which showDouDong reads at the end of every cycle to decide whether to
 * run again. All of them touch Views and two create a CountDownTimer, so they belong on the UI
 * thread.
 */
package com.video.lizhi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;

public class AnimatorUtis {
    /**
     * Loop switch for showDouDong: while true, each finished shake cycle starts another; it is
     * read only when a cycle ends, so clearing it lets the running cycle finish first.
     */
    public static boolean isStratDouAnimation = false;

    /**
     * Inflates ten animation_packet views into group, then runs a 3000 ms CountDownTimer ticking
     * every 100 ms that starts at most one flight per tick, moving a child's chit_show_view by the
     * offset from startAnmView to endAnmView over 2000 ms; End.anEnd() runs when the timer
     * finishes. The children are appended on every call and are not removed here.
     */
    public static void move2(final Context context, View startAnmView, ViewGroup group, View endAnmView, final animationEnd End) {
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));
        group.addView(View.inflate(context, R.layout.animation_packet, null));

        int[] startLocation = new int[2];
        // Only the difference of the two window positions is used, so each flying view travels the
        // offset that separates the two anchors, starting from wherever it is laid out in group.
        startAnmView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        endAnmView.getLocationInWindow(endLocation);

        float startP_x = startLocation[0];
        float startP_y = startLocation[1];
        float endP_x = endLocation[0];
        float endP_y = endLocation[1];

        Logger.d("打印animatsionY---" + endP_y + "--" + startP_y + "--" + (endP_y - startP_y) + "--" + ScreenUtil.getStatusBarHeight(context));
        // millisUntilFinished counts down from about 3000 and onTick maps it to a child index with
        // l / 100 - 1. Example: l = 1050 gives 9, l = 950 gives 8, down to l = 150 giving 0, so
        // with an initially empty group the ten children launch last-first in roughly the final
        // second; earlier ticks give indices of 10 and up, l below 100 gives -1, and getChildAt
        // returns null for both, so those ticks do nothing.
        new CountDownTimer(3000, 100) {

            @Override
            public void onTick(final long l) {
                // 每 100ms 取一个子 View 开始飞行动画
                View view = group.getChildAt((int) (l / 100 - 1));
                if (null != view) {
                    view = view.findViewById(R.id.chit_show_view);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, endP_y - startP_y);
                    // Keyframes are evenly spaced in time, so X reaches four fifths of its
                    // distance at the 1000 ms midpoint while Y is only halfway; with a horizontal
                    // offset of 500, X passes 0, 400 and 500, bending the path.
                    float[] x_array = new float[]{0, (endP_x - startP_x) * 4.0f / 5.0f, endP_x - startP_x};
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", x_array);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animatorY).with(animatorX);
                    // Duration on the set applies to both child animators.
                    animatorSet.setDuration(2000);
                    animatorSet.start();

                }
            }

            @Override
            public void onFinish() {
                Logger.d("打印animatsion---------------------");
                // Fires at the 3 s mark regardless of the flights: views launched in the last
                // ticks still have most of their 2000 ms to run.
                End.anEnd();
            }
        }.start();
    }



    /**
     * Fades RootView from Alpha to endAlpha over duration ms with a 50 px horizontal slide, in
     * from the right when Alpha is 0 and out to the left otherwise.
     */
    public static void showAlphaOrScrollAnimation(final View RootView, float Alpha, float endAlpha, int duration) {
        if (RootView == null) return;

        // Visibility is treated as state: a fade-in (Alpha 0) is skipped when already VISIBLE and
        // a fade-out (Alpha 1) when already GONE; any other start value always runs.
        if (Alpha == 0 && RootView.getVisibility() == View.VISIBLE) return;
        if (Alpha == 1 && RootView.getVisibility() == View.GONE) return;
        RootView.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX;
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "alpha", Alpha, endAlpha);

        if (Alpha == 0) {
            animatorX = ObjectAnimator.ofFloat(RootView, "translationX", 50, 0);
        } else {
            animatorX = ObjectAnimator.ofFloat(RootView, "translationX", 0, -50);
        }
        // Only the alpha animator gets duration and the decelerate interpolator; the slide keeps
        // the ValueAnimator defaults of 300 ms and accelerate-decelerate, since the set has no
        // duration of its own to override it.
        animator.setDuration(duration);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(animatorX);
        animatorSet.start();
        // A fade to 0 ends by restoring alpha to 1 and setting GONE, so the next fade-in passes
        // the visibility check; translationX stays at -50 until that fade-in starts it again from
        // 50.
        if (endAlpha == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setAlpha(1f);
                    RootView.setVisibility(View.GONE);
                }
            });
        }
    }




    /**
     * Fades RootView over 350 ms using its ColorDrawable background as a shown flag: an opaque
     * white background means already shown, and a finished fade-out replaces it with fully
     * transparent white.
     */
    public static void showAlphaColor(final View RootView, float Alpha, float endAlpha) {
        RootView.setVisibility(View.VISIBLE);

        if (Alpha == 0) {
            // Only the fade-in path reads the background, and it must be a ColorDrawable: another
            // drawable type fails the cast and a null background fails on getColor.
            ColorDrawable background = (ColorDrawable) RootView.getBackground();
            int color = background.getColor();
            Logger.d("打印颜色" + color + "--" + Color.parseColor("#ffffff"));
            // Already white means a previous fade-in left it shown, so nothing animates; otherwise
            // the background is made opaque white before fading in.
            if (color == Color.parseColor("#ffffff")) return;
            RootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "alpha", Alpha, endAlpha);
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
        // A fade-out leaves visibility untouched; clearing the background and then resetting alpha
        // to 1 leaves the view visible with a transparent background, which also lets the next
        // fade-in pass the white check.
        if (endAlpha == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                                     @Override
                                     public void onAnimationEnd(Animator animation) {
                                         super.onAnimationEnd(animation);
                                         RootView.setBackgroundColor(Color.parseColor("#00ffffff"));
                                         RootView.setAlpha(1f);
                                     }
                                 }
            );
        }
    }


    /**
     * Callback for move and move2, called once when their 3000 ms timer finishes.
     */
    public interface animationEnd {
        void anEnd();
    }




    /**
     * Runs one 1500 ms shake cycle of rotation plus a squeeze-and-stretch scale, then restarts
     * itself while isStratDouAnimation is true. Returns the first cycle's set only, or null for a
     * null view; later cycles are new sets the caller never receives.
     */
    public static AnimatorSet showDouDong(View v_animation) {
        if (v_animation == null) return null;
        v_animation.setVisibility(View.VISIBLE);
        // The six rotation keyframes sit a fifth of the cycle apart: a hold at 0.5 degrees, settle
        // to 0, swing to 30 and -30, back to 0; the anticipate-overshoot interpolator lets the
        // fraction run outside 0 to 1 near both ends.
        ObjectAnimator animatorRotate = ObjectAnimator.ofFloat(v_animation, "rotation", 0.5f, 0.5f, 0f, 30f, -30f, 0f);
        ObjectAnimator animatorXY = ObjectAnimator.ofPropertyValuesHolder(v_animation, PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f), PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f));
        animatorRotate.setDuration(1500);
        animatorRotate.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorRotate).with(animatorXY);
        // Duration on the set overrides both children, so the scale also runs 1500 ms, while each
        // keeps its own interpolator.
        animatorSet.setDuration(1500);
        animatorSet.start();
        // AnimatorSet reports cancel() through onAnimationEnd as well, so cancelling the returned
        // set alone starts another cycle; clear isStratDouAnimation first to stop the loop.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isStratDouAnimation)
                    showDouDong(v_animation);
            }
        });
        return animatorSet;

    }

    public interface IAnimationEnd {
        void animationEnd();
    }

    /**
     * Same single shake cycle as showDouDong without looping; iAnimationEnd is called when the
     * cycle ends, cancel included, so it must be non-null.
     */
    public static AnimatorSet showDouDong2(View v_animation, final IAnimationEnd iAnimationEnd) {
        if (v_animation == null) return null;
        v_animation.setVisibility(View.VISIBLE);
        ObjectAnimator animatorRotate = ObjectAnimator.ofFloat(v_animation, "rotation", 0.5f, 0.5f, 0f, 30f, -30f, 0f);
        ObjectAnimator animatorXY = ObjectAnimator.ofPropertyValuesHolder(v_animation, PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f), PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f));
        animatorRotate.setDuration(1500);
        animatorRotate.setInterpolator(new AnticipateOvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorRotate).with(animatorXY);
        animatorSet.setDuration(1500);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iAnimationEnd.animationEnd();
            }
        });
        return animatorSet;

    }

    /**
     * Same flow as move2 with animation_gold children and no log on finish: ten children added per
     * call, one flight per 100 ms tick chosen by l / 100 - 1, End.anEnd() at 3000 ms.
     */
    public static void move(final Context context, View startAnmView, ViewGroup group, View endAnmView, final animationEnd End) {
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        group.addView(View.inflate(context, R.layout.animation_gold, null));
        int[] startLocation = new int[2];
        startAnmView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        endAnmView.getLocationInWindow(endLocation);

        float startP_x = startLocation[0];
        float startP_y = startLocation[1];
        float endP_x = endLocation[0];
        float endP_y = endLocation[1];

        Logger.d("打印animatsionY---" + endP_y + "--" + startP_y + "--" + (endP_y - startP_y) + "--" + ScreenUtil.getStatusBarHeight(context));
        new CountDownTimer(3000, 100) {

            @Override
            public void onTick(final long l) {
                // 每 100ms 取一个子 View 开始飞行动画
                View view = group.getChildAt((int) (l / 100 - 1));
                if (null != view) {
                    view = view.findViewById(R.id.chit_show_view);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, endP_y - startP_y);
                    float[] x_array = new float[]{0, (endP_x - startP_x) * 4.0f / 5.0f, endP_x - startP_x};
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", x_array);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animatorY).with(animatorX);
                    animatorSet.setDuration(2000);
                    animatorSet.start();

                }
            }

            @Override
            public void onFinish() {
                End.anEnd();
            }
        }.start();
    }

    /**
     * Fades RootView over a fixed 350 ms; a fade to 0 ends with alpha reset to 1 and GONE, so
     * showing the view later needs no alpha restore.
     */
    public static void showAlphaAnimation(final View RootView, float Alpha, float endAlpha) {
        RootView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "alpha", Alpha, endAlpha);
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
        if (endAlpha == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setAlpha(1f);
                    RootView.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Zoom fade in 300 ms: showing shrinks from 5x to 1x while fading in, hiding grows from 1x to
     * 5x while fading out and ends GONE.
     */
    public static void showAlphaColor(final View RootView, boolean isShow) {

        RootView.setVisibility(View.VISIBLE);
        PropertyValuesHolder alpha, scaleX, scaleY;
        if (isShow) {
            alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 5f, 1f);
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 5f, 1f);
        } else {
            alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 5f);
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 5f);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(RootView, alpha, scaleY, scaleX);
        animator.setDuration(300);
        animator.start();
        // A hide leaves alpha 0 and scale 5 on the view, so a later isShow = true call, which
        // animates from those values, is what brings it back; the show listener's VISIBLE repeats
        // what was already set.
        if (isShow) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Same as the three-argument showAlphaAnimation with the duration in ms chosen by the caller;
     * a fade to 0 ends GONE with alpha reset to 1.
     */
    public static void showAlphaAnimationGone(final View RootView, float Alpha, float endAlpha, int duration) {
        RootView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "alpha", Alpha, endAlpha);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
        if (endAlpha == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setAlpha(1f);
                    RootView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Makes group visible and bounces its first 20 children vertically with staggered durations.
     * Children are inflated only when group is empty; a group that already has children is reused
     * as it is, so repeated calls add no more.
     */
    public static void showGoldAnimation(Context context, ViewGroup group, int type, View startAnmView, View endAnmView) {

        // type 0：金币 animation_gold，其他：animation_packet
        group.setVisibility(View.VISIBLE);

        if (null == group.getChildAt(0)) {
            if (type == 0) {
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
                group.addView(View.inflate(context, R.layout.animation_gold, null));
            } else {
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
                group.addView(View.inflate(context, R.layout.animation_packet, null));
            }
        }

        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        startAnmView.getLocationInWindow(startLocation);
        endAnmView.getLocationInWindow(endLocation);

        int startP_x = startLocation[0];
        int startP_y = startLocation[1];
        int endP_x = endLocation[0];
        int endP_y = endLocation[1];

        // Expects at least 20 children and animates each child itself, not an inner view. Each
        // goes from 0 to startP_y - endP_y and back to 0, the anticipate interpolator first
        // pulling it slightly the other way; durations grow by 100 ms per index, from 300 ms for
        // child 0 to 2200 ms for child 19. Example: start at y 900 and end at y 200 give a peak
        // offset of 700 px downward.
        for (int i = 0; i < 20; i++) {


            ObjectAnimator animatorY = ObjectAnimator.ofFloat(group.getChildAt(i), "translationY", 0, startP_y - endP_y, 0);
            animatorY.setInterpolator(new AnticipateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorY);
            animatorSet.setDuration(i * 100 + 300);
            animatorSet.start();
        }
    }

    /**
     * Slides RootView vertically from startY to endY over 350 ms. A non-null end listener replaces
     * the default handling; without one, a slide that starts at 0 ends INVISIBLE and a slide from
     * any other start leaves the view visible.
     */
    public static void showScrollAnimation(final View RootView, int startY, int endY, AnimatorListenerAdapter end) {
        RootView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "translationY", startY, endY);
        animator.setDuration(350);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
        if (end != null)
            animator.addListener(end);
        else {
            if (startY == 0) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        RootView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }


    /**
     * Flies a number popup from just above RootView toward the bottom centre of the screen in 800
     * ms, then hides it and removes it from mycontainer, which must be a RelativeLayout or the
     * cast throws.
     */
    public static void slectVideoAnnimantion(View RootView, Context context, View mycontainer, int uid) {
        int[] location2 = new int[2];
        RootView.getLocationOnScreen(location2);
        int width = RootView.getWidth();
        int height = RootView.getHeight();
        // top lifts the start by three quarters of RootView's height; integer division floors
        // first, so a height of 130 gives 32 * 3 = 96, not 97.
        int left = location2[0], top = location2[1] - height / 4 * 3;
        final View inflate = View.inflate(context, R.layout.popup_select_item, null);
        TextView tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        tv_number.setText("" + uid);
        ((RelativeLayout) mycontainer).addView(inflate);

        // Screen coordinates are used as translation values, which offset the popup from where the
        // RelativeLayout lays it out. Y ends at screen height minus RootView's height and X where
        // a view as wide as RootView would be centred; only Y uses the anticipate interpolator, so
        // it first moves the other way while X follows the default curve.
        ObjectAnimator ygreate = ObjectAnimator.ofFloat(inflate, "translationY", top, ScreenUtil.getScreenHeight() - height);
        ObjectAnimator xgreate = ObjectAnimator.ofFloat(inflate, "translationX", left, ScreenUtil.getScreenWidth() / 2 - RootView.getWidth() / 2);
        xgreate.setDuration(800);
        ygreate.setDuration(800);
        ygreate.setInterpolator(new AnticipateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(ygreate).with(xgreate);
        set.start();
        // The popup lives only for the animation; cancelling the set also reaches onAnimationEnd
        // and removes it.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inflate.setVisibility(View.GONE);
                ((RelativeLayout) mycontainer).removeView(inflate);
            }
        });

    }

    /**
     * Same flight as slectVideoAnnimantion, using popup_var_select_item and a String label.
     */
    public static void slectVideoAnnimantionNew(View RootView, Context context, View mycontainer, String uid) {
        int[] location2 = new int[2];
        RootView.getLocationOnScreen(location2);
        int width = RootView.getWidth();
        int height = RootView.getHeight();
        int left = location2[0], top = location2[1] - height / 4 * 3;
        final View inflate = View.inflate(context, R.layout.popup_var_select_item, null);
        TextView tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        tv_number.setText("" + uid);
        ((RelativeLayout) mycontainer).addView(inflate);

        ObjectAnimator ygreate = ObjectAnimator.ofFloat(inflate, "translationY", top, ScreenUtil.getScreenHeight() - height);
        ObjectAnimator xgreate = ObjectAnimator.ofFloat(inflate, "translationX", left, ScreenUtil.getScreenWidth() / 2 - RootView.getWidth() / 2);
        xgreate.setDuration(800);
        ygreate.setDuration(800);
        ygreate.setInterpolator(new AnticipateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(ygreate).with(xgreate);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inflate.setVisibility(View.GONE);
                ((RelativeLayout) mycontainer).removeView(inflate);
            }
        });
    }


    /**
     * Differs from the three-argument overload by taking a duration and ending a fade to 0 with
     * INVISIBLE, which keeps the view's layout space, instead of GONE.
     */
    public static void showAlphaAnimation(final View RootView, float Alpha, float endAlpha, int duration) {
        RootView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(RootView, "alpha", Alpha, endAlpha);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
        if (endAlpha == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    RootView.setAlpha(1f);
                    RootView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


}
