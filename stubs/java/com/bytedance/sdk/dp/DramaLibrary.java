// Stand-in data of the short-drama content SDK (not served): the dramas it serves, read from a small data file.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The dramas of the file named by system property "lizhi.dp.data" (default stubs/dp/dramas.json). */
final class DramaLibrary {
    private static List<DPDrama> dramas = new ArrayList<>();

    private DramaLibrary() {
    }

    static synchronized void load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("lizhi.dp.data", "stubs/dp/dramas.json"))), StandardCharsets.UTF_8);
        dramas = new Gson().fromJson(json, new TypeToken<List<DPDrama>>() { }.getType());
    }

    /** Copies of the dramas on this 1-based page; empty past the last page. */
    static synchronized List<DPDrama> page(int page, int count) {
        List<DPDrama> result = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * count); i < Math.min(dramas.size(), page * count); i++) {
            result.add(copy(dramas.get(i)));
        }
        return result;
    }

    static synchronized List<DPDrama> all() {
        return page(1, dramas.size());
    }

    /** A copy of the drama with this id, or null. */
    static synchronized DPDrama find(long id) {
        for (DPDrama d : dramas) {
            if (d.id == id) {
                return copy(d);
            }
        }
        return null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static DPDrama copy(DPDrama d) {
        DPDrama c = new DPDrama();
        c.id = d.id;
        c.title = d.title;
        c.coverImage = d.coverImage;
        c.desc = d.desc;
        c.type = d.type;
        c.status = d.status;
        c.total = d.total;
        c.index = d.index;
        return c;
    }
}
