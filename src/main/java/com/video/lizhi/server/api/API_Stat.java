package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.ResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

public class API_Stat {

    private static final  String LOGIN_REPORT = "stat/login/report";
    private static final  String VIDEO_CLICK = "stat/video/click";
    private static final  String AD_REPORT = "stat/ad/ad_report";
    private static final  String USER_UP = "stat/log/active";
    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.STAT_ADDRESS + cmdUri;
    }

    private static volatile API_Stat api;

    public static API_Stat ins() {
        if (api == null) {
            synchronized (API_Stat.class) {
                if (api == null) {
                    api = new API_Stat();
                }
            }
        }
        return api;
    }

    public void LoginReport(String t, HashMap<String,Object> params, ResponseCallback callback){
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_REPORT),
                t, params, CacheMode.DEFAULT, true, callback);
    }

    public void VideoClick(String t,ResponseCallback callback,HashMap<String,Object> params){
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_CLICK),
                t, params, CacheMode.DEFAULT, true, callback);
    }

    public void setAdReport(String t, ResponseCallback callback, HashMap<String, Object> params) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_REPORT),
                t, params, CacheMode.DEFAULT, true, callback);
    }

    public void setUserUp(String t, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_UP),
                t, params, CacheMode.DEFAULT, true, callback);
    }
}
