/*
 * Holds two independent pieces of ad-request code behind a lazily created singleton.
 * requestBaiXunAd assembles a nested JSON bid request with every value set to an empty string,
 * then only logs it. The request holds one impression with banner, native and video sub-objects,
 * plus site, app, device (with geo) and user objects. connectedByPost is a self-contained OkGo
 * POST helper: it sends a JSON string and turns OkGo's start, cache, error and success callbacks
 * into HttpCallback calls. The two share no state, and requestBaiXunAd does not call
 * connectedByPost.
 */
package com.video.lizhi.server.api;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.ResponseCallback;
import com.aldano.library.callback.HttpCallback;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.net.ServerAddressManager;

import java.net.UnknownHostException;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告相关
 */
public class API_AD_BaiXun {


    /**
     * Declared volatile so that, with the double-checked lock in ins(), another thread never sees
     * a partly built instance.
     */
    private static volatile API_AD_BaiXun api;

    /**
     * The unlocked check makes later calls cheap; the locked re-check keeps a single instance when
     * threads race on the first call.
     */
    public static API_AD_BaiXun ins() {
        if (api == null) {
            synchronized (API_AD_BaiXun.class) {
                if (api == null) {
                    api = new API_AD_BaiXun();
                }
            }
        }
        return api;
    }

    /**
     * Prefixes DEFAULT_BASE_ADDRESS to a relative path by plain concatenation.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }

    // 只构建请求体并打印日志，不发送请求
    public void requestBaiXunAd(String headStr, ResponseCallback response) {
        // Each nested object is filled first and then attached to its parent, so the logged text
        // mirrors the tree exactly as built below.
        JSONObject postParams = new JSONObject();//根对象

        try {
            postParams.put("id", "");
            // imp holds a single impression item; further slots would be further JSONObjects put
            // into this array.
            JSONArray imp = new JSONArray();
            JSONObject impItem1 = new JSONObject();
            impItem1.put("id", "");
            impItem1.put("tagid", "");
            impItem1.put("bidfloor", "");
            /**banner对象**/
            JSONObject bannerObj = new JSONObject();
            // Sizes and types are put as empty strings rather than numbers, so the logged JSON
            // shows entries such as "w":"".
            bannerObj.put("type", "");
            bannerObj.put("w", "");
            bannerObj.put("h", "");
            bannerObj.put("mimes", "");
            impItem1.put("banner", bannerObj);

            /**native_ad对象**/
            JSONObject nativeAdObj = new JSONObject();
            JSONObject titleObj = new JSONObject();
            titleObj.put("required", "");
            titleObj.put("len", "");
            nativeAdObj.put("title", titleObj);
            JSONObject descObj = new JSONObject();
            descObj.put("required", "");
            descObj.put("len", "");
            nativeAdObj.put("desc", descObj);
            // images is an array even though only one image specification is added to it.
            JSONArray image = new JSONArray();
            JSONObject imageObj = new JSONObject();
            imageObj.put("required", "");
            imageObj.put("sn", "");
            imageObj.put("w", "");
            imageObj.put("h", "");
            image.put(imageObj);
            nativeAdObj.put("images", image);

            impItem1.put("native_ad", nativeAdObj);

            /**video对象**/
            JSONObject videoObj = new JSONObject();
            // Video constraints sit under impItem1 next to banner and native_ad, so the one
            // impression describes all three formats at once. They cover mime types, duration
            // bounds, size and skip rules.
            videoObj.put("mimes", "");
            videoObj.put("minduration", "");
            videoObj.put("maxduration", "");
            videoObj.put("w", "");
            videoObj.put("h", "");
            videoObj.put("skip", "");
            videoObj.put("skipafter", "");
            videoObj.put("videotype", "");
            impItem1.put("video", videoObj);

