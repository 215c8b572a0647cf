/*
 * Drives StringResponseCallback.onResponse directly with a raw reply body and checks which hooks
 * run, and with what. The envelope's code and msg replace the HTTP status and message, and only
 * its data field reaches the hooks. Recorder logs the four hooks, which the tests expect to run in
 * the order string, json, jsonArray, array.
 */
package com.aldano.library.callback;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    /** Records each hook call as "hook:payload:code:msg". */
    private static class Recorder extends StringResponseCallback {
        /**
         * Calls are kept in the order the hooks ran, so each assert checks the order as well as
         * the values.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
            calls.add("string:" + response + ":" + code + ":" + msg);
            return false;
        }

        @Override
        public boolean onJsonResponse(JSONObject response, int code, String msg, int id, boolean fromCache) {
            calls.add("json:" + (response == null ? null : response.optInt("uid")) + ":" + code + ":" + msg);
            return false;
        }

        @Override
        public boolean onJsonArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
            calls.add("jsonArray:" + (response == null ? null : response.length()) + ":" + code);
            return false;
        }

        @Override
        public boolean onArrayResponse(JSONArray response, int code, String msg, int id, boolean fromCache) {
            calls.add("array:" + (response == null ? null : response.length()) + ":" + code);
            return false;
        }
    }

    @Test
    public void objectEnvelopeIsUnwrappedForTheStringAndJsonHooks() {
        Recorder callback = new Recorder();
        byte[] body = "{\"code\":1000,\"msg\":\"请重新登录\",\"data\":{\"uid\":42}}".getBytes(StandardCharsets.UTF_8);
        // The body is given as UTF-8 bytes with HTTP 200, yet the hooks see the envelope's 1000
        // and its msg.
        callback.onResponse(body, 200, "", 0, false);
        // Object data: the string hook gets the data's JSON text, the json hook gets the object
        // (uid 42), and both array hooks get null.
        assertEquals(List.of("string:{\"uid\":42}:1000:请重新登录", "json:42:1000:请重新登录",
                "jsonArray:null:1000", "array:null:1000"), callback.calls);
    }

    @Test
    public void arrayDataReachesBothArrayHooks() {
        Recorder callback = new Recorder();
        // Here the body is a String and comes from cache. The string hook gets "[1,2,3]", the json
        // hook gets null, and both array hooks get length 3.
        callback.onResponse("{\"code\":200,\"msg\":\"ok\",\"data\":[1,2,3]}", 200, "", 0, true);
        assertEquals(List.of("string:[1,2,3]:200:ok", "json:null:200:ok", "jsonArray:3:200", "array:3:200"),
                callback.calls);
    }

    @Test
    public void failedRequestReachesTheHooksWithNullAndTheErrorCode() {
        Recorder callback = new Recorder();
        // No body and code -1: the hooks still run, with null data and the given code and message
        // passed through unchanged.
        callback.onResponse(null, -1, "timeout", 0, false);
        assertEquals("string:null:-1:timeout", callback.calls.get(0));
        assertEquals("json:null:-1:timeout", callback.calls.get(1));
    }
}
