// Stand-in helper shared by the small ad SDK stand-ins (Huawei, JD, Sigmob, Ubix, halomobi, iFLYTEK,
// Qa): the fill view, the main-thread posting and the fill rule. No network: an ad "fills" with a
// plain solid-colour view whenever its code/slot id is not empty.
package stub.ads.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class AdFill {

    /** The colour of every stand-in ad view. */
    public static final int COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;

    private AdFill() {
    }

    /** An ad fills when its code/slot id is not empty; an empty id reports no fill. */
    public static boolean fills(String id) {
        return id != null && id.trim().length() > 0;
    }

    /** The eCPM (in cents) a filled ad bids: the setting stub.ad.price, 100 when unset. */
    public static int price() {
        return Integer.getInteger("stub.ad.price", 100);
    }

    /** Runs each step in turn on the main thread, one message apart, as SDK callbacks arrive. */
    public static void post(final Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    public static void log(String sdk, String msg) {
        Log.d("AdStandIn", sdk + ": " + msg);
    }

    /** A plain solid-colour view that fills its parent. */
    public static View view(Context context) {
        View view = new View(context);
        view.setBackgroundColor(COLOR);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A frame holding one solid-colour view, for SDKs that hand out a ViewGroup. */
    public static FrameLayout frame(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(view(context));
        return frame;
    }

    /**
     * Runs shown on the main thread once view is attached to a window (right away if it already
     * is), the way an SDK reports an exposure once its view is on screen. Runs at most once.
     */
    public static void whenShown(final View view, final Runnable shown) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (view.isAttachedToWindow()) {
                    shown.run();
                    return;
                }
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        MAIN.post(shown);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        });
    }

    /** Puts a full-screen fill over the activity's content, as a full-screen ad would; null if none. */
    public static View cover(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View view = view(activity);
        content.addView(view);
        return view;
    }

    /** Takes a fill made by cover off the screen again. */
    public static void uncover(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Follows the resumed activity, for SDKs whose show call takes no Activity. */
    public static void track(Context context) {
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        if (context instanceof Activity) {
            resumed = new WeakReference<>((Activity) context);
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumed = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (resumed.get() == activity) {
                            resumed = new WeakReference<>(null);
                        }
                    }
                });
    }

    /** The last resumed activity seen since track, or null. */
    public static Activity resumedActivity() {
        return resumed.get();
    }
}
