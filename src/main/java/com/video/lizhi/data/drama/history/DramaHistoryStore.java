/*
 * save reads the stored array through history(), puts the new drama in front, then copies every
 * older entry whose id differs, and finally writes and commits. The drama is turned into JSON with
 * Gson's default field mapping, and its "id" member decides which earlier entry it replaces.
 */
package com.video.lizhi.data.drama.history;

import com.bytedance.sdk.dp.DPDrama;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * The short dramas the user watched, kept in the preferences as a JSON array, the latest first.
 * Saving a drama again replaces its earlier entry, so each drama appears once with its last episode.
 */
public class DramaHistoryStore {

    private static final String KEY = "drama_history";

    /**
     * synchronized so that two saves cannot both read the same old array and lose one another's
     * entry.
     */
    public static synchronized void save(DPDrama drama) {
        JsonObject entry = new Gson().toJsonTree(drama).getAsJsonObject();
        JsonArray updated = new JsonArray();
        updated.add(entry);
        for (JsonElement old : history()) {
            // An entry with no id replaces nothing, so id-less saves pile up. Stored elements that
            // are not objects are always kept.
            if (!(old.isJsonObject() && entry.get("id") != null && entry.get("id").equals(old.getAsJsonObject().get("id")))) {
                updated.add(old);
            }
        }
        PreferenceHelper.ins().storeShareStringData(KEY, updated.toString());
        // Committed at once, so a following load sees the new array.
        PreferenceHelper.ins().commit();
    }

    /**
     * The stored history as a JSON array, or "" when nothing was watched yet.
     */
    public static String load() {
        return PreferenceHelper.ins().getStringShareData(KEY, "");
    }

    public static String getHistoryJson() {
        return load();
    }

    private static JsonArray history() {
        String json = load();
        if (json == null || json.isEmpty()) {
            return new JsonArray();
        }
        // Stored text that is not a JSON array makes this throw, and the exception goes out
        // through save to its caller.
        return JsonParser.parseString(json).getAsJsonArray();
    }
}
