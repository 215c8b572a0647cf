// Stand-in helper shared by the GDT, Kuaishou and Baidu ad SDK stand-ins: their own colour of fill
// view; the fill rule, price, posting and exposure are AdFill's, shared with the other stand-ins.
// No network.
package stub.ads.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.misc.AdFill;

public final class StandInAd {

    /** The colour of every stand-in ad view. */
    public static final int COLOR = Color.rgb(0x3C, 0xB3, 0x71);

    private StandInAd() {
    }

    /** An ad fills when its code/slot id is not empty; an empty id reports no fill. */
    public static boolean fills(String id) {
        return AdFill.fills(id);
    }

    /** The eCPM (in cents) a filled ad starts with: the setting stub.ad.price, 100 when unset. */
    public static int price() {
        return AdFill.price();
    }

    /** Runs each step in turn on the main thread, one message apart, as SDK callbacks arrive. */
    public static void post(Runnable... steps) {
        AdFill.post(steps);
    }

    /** A plain solid-colour view that fills its parent. */
    public static View view(Context context) {
        View view = new View(context);
        view.setBackgroundColor(COLOR);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Runs shown on the main thread once view is attached to a window (at the next message if it
     * already is), the way an SDK reports an exposure once its view is on screen. Runs at most once.
     */
    public static void whenShown(View view, Runnable shown) {
        AdFill.whenShown(view, shown);
    }

    /** Puts a full-screen fill over the activity's content, as a full-screen ad would; null if none. */
    public static View cover(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View view = view(context);
        content.addView(view);
        return view;
    }

    /** Takes a fill off the screen again. */
    public static void remove(View view) {
        AdFill.uncover(view);
    }
}
