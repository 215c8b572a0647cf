/*
 * Sends usage reports. pageClick posts a page type to the API_Domain pageClick endpoint and logs
 * it when the request succeeds. uMengUpLoad records an Umeng event and forwards the same event and
 * map to UMUpLog.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.aldano.library.log.Logger;
import com.aldano.library.callback.StringResponseCallback;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.server.api.API_Domain;

import java.util.HashMap;

public class PageClickUtil {



    public static void  pageClick(String type){
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", type);
        API_Domain.ins().pageClick("", body, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int reqId, String errMsg, int errCode, boolean isIO) {
                // Success is judged only by reqId being 200, not by errCode.
                if (reqId == 200) {
                    Logger.d("点击页面上报成功----" + type);
                }
                return false;
            }
        });
    }

    // Reports the event to Umeng, marking it as a reward report
    public static void uMengUpLoad(Context context,String eventString, HashMap<String, String> map) {
        // The caller's map is changed in place, and a null map throws here.
        map.put("RewardReport", "1");
        // Umeng gets an empty attribute map with value 1, so the map's entries reach only UMUpLog.
        MobclickAgent.onEventValue(context, eventString, new HashMap<String, String>(), 1);
        UMUpLog.upLog(context, eventString, map);
    }


}
