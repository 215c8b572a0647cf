/*
 * Acts as the process-wide entry point for reporting. Each report method builds one ReportTask or
 * EventTask and sends it at once, and events without a slot or an event type are skipped. The
 * class also holds session, request, video, impression, click and splash identifiers, and each
 * renew method replaces its identifier with a fresh random UUID.
 */
package sdk.init;

import android.text.TextUtils;

import java.util.UUID;

public class AdReporter {

    private static AdReporter instance;

    /**
     * Every id stays "" until its renew method runs; for example, getSplashId returns "" before
     * renewSplashId is called.
     */
    private String sessionId = "", requestId = "", videoId = "", impressionId = "", clickId = "", splashId = "";

    private AdReporter() {}

    public static AdReporter getInstance() {

        // Creates the instance lazily. The second null check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    public void reportAction(AdSlot2 adSlot, String eventType, String eventName, String ext) {
        // A null slot is dropped silently; only reportEvent works without a slot.
        if (adSlot != null) {
            ReportTask task = new ReportTask(adSlot, eventType, eventName, ext, "");
            task.send();
        }
    }

    public void renewRequestId() {
        requestId = UUID.randomUUID().toString();
    }

    public void renewImpressionId() {
        impressionId = UUID.randomUUID().toString();
    }

    public void renewClickId() {
        clickId = UUID.randomUUID().toString();
    }

    public void renewSplashId() {
        splashId = UUID.randomUUID().toString();
    }

    public String getSplashId() {
        return splashId;
    }

    public void reportWithCallback(AdSlot2 adSlot, String eventType, String eventName, String ext, final ReportCallback callback) {
        if (adSlot != null) {
            ReportTask task = new ReportTask(adSlot, eventType, eventName, ext, "");
            task.send();
            // Wraps the caller's ReportCallback in an InitCallback that forwards success and
            // error. Because of the null checks, a null ReportCallback is allowed.
            task.setCallback(new InitCallback() {
                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }


    public void reportWithExtra(AdSlot2 adSlot, String eventType, String eventName, String ext, String extra) {
        if (adSlot != null) {
            ReportTask task = new ReportTask(adSlot, eventType, eventName, ext, extra);
            task.send();
        }
    }

    public void reportEvent(String eventType, String ext) {
        // TextUtils.isEmpty is true for both null and "", so neither one sends an event.
        if (!TextUtils.isEmpty(eventType)) {
            EventTask task = new EventTask(eventType, ext);
            task.send();
        }
    }

    public void renewVideoId() {
        videoId = UUID.randomUUID().toString();
    }

    public void renewSessionId() {
        sessionId = UUID.randomUUID().toString();
    }
}
