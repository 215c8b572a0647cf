/*
 * Sends activity-related reports as POSTs through HttpUtils. Each method puts its own form
 * parameters beside the caller's JSON string and joins its path to DEFAULT_BASE_ADDRESS_GAME
 * through getRealUrl. The lazily created singleton is the only state.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.RequestCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 活动相关
 */
public class API_Activity {

    private static final String ACTIVITY_CHECK = "video/activity/check";   //活动检查
    private static final String VIDEO_COMPLETE = "video/activity/complete";   //视频看完
    private static final String AD_CLICK = "video/ad/click";   //广告点击上报

    /**
     * volatile plus the double-checked lock in ins() keeps one fully built instance shared across
     * threads.
     */
    private static volatile API_Activity api;

    public static API_Activity ins() {
        if (api == null) {
            synchronized (API_Activity.class) {
                if (api == null) {
                    api = new API_Activity();
                }
            }
        }
        return api;
    }

    /**
     * Uses the game base address, unlike API_AD's getRealUrl, which uses DEFAULT_BASE_ADDRESS.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }


    /**
     * 活动检查
     */
    public void ActivityCheck(String jsonData, long vid, int position, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // ActivityCheck and VideoComplete send the same video_id and number keys and differ only
        // in the path.
        postParams.put("video_id", vid);
        postParams.put("number", position);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ACTIVITY_CHECK), jsonData, postParams, CacheMode.DEFAULT, true, response);
    }
    /**
     * 广告点击上报
     */
    public void VideoAdClick(String jsonData, String position_id,String code_id, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("position_id", position_id);
        postParams.put("code_id", code_id);
        // action_type is fixed at 4 for every click report, while position_id and code_id are
        // passed from the caller unchanged.
        postParams.put("action_type", 4);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_CLICK), jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    /**
     * 视频看完上报
     */
    public void VideoComplete(String jsonData, long vid, int position, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("video_id", vid);
        postParams.put("number", position);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_COMPLETE), jsonData, postParams, CacheMode.DEFAULT, true, response);
    }


}
