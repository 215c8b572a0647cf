/*
 * Sends task and reward requests: it fetches reward info, reports completed tasks with optional ad
 * placement data, and posts task result logs. Every request is a POST to
 * ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME plus a path, sent through
 * HttpUtils.ins().connected with an empty tag, CacheMode.DEFAULT and true. ins() holds a single
 * instance through double-checked locking on a volatile field.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.reward.AdRewardData;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

public class API_Task {
    private static volatile API_Task instance = null;

    private static final String UP_LOAD_TASK = "tripartite/integral/get_token";
    private static final String UPLOAD_TASK_LOG = "tripartite/coinlog/report";

    private static final String GET_GOLD_NUM = "tripartite/integral/reward_info";

    public static API_Task ins() {
        if (null == instance) {
            synchronized (API_Task.class) {
                if (null == instance) {
                    instance = new API_Task();
                }
            }
        }
        return instance;
    }

    /**
     * Public, unlike getRealUrl in API_TV, but it joins the strings the same way, by plain
     * concatenation.
     */
    public String getMessageRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }

    public void getTaskGoldNum(JsonResponseCallback listener) {
        HashMap<String, Object> params = new HashMap();
        // Sends an empty parameter map; the tag is the empty string here and in every other
        // request from this class.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_GOLD_NUM), "", params, CacheMode.DEFAULT, true, listener);
    }

    public void getBannerList(HashMap<String, Object> params, JsonResponseCallback listener) {
        // Posts the caller's map unchanged, to the same reward-info path that getTaskGoldNum uses.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_GOLD_NUM), "", params, CacheMode.DEFAULT, true, listener);
    }

    public void uploadTask(final String deviceId, final int taskKey, final AdRewardData rewardData, final JsonResponseCallback listener) {
        HashMap<String, Object> params = new HashMap();
        // reward_type is fixed at 1 for every task report.
        params.put("reward_type", 1);
        params.put("deviceId", deviceId);
        params.put("taskKey", taskKey);
        // taskKey 4 carries the ad placement info
        if (taskKey == 4 && rewardData != null) {
            // If rewardData is null, even with taskKey 4, these three keys are left out and only
            // reward_type, deviceId and taskKey are sent.
            params.put("position_id", rewardData.getPositionId());
            params.put("code_id", rewardData.getCodeId());
            params.put("action_type", 4);
        }
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(UP_LOAD_TASK), "", params, CacheMode.DEFAULT, true, listener);
    }

    public void uploadTaskLog(final String msg, final int code, final int isSucceed, final String uid, final String did, final String taskName, final String taskId) {
        HashMap<String, Object> params = new HashMap();
        params.put("msg", msg);
        params.put("code", code);
        params.put("isSucceed", isSucceed);
        params.put("uid", uid);
        params.put("did", did);
        params.put("taskName", taskName);
        params.put("taskId", taskId);
        // There is no listener parameter; this inline callback reads nothing and returns false for
        // every response, so the caller never learns the outcome.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(UPLOAD_TASK_LOG), "", params, CacheMode.DEFAULT, true, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int responseCode, String responseMsg, int id, boolean cached) {
                return false;
            }
        });
    }
}
