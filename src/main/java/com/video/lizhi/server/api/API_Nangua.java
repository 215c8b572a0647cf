package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.NanguaCallback;
import com.aldano.library.util.KeyUtil;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.SignRequestParams;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.test.utils.EncryptUtils;
import com.video.test.utils.ParamEncryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class API_Nangua {

    private static final  String PHONE_TYPE = "phone_type";
    private static final  String AD_VERSION = "ad_version";
    private static final  String APP_ID = "app_id";
    private static final  String VERSIONS_CODE = "versions_code";
    private static final  String TOKEN_ID = "token_id";
    private static final  String TOKEN = "token";
    private static final  String TOKEN_VALUE = "no";
    private static final  String REQUEST_KEY = "request_key";

    private static final  String NEW_KEY = "new_key";
    private static final  String RECOMMEND = "recommend";
    private static final  String MOBILE_TIME = "mobile_time";
    private static final  String MOBILE_T = "t";
    private static final  String MOBILE_S = "s";
    private static final  String MOBILE_KEY = "mobile_key";
    private static final  String VOD_ID = "vod_id";
    private static final  String NG_BASE_URL = "ng_base_url";
    private static final  String NG_API_TOKEN = "ng_api_token";
    private static final  String NG_API_TOKEN_ID = "ng_api_token_id";
    private static final  String NG_PHONE_TYPE = "ng_phone_type";

    private static volatile API_Nangua api;

    private API_Nangua() {
    }

    public static API_Nangua ins() {
        if (api == null) {
            synchronized (API_Nangua.class) {
                if (api == null) {
                    api = new API_Nangua();
                }
            }
        }
        return api;
    }

    /**
     * 打印十六进制
     */
    public static String byte2hex(byte[] b) {
        String ret = "";
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            sTemp = Integer.toHexString(0xFF & b[i]);
            if (sTemp.length() == 1) {
                ret += "0" + sTemp;
            } else {
                ret += sTemp;
            }
        }
        return ret;
    }

    private String concatUrl(String uri) {
        return PreferenceHelper.ins().
                getStringShareData(NG_BASE_URL, "")
                + uri;
    }

    //sha-1加密
    private String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            alga.update(info.getBytes());
            //得到一个SHA-1的消息摘要
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String rs = byte2hex(digesta);
        return rs;
    }

    private  HashMap<String, String> getPlayParams(String videoId, String time) {
        HashMap<String, String> param = new HashMap<>();
        param.put(TOKEN_ID, PreferenceHelper.ins().
                getStringShareData(NG_API_TOKEN_ID, ""));
        param.put(MOBILE_KEY, EncryptUtils.encryptMD5WithTimeStamp(time));
        param.put(VOD_ID, videoId);
        param.put(MOBILE_TIME, time);
        param.put(TOKEN, PreferenceHelper.ins().
                getStringShareData(NG_API_TOKEN, ""));
        return param;
    }

    private HashMap<String, String> getTokenParams() {
        HashMap<String, String> param = new HashMap<>();
        String key = PhoneInfoUtil.getAndroidId(ScreenUtil.getContext());
        key = encryptToSHA(key).toUpperCase();
        param.put(PHONE_TYPE, "1");
        param.put(RECOMMEND, "");
        param.put(NEW_KEY, key);
        return param;
    }

    private HashMap<String, String> getUrlBackParams(String time) {
        HashMap<String, String> param = new HashMap<>();
        param.put(MOBILE_T, time);
        param.put(MOBILE_S, EncryptUtils.sFj(time, KeyUtil.getKey(ScreenUtil.getContext())));
        return param;
    }

    private void paramHashMap(HashMap<String, Object> param) {
        param.put(PHONE_TYPE, PreferenceHelper.ins().
                getStringShareData(NG_PHONE_TYPE, ""));
        param.put(VERSIONS_CODE, PreferenceHelper.ins().
                getStringShareData("ng_version_code", ""));
        param.put(APP_ID, PreferenceHelper.ins().
                getStringShareData("ng_app_id", ""));
        param.put(AD_VERSION, PreferenceHelper.ins().
                getStringShareData("ng_ad_version", ""));
    }

    private String paramEncrypt(HashMap<String, String> param) throws JSONException {
        if (param == null || param.size() == 0) {
            return "";
        }
        JSONObject obj = new JSONObject();
        for (Map.Entry<String, String> stringStringEntry : param.entrySet()) {
            obj.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return ParamEncryptUtils.encrypt(obj.toString());
    }

    /**
     * 抓取token
     */
    public void getNGToken(String t, NanguaCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOKEN, TOKEN_VALUE);
        params.put(TOKEN_ID, TOKEN_VALUE);
        paramHashMap(params);
        try {
            params.put(REQUEST_KEY, paramEncrypt(getTokenParams()));
        }catch (Exception e) {
            e.printStackTrace();
        }
        String uri = PreferenceHelper.ins().
                getStringShareData("ng_token_uri", "");
        HttpUtils.ins().connectedByPostNanGua(concatUrl(uri), t, SignRequestParams.generationParams(params, "", false, 0L),
                CacheMode.DEFAULT, callback);
    }

    public void getUrlBack(final String t, final long id, final NanguaCallback callback) {
        getUrlBack(t, id, callback, false);
    }

    public void getUrlBack(final String t, final long id, final NanguaCallback callback, final boolean isback) {
    }

    /**
     * 抓取列表
     */
    public void getPlayDetail(String tag, String id, long time, NanguaCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOKEN, PreferenceHelper.ins().
                getStringShareData(NG_API_TOKEN, ""));
        params.put(TOKEN_ID, PreferenceHelper.ins().
                getStringShareData(NG_API_TOKEN_ID, ""));
        paramHashMap(params);
        try {
            params.put(REQUEST_KEY, paramEncrypt(getPlayParams(id, time + "")));
        } catch (Exception e){
            e.printStackTrace();
        }
        String uri = PreferenceHelper.ins().
                getStringShareData("ng_list_uri", "");
        HttpUtils.ins().connectedByPostNanGua(concatUrl(uri), tag, SignRequestParams.generationParams(params, "", false, 0L),
                CacheMode.DEFAULT, callback);
    }

}
