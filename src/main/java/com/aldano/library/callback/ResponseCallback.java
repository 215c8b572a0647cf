/*
 * Every callback class in this package descends from this one, so onResponse is the single place a
 * reply is decoded. Each hook gets the same code, message, id and cache flag.
 */
package com.aldano.library.callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

/**
 * Root of the response callbacks. The network layer calls onPreRequest before a request and
 * onResponse with the reply body (bytes or text) and its HTTP code, or with a null body and an
 * error code when the request failed. onResponse unwraps the server's {code, msg, data} envelope
 * and hands data to every hook: as text, as a JSON object and as a JSON array (null where data is
 * not of that kind). Subclasses override the hooks they read.
 */
public abstract class ResponseCallback {

    public void onPreRequest() {
    }

    public boolean onResponse(Object response, int code, String msg, int id, boolean fromCache) {
        // Byte bodies are decoded as UTF-8; any other non-null body uses its toString.
        String body = response instanceof byte[] ? new String((byte[]) response, StandardCharsets.UTF_8)
                : response == null ? null : response.toString();
        Object data = body;
        if (body != null) {
            try {
                Object value = new JSONTokener(body).nextValue();
                // Only a JSON object with a code key counts as the envelope. Its code and msg
                // replace the passed ones when present, and missing or JSON null data becomes
                // null. For {"code":0,"msg":"ok","data":[1,2]} the hooks get code 0, msg ok and
                // the array [1,2].
                if (value instanceof JSONObject && ((JSONObject) value).has("code")) {
                    JSONObject envelope = (JSONObject) value;
                    code = envelope.optInt("code", code);
                    msg = envelope.optString("msg", msg);
                    data = envelope.isNull("data") ? null : envelope.opt("data");
                } else {
                    // Any other JSON value, such as a bare array or number, is passed on as the
                    // data itself.
                    data = value;
                }
            } catch (JSONException e) {
                // Text that is not JSON stays string data, so only onStringResponse gets a
                // non-null value.
                data = body;
            }
        }
        // The four hooks run in this order on every reply, failures included, and their return
        // values are ignored.
        onStringResponse(data == null ? null : data.toString(), code, msg, id, fromCache);
        onJsonResponse(data instanceof JSONObject ? (JSONObject) data : null, code, msg, id, fromCache);
        JSONArray array = data instanceof JSONArray ? (JSONArray) data : null;
        onJsonArrayResponse(array, code, msg, id, fromCache);
        onArrayResponse(array, code, msg, id, fromCache);
        return false;
    }

    public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
        return false;
    }

    public boolean onJsonResponse(JSONObject response, int code, String msg, int id, boolean fromCache) {
        return false;
    }

    public boolean onJsonArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
        return false;
    }

    public boolean onArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
        return false;
    }
}
