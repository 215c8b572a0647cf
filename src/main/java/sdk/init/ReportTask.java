/*
 * Builds one event body in the constructor from the slot's ids and bid price plus the given type,
 * event, request id and extra, stamped with the current time. It registers itself as its own
 * HttpTask listener, so the reply reaches onResponse or onError. The class also owns the lazily
 * made thread pool that every JsonPostTask report shares.
 */
package sdk.init;

import com.ralvedor.core.base.AbstractTask;
import com.ralvedor.core.base.ThreadPool;
import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.core.common.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * POSTs one event of a slot (imp, click, video_start, video_complete, error) as JSON to the
 * report address. An HTTP 200 reply counts as success; the callback, if set, hears the outcome.
 */
public class ReportTask extends JsonPostTask implements AbstractTask.Listener {

    /**
     * Shared by every JsonPostTask and made on first use by pool().
     */
    private static ThreadPool pool;

    /**
     * volatile, so a callback set from one thread is seen by the pool thread that delivers the
     * reply.
     */
    private volatile InitCallback callback;

    public ReportTask(AdSlot2 slot, String type, String event, String reqId, String extra) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", Config.appId);
            jo.put("type", type);
            jo.put("event", event);
            jo.put("slotId", slot.slotId);
            jo.put("adAppId", slot.adAppId);
            jo.put("adSlotId", slot.adSlotId);
            jo.put("adFrom", slot.adFrom);
            // The price is the slot's bid price when the task is built, not when it is sent.
            jo.put("price", slot.bidPrice);
            jo.put("reqId", reqId);
            jo.put("extra", extra);
            jo.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBody(jo.toString());
        setListener(this);
    }

    /**
     * synchronized, so two first callers on different threads cannot each create a pool.
     */
    static synchronized ThreadPool pool() {
        if (pool == null) {
            pool = new ThreadPool(ScreenUtils.getContext(), ThreadPool.threadCount);
        }
        return pool;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getUrl() {
        return UrlUtils.getReportUrl();
    }

    @Override
    public String getName() {
        return "ReportTask";
    }

    @Override
    public void onResponse(int code, Object result) {
        // Reads the field once, so a setCallback racing with the reply cannot swap it between the
        // null check and the call.
        InitCallback cb = callback;
        // Only exactly 200 counts as success; 201, 204 and every other code go to onError.
        if (code == HttpURLConnection.HTTP_OK) {
            if (cb != null) cb.onSuccess();
        } else {
            Logger.error("report failed: " + code);
            if (cb != null) cb.onError();
        }
    }

    @Override
    public void onError(int code, String message) {
        // Transport failures reach the callback as onError too, but without the log line a bad
        // status gets.
        InitCallback cb = callback;
        if (cb != null) cb.onError();
    }
}
