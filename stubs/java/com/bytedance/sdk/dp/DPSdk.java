// Stand-in for the short-drama content SDK's entry point (not served): starts by reading its dramas from the
// data file (system property "lizhi.dp.data", default stubs/dp/dramas.json), on the main thread. No network.
package com.bytedance.sdk.dp;

import android.content.Context;

import java.io.IOException;

public class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    private static volatile boolean initialized;
    private static volatile boolean started;
    private static final IDPWidgetFactory FACTORY = new DramaFactory();

    /** The settings file names the app's SDK account; the stand-in has none to read. */
    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        initialized = true;
    }

    public static void start(final StartListener listener) {
        DramaLibrary.post(() -> {
            if (!initialized) {
                listener.onStartComplete(false, "init has not been called");
                return;
            }
            try {
                DramaLibrary.load();
                started = true;
                listener.onStartComplete(true, "success");
            } catch (IOException e) {
                listener.onStartComplete(false, e.getMessage());
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
