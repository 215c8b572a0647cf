/*
 * Builds the requests for asking for a title to be added: submitting a request, listing past
 * requests by state, and counting the replies to them. Each method fills a parameter map from its
 * arguments and posts it through HttpUtils to a path under the shared base address. The lazily
 * created singleton is the only state.
 */
package com.video.lizhi.server.api;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.cache.CacheMode;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * Video requests (求片): ask for a title, list the user's requests and count the replies to them.
 */
public class API_SeekVideo {

    private static final String ASK_SUBMIT = "seek/video/ask";                   //求片
    private static final String REPLY_COUNT = "seek/video/replyCount";           //求片回复数
    private static final String ASK_LIST = "seek/video/askList";                 //求片记录

    private static volatile API_SeekVideo api;

    public static API_SeekVideo ins() {
        if (api == null) {
            synchronized (API_SeekVideo.class) {
                if (api == null) {
                    api = new API_SeekVideo();
                }
            }
        }
        return api;
    }

    public String getRealUrl(String cmdUri) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + cmdUri;
    }

    /**
     * 求片
     *
     * @param name   片名
     * @param person 主演
     * @param type   类型
     */
    public void askSubmit(String tag, String name, String person, String type, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // All three fields go into the map exactly as passed, with no checks for empty or null
        // input.
        params.put("name", name);
        params.put("person", person);
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ASK_SUBMIT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 求片记录
     *
     * @param state "" all, "1" solved, "0" still asked for
     */
    public void askList(String tag, String state, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Passed as given; the method never checks it against the documented values.
        params.put("state", state);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ASK_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 求片回复数
     *
     * @param read "1" marks the replies as read, "0" only counts them
     */
    public void newstReplyCount(String tag, String read, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A text flag rather than a boolean, put into the map unchecked like the other fields.
        params.put("read", read);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(REPLY_COUNT), tag, params, CacheMode.DEFAULT, true, callback);
    }
}
