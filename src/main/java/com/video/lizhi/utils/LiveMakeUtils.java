/*
 * Booking a show reads the stored JSON list of ids, adds the show's id if it is new, and writes
 * the list back at once. The toast and callback then follow even for a show already booked.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;

/**
 * Books a show that has not started yet (预约): its content id joins the list of booked ids kept
 * as JSON under "MAKE_LIVE", which the lists read to label a show "已订阅".
 */
public class LiveMakeUtils {

    private static final String KEY_MAKE_LIVE = "MAKE_LIVE";

    public interface LiveMackCall {
        void succeed();
    }

    public void setLiveMake(Context context, VideoThmeStyleModel item, LiveMackCall call) {
        // A show with no content id cannot be booked, so it fails before anything is stored.
        String id = item.getCont_id();
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showBottomToast("预约失败");
            return;
        }
        // Empty or unparsable stored text gives null, which starts a fresh list.
        ArrayList<String> ids = GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData(KEY_MAKE_LIVE, ""), String.class);
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // A duplicate is not stored twice, but the user still sees success and the callback still
        // runs.
        if (!ids.contains(id)) {
            ids.add(id);
            PreferenceHelper.ins().storeShareStringData(KEY_MAKE_LIVE, new Gson().toJson(ids));
            // commit writes the file to disk before returning, after the apply in store.
            PreferenceHelper.ins().commit();
        }
        ToastUtil.showBottomToast("预约成功");
        if (call != null) {
            call.succeed();
        }
    }
}
