/*
 * Builds the two search requests, hot words and keyword results, as POSTs through HttpUtils to
 * paths under the shared base address. The singleton holds no state, so calls can come from any
 * screen in any order.
 */
package com.video.lizhi.server.api;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.cache.CacheMode;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * Search: the hot words and the results for a keyword.
 */
public class API_Search {

    private static final String HOT_LIST = "search/hot_words";                   //热搜
    private static final String SEARCH_LIST = "search/index/search";             //搜索结果

    private static volatile API_Search api;

    public static API_Search ins() {
        if (api == null) {
            synchronized (API_Search.class) {
                if (api == null) {
                    api = new API_Search();
                }
            }
        }
        return api;
    }

    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * 热搜
     */
    public void getHotList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(HOT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 搜索结果
     */
    public void getSearchList(String tag, String keyword, int page, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The keyword goes out unchanged; any trimming or rejecting of empty input is up to the
        // caller.
        params.put("keyword", keyword);
        // Not stored here, so the caller tracks which page comes next.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SEARCH_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }
}