            impItem1.put("w", "");
            impItem1.put("h", "");
            impItem1.put("ext", "");
            // The impression is added to imp only after all of its sub-objects are attached.
            imp.put(impItem1);
            postParams.put("imp", imp);
            /**site对象**/
            JSONObject site = new JSONObject();
            site.put("name", "");
            site.put("domain", "");
            site.put("page", "");
            site.put("ref", "");
            postParams.put("site", site);
            /**app对象**/
            JSONObject app = new JSONObject();
            app.put("id", "");
            app.put("name", "");
            app.put("bundle", "");
            app.put("ver", "");
            app.put("domain", "");
            app.put("storeurl", "");
            app.put("cat", "");
            app.put("keywords", "");
            app.put("paid", "");
            postParams.put("app", app);
            /**device对象**/
            JSONObject device = new JSONObject();
            device.put("ua", "");
            device.put("ipv4", "");
            device.put("type", "");
            device.put("make", "");
            device.put("model", "");
            device.put("os", "");
            device.put("osv", "");
            device.put("w", "");
            device.put("h", "");
            device.put("carrier", "");
            device.put("language", "");
            device.put("connection", "");
            device.put("imei", "");
            device.put("imeimd5", "");
            device.put("imeisha1", "");
            device.put("idfa", "");
            device.put("idfamd5", "");
            device.put("idfasha1", "");
            device.put("mac", "");
            device.put("macmd5", "");
            device.put("macsha1", "");
            device.put("androidid", "");
            device.put("androididmd5", "");
            device.put("androididsha1", "");
            /**geo对象**/
            JSONObject geo = new JSONObject();
            // geo is nested inside device, not placed at the root.
            geo.put("lat", "");
            geo.put("lon", "");
            device.put("geo", geo);
            device.put("xiaomitoken", "");
            device.put("dpi", "");
            device.put("density", "");
            device.put("oaid", "");
            postParams.put("device", device);
            /**user对象**/
            JSONObject user = new JSONObject();
            user.put("userid", "");
            user.put("buyerid", "");
            user.put("tags", "");
            user.put("gender", "");
            user.put("age", "");
            postParams.put("user", user);
            // These category, blocking and flag fields sit directly on the root, beside imp, site,
            // app, device and user.
            postParams.put("cat", "");
            postParams.put("bcat", "");
            postParams.put("badv", "");
            postParams.put("https", "");
            postParams.put("deeplink", "");
            postParams.put("ext", "");

        } catch (JSONException err) {
            // If any put throws, the rest of the tree is skipped, but the partly built object is
            // still logged below.
            err.printStackTrace();
        }
        // Logging is the method's only output; nothing is sent over the network.
        Logger.log(postParams.toString());
    }

    /**
     * Sends info as a JSON body to url and reports back through response, which may be null. Every
     * callback path below checks for null before calling it.
     */
    private void connectedByPost(String url, String tag, String info, CacheMode mode, final HttpCallback response) {
        // The URL is logged only while ScreenUtil.debug is set.
        if (ScreenUtil.debug) {
            Logger.debug("http", url);
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        // Declares the request body to the server as UTF-8 JSON.
        httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
        // A new OkHttpClient is built and installed as OkGo's shared client on every call. Client
        // settings made elsewhere through OkGo are therefore replaced for this request and for any
        // that follow.
        OkHttpClient client = new OkHttpClient();
        OkGo.getInstance().setOkHttpClient(client);
        // The tag allows the request to be cancelled through OkGo by that tag. The cache mode
        // decides whether onCacheSuccess fires as well as, or instead of, the network result.
        OkGo.<String>post(url)
                .headers(httpHeaders)
                .upJson(info)
                .cacheMode(mode)
                .tag(tag)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Forwards the start of the request as onPreRequest, before any cache or
                        // network result arrives.
                        super.onStart(request);
                        if (response != null) {
                            response.onPreRequest();
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response1) {
                        super.onCacheSuccess(response1);
                        String data = response1.body();
                        // Body logging, like URL logging, happens only in debug mode and is
                        // skipped for empty bodies.
                        if (ScreenUtil.debug && !TextUtils.isEmpty(data)) {

                            Logger.info("http_cache", data);
                        }
                        if (response != null) {
                            // Cached bodies are delivered with code 0 and true as the last
                            // argument. Network results pass the real HTTP code and false, so
                            // callers can tell the two apart.
                            response.onResponse(data.getBytes(), 0, "", 0, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response1) {
                        super.onError(response1);
                        if (response != null) {
                            // Only a failure caused by UnknownHostException is reported as code -1
                            // with the localized no-network message. Every other failure passes
                            // the HTTP status code with an empty message.
                            if (response1 == null || response1.getException() == null || !(response1.getException() instanceof UnknownHostException)) {
                                response.onResponse(null, response1.code(), "", 0, false);
                            } else {
                                String errMsg = ScreenUtil.getString(R.string.httpconnection_text_not_network);
                                response.onResponse(null, -1, errMsg, 0, false);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response1) {
                        // This runs only after a network response, so the delivery below always
                        // marks it as non-cached with false.
                        String data = response1.body();
                        if (ScreenUtil.debug && !TextUtils.isEmpty(data)) {
                            Logger.info("http", data);
                        }
                        if (response != null) {
                            // The body string is converted to bytes with the platform default
                            // charset before being handed on.
                            response.onResponse(data.getBytes(), response1.code(), "", 0, false);
                        }

                    }
                });
    }


}
