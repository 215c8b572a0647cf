/*
 * Wraps the app's advertising endpoints in a lazily created singleton. Each public method fills a
 * HashMap of form parameters and picks a path constant. It then hands the POST method, the full
 * URL, the caller's JSON string, the map, CacheMode.DEFAULT and the callback to
 * HttpUtils.ins().connected. Most paths are joined directly to DEFAULT_BASE_ADDRESS_GAME, while
 * getShraUrl and getSplashAD go through getRealUrl and DEFAULT_BASE_ADDRESS instead. Apart from
 * the singleton the class keeps no state, so its methods can be called in any order.
 */
package com.video.lizhi.server.api;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.ResponseCallback;
import com.aldano.library.callback.RequestCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 广告相关
 */
public class API_AD {

    private static final String SPREAD_AD = "mapi/common/get_lunbopic";
    private static final String AD_LOAD_API = "/adver/data/conf";   //获取广告配置

    private static final String SHRA_URL = "share/getShareUrl";     //获得分享文案链接
    private static final String AD_SDK = "adver/data/init";
    private static final String AD_UPLOAD = "video/ad/report";
    private static final String AD_PLAYER_UPLOAD = "video/ad/playerReport";
    private static final String AD_UPLOAD_PATH = "/adreport/adreport/report"; //上报广告路径

    private static final String AD_FX_UPLOAD = "ad/adlog/showReport";

    /**
     * Declared volatile so that, together with the double-checked lock in ins(), any thread that
     * reads a non-null value sees a fully constructed instance.
     */
    private static volatile API_AD api;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static API_AD ins() {
        if (api == null) {
            synchronized (API_AD.class) {
                if (api == null) {
                    api = new API_AD();
                }
            }
        }
        return api;
    }

    /**
     * Joins a relative path to DEFAULT_BASE_ADDRESS by plain concatenation with no slash added, so
     * SHRA_URL becomes DEFAULT_BASE_ADDRESS followed directly by "share/getShareUrl".
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }


    public void adSDK(String jsonData, ResponseCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // The parameter map stays empty, so jsonData carries the whole request content here.
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_SDK, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }
    public void adUpLoadpath(String ads, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // Unlike the other methods, the body string is empty and the ad data travels only as the
        // single "ads" form parameter.
        postParams.put("ads", ads);
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_UPLOAD_PATH, "", postParams, CacheMode.DEFAULT, true, response);
    }

    /**
     * 广告上报
     *
     * @param callBackType 1 展示 2 点击
     */
    public void hlAdUpload(String jsonData, int callBackType, ResponseCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // Only 1 and 2 add a flag, each set to 1. Any other value sends jsonData alone, with
        // neither show nor click present.
        if (callBackType == 1) {
            postParams.put("show", 1);
        } else if (callBackType == 2) {
            postParams.put("click", 1);
        }
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_UPLOAD, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    /**
     * Uses the same show/click mapping as hlAdUpload but posts to the player report path instead
     * of the video ad report path.
     */
    public void hlAdPlayerUpload(String jsonData, int callBackType, ResponseCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        if (callBackType == 1) {
            postParams.put("show", 1);
        } else if (callBackType == 2) {
            postParams.put("click", 1);
        }
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_PLAYER_UPLOAD, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    public void fxAdUpload(String jsonData, int callBackType, String index, MediationAdEcpmInfo showAd, ResponseCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // Values 1 to 5 each add exactly one flag set to 1; for example, 4 adds
        // advertiser_request_success=1. Other values add no flag, yet index, slot id and eCPM are
        // still sent.
        if (callBackType == 1) {
            postParams.put("show", 1);
        } else if (callBackType == 2) {
            postParams.put("click", 1);
        } else if (callBackType == 3) {
            postParams.put("request", 1);
        } else if (callBackType == 4) {
            postParams.put("advertiser_request_success", 1);
        } else if (callBackType == 5) {
            postParams.put("advertiser_request_failed", 1);
        }
        // String concatenation turns a null index into the text "null" rather than dropping the
        // key.
        postParams.put("index", "" + index);
        // showAd must be non-null, because its slot id and eCPM are read unconditionally. Both are
        // sent as strings.
        postParams.put("child_code_id", "" + showAd.getSlotId());
        postParams.put("ecpm", "" + showAd.getEcpm());
        // Logs the finished parameter map, including slot id and eCPM, before the request is
        // handed to HttpUtils.
        Logger.log("第三方广告上报:" + postParams.toString());
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_FX_UPLOAD, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    /**
     * Overload without mediation info: same flag mapping and index as above, but with no
     * child_code_id or ecpm keys.
     */
    public void fxAdUpload(String jsonData, int callBackType, String index, ResponseCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        if (callBackType == 1) {
            postParams.put("show", 1);
        } else if (callBackType == 2) {
            postParams.put("click", 1);
        } else if (callBackType == 3) {
            postParams.put("request", 1);
        } else if (callBackType == 4) {
            postParams.put("advertiser_request_success", 1);
        } else if (callBackType == 5) {
            postParams.put("advertiser_request_failed", 1);
        }
        postParams.put("index", "" + index);
        Logger.log("第三方广告上报:" + postParams.toString());
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_FX_UPLOAD, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    //获得广告配置
    public void getAD_API(String jsonData, int type, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // The integer type is the only form parameter, and it is sent alongside jsonData.
        postParams.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + AD_LOAD_API, jsonData, postParams, CacheMode.DEFAULT, true, response);
    }

    /**
     * 获得分享文案链接
     */
    public void getShraUrl(String jsonData, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // The map is empty, so only jsonData goes to the share endpoint on DEFAULT_BASE_ADDRESS.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SHRA_URL), jsonData, postParams, CacheMode.DEFAULT, true, response);
    }


    /**
     * 获得开屏广告
     */
    public void getSplashAD(String jsonData, int userLogin, RequestCallback response) {
        HashMap<String, Object> postParams = new HashMap<>();
        // The body is jsonData alone. This method joins the AD_SDK path to DEFAULT_BASE_ADDRESS,
        // whereas adSDK joins the same path to DEFAULT_BASE_ADDRESS_GAME.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_SDK), jsonData, postParams, CacheMode.DEFAULT, true, response);
    }


}
