/*
 * Resolves a play address in two steps. getHostLocation fetches a page directly from its own host
 * with caller-chosen headers and hands the raw text back. getHostLeShiList then posts that text,
 * with the source details, to the app server's parse endpoint. The class is a lazily created
 * singleton with no other state, so both calls can be made through ins from anywhere.
 */
package com.video.lizhi.server.api;

import android.text.TextUtils;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Play-source resolution: fetch a source page straight from its host, then let the server parse
 * what came back into a playable address.
 */
public class API_Flvcd {

    private static final String HOST_LIST = "video/cpplay/hostList";             //解析播放地址

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile API_Flvcd api;

    public static API_Flvcd ins() {
        if (api == null) {
            synchronized (API_Flvcd.class) {
                if (api == null) {
                    api = new API_Flvcd();
                }
            }
        }
        return api;
    }

    /**
     * Relative endpoints are appended to the app server's base address; getHostLocation takes a
     * full address and does not use this.
     */
    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * Fetches url from its own host: a POST of json when json is given, otherwise a GET with
     * params. header is a JSON object of request headers; the callback gets the raw reply text.
     */
    public void getHostLocation(String tag, HashMap<String, Object> params, String json, String url, String header,
                                final ResponseCallback callback) {
        HttpHeaders headers = new HttpHeaders();
        // Each key of the header JSON becomes one request header, with its value as text:
        // {"Referer":"x"} sends Referer: x. A string that fails to parse is logged, and the
        // request still goes out with whatever headers were read before the failure.
        if (!TextUtils.isEmpty(header)) {
            try {
                JSONObject object = new JSONObject(header);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    headers.put(key, object.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Adapts OkGo's callback to ResponseCallback. Start maps to onPreRequest, success passes
        // the body and the status code, and failure passes a null body with the status code, so
        // callers tell the two cases apart by the body.
        StringCallback forward = new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                callback.onPreRequest();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onStringResponse(response.body(), response.code(), "", 0, false);
            }

            @Override
            public void onError(Response<String> response) {
                callback.onStringResponse(null, response.code(), "", 0, false);
            }
        };
        // A non-empty json string wins, and params is then not read. Otherwise params become query
        // values, each turned into text with String.valueOf, so a null value goes out as "null".
        if (!TextUtils.isEmpty(json)) {
            // The tag lets OkGo cancel every request that shares it, for example when the screen
            // that started the request closes.
            OkGo.<String>post(url).headers(headers).upJson(json).tag(tag).execute(forward);
        } else {
            HttpParams httpParams = new HttpParams();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                httpParams.put(e.getKey(), String.valueOf(e.getValue()));
            }
            OkGo.<String>get(url).headers(headers).params(httpParams).tag(tag).execute(forward);
        }
    }

    /**
     * 解析播放地址: sends the fetched page to the server, which answers with the formats found in
     * it.
     */
    public void getHostLeShiList(String tag, String url, String format, String password, String content, int cp_id,
                                 String site, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("format", format);
        params.put("password", password);
        params.put("content", content);
        params.put("cp_id", cp_id);
        params.put("site", site);
        // Goes through the shared HttpUtils path like the other server requests, unlike the direct
        // fetch in getHostLocation.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(HOST_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }
}
