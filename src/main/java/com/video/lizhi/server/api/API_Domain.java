/*
 * Posts usage and ad statistics to the host STAT_ADDRESS_NEW through HttpUtils, with one method
 * per report path. Most methods forward a parameter map built by the caller without adding keys.
 * upLoadUserClick instead builds its own map from three values, and setUserUp sends an empty one.
 * Every request uses POST, CacheMode.DEFAULT and the caller's JSON string. No state is kept beyond
 * the lazily created singleton, so reports may be sent in any order.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.RequestCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 数据上报
 */
public class API_Domain {

    /**
     * Relative report paths, each appended to STAT_ADDRESS_NEW by getRealUrl; for example,
     * LOGIN_REPORT becomes STAT_ADDRESS_NEW followed directly by "action/login/login".
     */
    private static final String LOGIN_REPORT = "action/login/login";//登录上报
    private static final String USE_TIME = "action/app/usetime";//活跃时间上报
    private static final String PAGE_CLICK = "action/page/click";//页面点击上报
    private static final String APP_OPEN = "action/app/open";//APP打开上报
    private static final String APP_EXIT = "action/app/exit";//APP退出上报
    private static final String PLAY_CLICK = "video/play/play"; //播放上报
    private static final String PLAY_TIME = "video/play/playtime"; //播放时长上报


    private static final String AD_AD_REPORT = "ad/ad/report";//开屏广告上报
    /**
     * Same relative path as API_AD's video ad report, but here it is joined to the stats host
     * rather than the game host.
     */
    private static final String VIDEO_AD_REPORT = "video/ad/report";//视频广告上报
    private static final String UP_LOAD_USER_CLICK = "reward/unlock/report";//奖励解锁上报
    private static final String UP_LOAD_INCENTIVE_VIDEO = "reward/ad/report";//激励视频上报
    private static final String USER_UP = "active/active";//激活上报

    //解锁
    private static final String UNLOCK_CLICK = "video/unlock/click";
    //解锁
    private static final String UNLOCK_UNLOCK = "video/unlock/unlock";



    /**
     * volatile together with the double-checked lock in ins() means every thread gets the same
     * fully built instance.
     */
    private static volatile API_Domain api;

    public static API_Domain ins() {
        if (api == null) {
            synchronized (API_Domain.class) {
                if (api == null) {
                    api = new API_Domain();
                }
            }
        }
        return api;
    }

    /**
     * Public, so other code can also form full stats URLs from a relative path by plain
     * concatenation.
     */
    public String getRealUrl(String url) {
        return ServerAddressManager.STAT_ADDRESS_NEW + url;
    }

    public void appExitUp(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        // The params map goes to HttpUtils as given; this method adds no keys to it.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_EXIT), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void appOpenUp(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_OPEN), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void loginReport(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_REPORT), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void pageClick(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PAGE_CLICK), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void playClick(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PLAY_CLICK), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void playTime(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PLAY_TIME), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void splashAdReport(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_AD_REPORT), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void upLoadUserClick(String jsonData, int splRewardType, double wechatMoney, double redenvelopeMoney, RequestCallback response) {
        HashMap<String, Object> params = new HashMap<>();
        // Builds its own map: type is an int, and the two amounts are sent as doubles, so 0.3 and
        // 1.5 go out as those numeric values.
        params.put("type", splRewardType);
        params.put("wechat_money", wechatMoney);
        params.put("redenvelope_money", redenvelopeMoney);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UP_LOAD_USER_CLICK), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void upLoadUserVideo(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UP_LOAD_INCENTIVE_VIDEO), jsonData, params, CacheMode.DEFAULT, true, response);
    }

    public void setUserUp(String jsonData, RequestCallback response) {
        // The map is empty, so the activation report carries only jsonData.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_UP), jsonData, params, CacheMode.DEFAULT, true, response);
    }
    public void videoAdReport(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_AD_REPORT), jsonData, params, CacheMode.DEFAULT, true, response);
    }
    public void useTime(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USE_TIME), jsonData, params, CacheMode.DEFAULT, true, response);
    }
    /**
     * unlockClick and unlockUnlock follow the same forward-the-map pattern on two separate unlock
     * paths.
     */
    public void unlockClick(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UNLOCK_CLICK), jsonData, params, CacheMode.DEFAULT, true, response);
    }
    public void unlockUnlock(String jsonData, HashMap<String, Object> params, RequestCallback response) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UNLOCK_UNLOCK), jsonData, params, CacheMode.DEFAULT, true, response);
    }
}
