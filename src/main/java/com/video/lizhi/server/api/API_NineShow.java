package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.aldano.library.callback.RoomListCallback;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**九秀接口**/
public class API_NineShow {

    //接口定义
    private static final String NS_HOT_ROOM_LIST = "docking/jiuxiu/list";            //九秀热门（正在直播）：
    private static final String NS_SOUND_ROOM_LIST = "/video/jiuxiu/soundList";          //语音房间：


    private static volatile API_NineShow api;

    public static API_NineShow ins() {
        if (api == null) {
            synchronized (API_NineShow.class) {
                if (api == null) {
                    api = new API_NineShow();
                }
            }
        }
        return api;
    }


    private String getRealUrl(String client) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + client;
    }

    /**
     * 九秀热门主播（正在直播）
     */
     public void getNsRoomHotList(String t, int page, RoomListCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(NS_HOT_ROOM_LIST), t,
                params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取九休音频房间列表
     */
    public void getNsRoomSoundList(String t, int page, RoomListCallback callback) {

        if (ScreenUtil.useDirectApi) {
            HttpParams params = new HttpParams();
            HttpUtils.ins().connectedByGet2("http://api.9xiu.com/live/audoconnectV2/getAgoraRoomList?page="+page, t,
                    params, CacheMode.DEFAULT, callback);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page+"");
            HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(NS_SOUND_ROOM_LIST), t,
                    params, CacheMode.DEFAULT, true, callback);
        }
    }

}
