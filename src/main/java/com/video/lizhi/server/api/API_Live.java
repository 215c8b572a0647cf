/*
 * Builds the live TV requests: favouriting a channel, the channel list and one channel's play
 * information. Every call is a POST through HttpUtils to a path under the shared base address, and
 * the class keeps nothing but its singleton.
 */
package com.video.lizhi.server.api;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.cache.CacheMode;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * Live TV channels.
 */
public class API_Live {

    private static final String TV_LIVE_COLLECT = "live/tv/collect";             //收藏频道
    private static final String TV_LIVE_LIST = "live/tv/list";                   //频道列表
    private static final String TV_LIVE_INFO = "live/tv/info";                   //频道播放信息

    private static volatile API_Live api;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * check inside the lock stops two threads from both creating it.
     */
    public static API_Live ins() {
        if (api == null) {
            synchronized (API_Live.class) {
                if (api == null) {
                    api = new API_Live();
                }
            }
        }
        return api;
    }

    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * 收藏频道
     *
     * @param type 1 收藏 2 取消收藏
     */
    public void tvLiveCollect(String tag, String vid, int type, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The same channel id is also the only field of getTvLiveInfo.
        params.put("vid", vid);
        // Passed through unchecked; a value other than the two documented ones is sent as given.
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_LIVE_COLLECT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 频道列表：分类菜单及每类的频道
     */
    public void getTvList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // No fields are sent with this request.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_LIVE_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 频道播放信息
     */
    public void getTvLiveInfo(String tag, String vid, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_LIVE_INFO), tag, params, CacheMode.DEFAULT, true, callback);
    }
}
