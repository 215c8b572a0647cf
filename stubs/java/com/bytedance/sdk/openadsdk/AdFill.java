// Stand-in helper for the CSJ ad SDK (not served): the no-fill rule, the main-thread posting and the
// plain solid-colour views that every stand-in CSJ ad fills with.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.function.BiConsumer;

/**
 * What every stand-in CSJ ad shares. Callbacks run on the main thread, a slot with an empty code id
 * gets no fill, a video plays for VIDEO_MS and a splash counts down for SPLASH_MS.
 */
final class AdFill {
    /** CSJ's "no ad" error code. */
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no fill: empty code id";
    /** Error code of a GroMore load that got no answer from its ADN in time. */
    static final int LOAD_TIMEOUT = 4011;
    /** How long a GroMore load through a custom ADN waits for it when the app gives no timeout. */
    static final long ADN_LOAD_MS = 5000L;
    static final long VIDEO_MS = 5000L;
    static final long SPLASH_MS = 5000L;
    /** Interaction type of every stand-in ad: opens a landing page, never a download. */
    static final int INTERACTION_BROWSER = 3;
    static final int SPLASH_COLOR = Color.rgb(63, 81, 181);
    static final int VIDEO_COLOR = Color.rgb(0, 150, 136);
    static final int NATIVE_COLOR = Color.rgb(255, 152, 0);

    private AdFill() {
    }

    static boolean noFill(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static View solidView(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A solid view of the express size in dp; a height of 0 means "as high as it needs", taken as 16:9. */
    static View expressView(Context context, float widthDp, float heightDp) {
        View view = new View(context);
        view.setBackgroundColor(NATIVE_COLOR);
        int width = widthDp > 0 ? dp(context, widthDp) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = heightDp > 0 ? dp(context, heightDp) : dp(context, (widthDp > 0 ? widthDp : 360f) * 9f / 16f);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Runs r on the main thread once the view is on screen (attached to a window). */
    static void whenShown(final View view, final Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Puts a full-screen solid view over the activity's content, as a video player page would. */
    static View showFullScreen(Activity activity, int color) {
        View view = solidView(activity, color);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * One GroMore load through a custom ADN: only its first answer counts, and a load the ADN has not
     * answered after timeoutMs fails with LOAD_TIMEOUT.
     */
    static final class AdnLoad {
        private boolean answered;

        AdnLoad(long timeoutMs, BiConsumer<Integer, String> fail) {
            postDelayed(() -> {
                if (answer()) {
                    fail.accept(LOAD_TIMEOUT, "load timed out");
                }
            }, timeoutMs);
        }

        /** True for the first answer only. */
        boolean answer() {
            boolean first = !answered;
            answered = true;
            return first;
        }
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
