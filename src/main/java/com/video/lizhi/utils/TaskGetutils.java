/*
 * Uploads a finished coin task for this device through API_Task and maps the server's answer onto
 * TaskCallBack. A code of 200 goes to succeed with the response as JSON text, and any other code
 * goes to error with the server's message.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.aldano.library.callback.JsonResponseCallback;
import com.video.lizhi.reward.AdRewardData;
import com.video.lizhi.server.api.API_Task;

import org.json.JSONObject;

/**
 * Reports a finished coin task of the player pages (the golden egg, the red packet) to the task
 * server for this device, and tells the caller how the server answered.
 */
public class TaskGetutils {

    /** The golden egg of the detail page was opened. */
    public static final int DETIL_GOLDEN_AGG = 1;
    /** The red packet of the detail page was opened. */
    public static final int DETIL_RED_PACKET = 2;

    public interface TaskCallBack {
        void succeed(String data);

        void error(String error);
    }

    /**
     * @param rewardData the ad that earned the reward, for ad tasks; null otherwise
     */
    public static void taskUp(Context context, int taskKey, AdRewardData rewardData, final TaskCallBack callBack) {
        // The task is reported under the device id from PhoneInfoUtil, together with the task key
        // and the ad reward data.
        API_Task.ins().uploadTask(PhoneInfoUtil.getOneDeviceId(context), taskKey, rewardData, new JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int code, String msg, int id, boolean fromCache) {
                // With a null callback the upload still runs, but the answer is dropped.
                if (callBack != null) {
                    if (code == 200) {
                        // A 200 with no body still counts as success and passes an empty string.
                        callBack.succeed(response == null ? "" : response.toString());
                    } else {
                        callBack.error(msg);
                    }
                }
                return false;
            }
        });
    }
}
