/*
 * Provides two image animations. startQuickAnim builds a set that moves an ImageView between its
 * own spot and a point near another view, then hands the set to a callback. The method never
 * starts that set itself, so with a null callback nothing plays. startQuickAnimlock runs a
 * one-second timer that, on each tick, inflates a full-screen overlay into the start view's parent
 * and flies two of its children across the screen. When the timer finishes, it hides the two start
 * views.
 */
package com.video.lizhi.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldano.library.util.DensityUtil;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;

public class QuickAnimUtils {


    public static void startQuickAnim(final ImageView startView, ImageView endView, final AnimCallBack callBack) {

        if (startView != null && endView != null) {
            int[] location = new int[2];
            // The target is read in screen coordinates, shifted by 6dp on each axis, and moved into
            // the parent's coordinates to match getX/getY, which are relative to the parent.
            endView.getLocationOnScreen(location);
            int[] startLocation = new int[2];
            startView.getLocationOnScreen(startLocation);

            float startLeft = location[0];
            float startTop = location[1];

            float left = startView.getX();
            float top = startView.getY();
            int dis = 6;

            // The target's screen position minus the start view's screen position gives the offset
            // between them, and adding getX turns it into the parent's coordinates. For example, a
            // target at screen x 500, a start view at screen x 300 with getX 100, and 6dp equal to
            // 12px give 500 - 300 + 100 + 12 = 312.
            startLeft = startLeft - startLocation[0] + left + DensityUtil.dip2px((float) dis, GameVideoApplication.instance);
            startTop = startTop - startLocation[1] + top + DensityUtil.dip2px((float) dis, GameVideoApplication.instance);

            // x、y 两个方向同时在当前位置与目标位置之间往返移动
            ObjectAnimator translationLeft = ObjectAnimator.ofFloat(startView, "x", left, startLeft);
            // Each axis runs 100ms and repeats 10 times, so 11 passes take about 1.1s. Both axes
            // use the same timing, so they stay in step.
            translationLeft.setDuration(100);
            translationLeft.setRepeatCount(10);

            ObjectAnimator translationTop = ObjectAnimator.ofFloat(startView, "y", top, startTop);
            translationTop.setDuration(100);
            translationTop.setRepeatCount(10);

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationLeft, translationTop);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animating x and y leaves a translation offset behind. Setting translation
                    // back to 0 puts the view back at its laid-out position before the callback
                    // runs.
                    startView.setTranslationX(0);
                    startView.setTranslationY(0);
                    if (callBack != null) {
                        callBack.end(animatorSet);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The caller gets the set before it plays and is expected to start it.
            if (callBack != null) {
                callBack.start(animatorSet);
            }
        }
    }

    public static   void startQuickAnimlock(ImageView leftAnimastionstart,ImageView leftAnimastionsend,ImageView rightAnimastionstart,ImageView rightAnimastionsend) throws Exception {

        if (leftAnimastionstart != null &&leftAnimastionsend!=null&&rightAnimastionstart!=null&&rightAnimastionsend!=null ) {
            // Every overlay is added to, and later removed from, this parent, so the start view
            // must sit inside a ViewGroup.
            final ViewGroup  parent=(ViewGroup)leftAnimastionstart.getParent();

            // The timer fires onTick about every 100ms over 1000ms, so roughly ten overlays are
            // created. Each one lives 1500ms, so several are on screen at once.
            CountDownTimer countDownTimer = new CountDownTimer(1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // The layout is inflated with no root, so it has no LayoutParams until addView
                    // gives it some. That is why the width and height are set only after addView.
                    View animastionlayout= View.inflate(leftAnimastionstart.getContext(), R.layout.succeed_animastion_layout,null);
                    View faimangli=  animastionlayout.findViewById(R.id.fapai_im);
                    View leftview=  animastionlayout.findViewById(R.id.iv_right);
                   parent.addView(animastionlayout);
                    animastionlayout.getLayoutParams().width = ScreenUtil.getScreenWidth();
                    animastionlayout.getLayoutParams().height = ScreenUtil.getScreenHeight();

                    int[] animatsend=new int[2];
                    leftAnimastionsend.getLocationOnScreen(animatsend);
                    float startx=animatsend[0];
                    float starty=animatsend[1];

                    int[] animatleftstrat=new int[2];
                    leftAnimastionstart.getLocationOnScreen(animatleftstrat);
                    float endx=animatleftstrat[0];
                    float endy=animatleftstrat[1];

                    int[] rightanimatstart=new int[2];
                    rightAnimastionstart.getLocationOnScreen(rightanimatstart);
                    float  rightanimatstartX=rightanimatstart[0];
                    float  rightanimatstartY=rightanimatstart[1];

                    int[] rightanimatsend=new int[2];
                    rightAnimastionsend.getLocationOnScreen(rightanimatsend);
                    float  rightanimatsendY=rightanimatsend[1];
                    float  rightanimatsendX=rightanimatsend[0];


                    // The deltas are screen-position differences. If leftAnimastionsend is at
                    // screen x 800 and leftAnimastionstart is at 200, fapai_im moves by 0 to
                    // 600px. The view with id iv_right uses the right-hand pair the same way.
                    ObjectAnimator leftXtranslationLeft = ObjectAnimator.ofFloat(faimangli, "translationX", 0,(startx-endx) );
                    ObjectAnimator leftYtranslationLeft = ObjectAnimator.ofFloat(faimangli, "translationY", 0, (starty-endy) );
                    ObjectAnimator rightXleftview = ObjectAnimator.ofFloat(leftview, "translationX", 0, (rightanimatsendX-rightanimatstartX) );
                    ObjectAnimator rightYleftview = ObjectAnimator.ofFloat(leftview, "translationY", 0, (rightanimatsendY-rightanimatstartY));
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(leftXtranslationLeft,leftYtranslationLeft,rightXleftview ,rightYleftview);
                    // The set's duration applies to all four animators and overrides their own
                    // durations.
                    animatorSet.setDuration(1500);
                    animatorSet.start();
                    // The listener is attached right after start(), but onAnimationEnd still fires
                    // 1500ms later. It removes this tick's overlay, so overlays do not pile up in
                    // the parent.
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            parent.removeView(animastionlayout);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    });

                }
                @Override
                public void onFinish() {
                    // This runs after about one second, while overlays from the last ticks are
                    // still moving for up to 1.5s more.
                    leftAnimastionstart.setVisibility(View.INVISIBLE);
                    rightAnimastionstart.setVisibility(View.INVISIBLE);

                }
            };
            countDownTimer.start();


        }
    }




    /**
     * start receives the finished but unstarted set, and end receives the same set once it has
     * played through.
     */
    public interface AnimCallBack {

        void start(AnimatorSet animatorSet);

        void end(AnimatorSet animatorSet);
    }
}
