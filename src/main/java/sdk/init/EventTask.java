/*
 * Builds the report body once in the constructor: an object holding the app id, the request id and
 * the data. Posting is left to JsonPostTask.send on the shared report pool, and the URL comes from
 * UrlUtils.
 */
package sdk.init;

import com.ralvedor.core.common.utils.Config;
import com.ralvedor.core.common.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a bidding round's batch report (a JSON array with one entry per slot) under its request id.
 */
public class EventTask extends JsonPostTask {

    public EventTask(String data, String reqId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", Config.appId);
            jo.put("reqId", reqId);
            // data is parsed as a JSON array and embedded as one. Text that is not an array goes
            // in as a plain string instead, so "[1]" becomes [1] but "x" stays "x".
            try {
                jo.put("data", new JSONArray(data));
            } catch (JSONException notArray) {
                jo.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBody(jo.toString());
    }

    @Override
    public String getUrl() {
        return UrlUtils.getEventUrl();
    }

    @Override
    public String getName() {
        return "EventTask";
    }
}
