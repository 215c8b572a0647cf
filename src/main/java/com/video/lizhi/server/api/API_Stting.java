package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.CommonCallback;
import com.aldano.library.callback.QqCallback;
import com.aldano.library.callback.ResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

public class API_Stting {


    //common
    public static final String INDEX_APP = "index/app";                                 //首页
    public static final String COMMON_GET_QQ = "common/get_qq";                        //QQ
    public static final String VERSIONS_UPDATA = "common/get_version";                       //版本更新
    public static final String COMMON_SYSTEM_SHARE = "common/get_sys";
    public static final String BLACK_LIST = "mapi/common/blacklist";                          //黑名单
    public static final String BLACK_LIST_UPLOADING = "mapi/common/add_blacklist";                //添加黑名单
    public static final String JUBAO_LIST = "mapi/common/report_category";                       //举报分类
    public static final String REPORT_INDEX = "report/index";
    public static final String CANCEL_BLACK = "mapi/common/remove_from_blacklist";
    public static final String JUBAO_UPLOADING = "mapi/common/report";
    public static final String VIDEO_UNLOCK = "video/shortplay/unlock";                        //视频解锁
    public static final String VIDEO_INIT = "video/shortplay/init";
    public static final String UP_IMEI = "stat/log/sendImei";
    public static final String UPLOAD_PIC = "safeauth/getUploadToken";

    private static volatile API_Stting instance;

    public static API_Stting ins() {
        if (instance == null) {
            synchronized (API_Stting.class) {
                if (instance == null) {
                    instance = new API_Stting();
                }
            }
        }
        return instance;
    }

    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * 首页接口
     */
    public void applock(String t, CommonCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(INDEX_APP), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取QQ群
     */
    public void getQq(String t, QqCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(COMMON_GET_QQ), t,
                param, CacheMode.DEFAULT, true, callback);
    }


    /**
     * 版本更新接口
     */
    public void Updata(String t, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(VERSIONS_UPDATA), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取分享链接
     */
    public void getShareUrl(String t, CommonCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(COMMON_SYSTEM_SHARE), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 查看黑名单
     */
    public void getBlackList(String t, int page, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(BLACK_LIST), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 添加黑名单
     */
    public void blackListUploading(String t, String buid, CommonCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("buid", buid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(BLACK_LIST_UPLOADING), t,
                param, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 举报列表
     */
    public void getJuBaoList(String t, int type, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(JUBAO_LIST), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 举报人
     */

    public void jubaoPeople(String t, String ruid, int cid, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ruid", ruid);
        param.put("cid", cid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(JUBAO_UPLOADING), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 举报动态
     */
    public void jubaoUploading(String t, String ruid, String news_id, int cid, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("news_id", news_id);
        param.put("ruid", ruid);
        param.put("cid", cid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(JUBAO_UPLOADING), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 移除黑名单
     */
    public void cancelBlackList(String t, String buid, CommonCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("buid", buid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(CANCEL_BLACK), t,
                param, CacheMode.DEFAULT, true, callback);
    }

    public void VideoUnluck(String t, ResponseCallback callback,long videoId, int gold) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("video_id", videoId);
        param.put("number", gold);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_UNLOCK),
                t, param, CacheMode.DEFAULT, true, callback);
    }

    public void VideoInit(String t, ResponseCallback callback,long videoId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("video_id", videoId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_INIT),
                t, param, CacheMode.DEFAULT, true, callback);
    }

    public void upImei(String t, ResponseCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(UP_IMEI),
                t, param, CacheMode.DEFAULT, true, callback);
    }


}
