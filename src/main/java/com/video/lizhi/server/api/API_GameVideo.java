/*
 * Builds the requests for the video library: channel tabs, filter options and the filtered video
 * list. Each method fills a parameter map and hands it to HttpUtils as a POST to an endpoint
 * appended to the shared base address. The class holds no state beyond its lazily created
 * singleton.
 */
package com.video.lizhi.server.api;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.cache.CacheMode;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Video library: the channel tabs, the filter options and the videos matching a filter.
 */
public class API_GameVideo {

    private static final String VIDEO_TAB_LIST = "video/index/tabs";             //频道tab
    private static final String VIDEO_FILTER_LIST = "video/filter/list";         //筛选条件
    private static final String FILTER_TV_LIST = "video/filter/tvList";          //筛选结果

    private static volatile API_GameVideo api;

    public static API_GameVideo ins() {
        if (api == null) {
            synchronized (API_GameVideo.class) {
                if (api == null) {
                    api = new API_GameVideo();
                }
            }
        }
        return api;
    }

    /**
     * Endpoints are relative paths, so a new endpoint needs only a constant and a method built
     * like the ones below.
     */
    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * 频道tab
     */
    public void getVideoTabList(String tag, ResponseCallback callback) {
        // The map is empty, so the request carries no fields of its own.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_TAB_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 筛选条件
     */
    public void getVideoFilterList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_FILTER_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 筛选结果: every filter entry is sent as its own field, with the page.
     */
    public void getFilterTVList(String tag, HashMap<String, String> filter, int page, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Entries are sent under their own keys with no renaming or checks; an empty filter map
        // sends only the page.
        for (Map.Entry<String, String> e : filter.entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        // Put after the filter copy, so a filter entry named "page" is overwritten by this value.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(FILTER_TV_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }
}
