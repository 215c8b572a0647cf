/*
 * Keeps the user's video collection as one JSON array in shared preferences and shows it as a
 * list. Each static helper loads the whole array, changes it and writes it back, so they share no
 * in-memory state. addCollectModle always puts its entry first, which keeps the stored array
 * newest-first. initView hands the stored array to JsonUtils.parseList as VideoModel rows and
 * shows an empty note when there are none.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.util.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.lizhi.R;
import com.video.lizhi.future.user.adpater.HisVideoAdapter;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.ArrayList;

/**
 * 我的收藏: the long videos the user collected, newest first; a row opens the video. The
 * collection is kept on this device (checkCollect, addCollectModle, deleteCollect).
 */
public class HistoryActivity extends BaseActivity {
    /**
     * The single preference key under which the whole collection is stored as one JSON array
     * string.
     */
    private static final String KEY_COLLECT = "collect_video_list";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity; an Activity context starts it in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static JsonArray loadCollect() {
        String json = PreferenceHelper.ins().getStringShareData(KEY_COLLECT, "");
        // An unset or empty preference yields a fresh empty array; anything else is parsed as a
        // JSON array.
        return TextUtils.isEmpty(json) ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static void saveCollect(JsonArray list) {
        PreferenceHelper.ins().storeShareStringData(KEY_COLLECT, list.toString());
        PreferenceHelper.ins().commit();
    }

    /**
     * Linear scan for the first entry whose news_id equals newsId; entries without news_id are
     * skipped. It returns -1 when nothing matches, for example on an empty array.
     */
    private static int indexOf(JsonArray list, String newsId) {
        for (int i = 0; i < list.size(); i++) {
            JsonElement id = list.get(i).getAsJsonObject().get("news_id");
            if (id != null && TextUtils.equals(id.getAsString(), newsId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads and parses the preference on every call; nothing is cached between calls.
     */
    public static boolean checkCollect(String newsId) {
        return indexOf(loadCollect(), newsId) >= 0;
    }

    /**
     * Collects a video (again, to the top when already collected), with the episode and play
     * seconds it was at.
     */
    public static void addCollectModle(String newsId, String title, String desc, String img, String newsType, String current, String playSeconds) {
        JsonArray list = loadCollect();
        int index = indexOf(list, newsId);
        // Removing the old entry first keeps one entry per id and lets a re-collected video move
        // back to the top.
        if (index >= 0) {
            list.remove(index);
        }
        JsonObject model = new JsonObject();
        model.addProperty("news_id", newsId);
        model.addProperty("title", title);
        model.addProperty("desc", desc);
        model.addProperty("ver_pic", img);
        model.addProperty("news_type", newsType);
        model.addProperty("current", current);
        // pl_id is written with the same value as current.
        model.addProperty("pl_id", current);
        model.addProperty("play_seconds", playSeconds);
        // Whole seconds since the epoch as a string, truncated: 5999 ms gives "5".
        model.addProperty("collect_time", String.valueOf(System.currentTimeMillis() / 1000));
        // A new array with the new model at index 0, followed by the remaining entries in their
        // old order.
        JsonArray updated = new JsonArray();
        updated.add(model);
        updated.addAll(list);
        saveCollect(updated);
    }

    public static void deleteCollect(String newsId) {
        JsonArray list = loadCollect();
        int index = indexOf(list, newsId);
        // An unknown id leaves preferences untouched; only an actual removal is saved.
        if (index >= 0) {
            list.remove(index);
            saveCollect(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.history_back).setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.history_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<VideoModel> list = JsonUtils.parseList(loadCollect().toString(), VideoModel.class);
        // A null parse result becomes an empty list, so the adapter and the empty-note check both
        // get a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        recyclerView.setAdapter(new HisVideoAdapter(this, list, false, false));
        findViewById(R.id.history_tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
