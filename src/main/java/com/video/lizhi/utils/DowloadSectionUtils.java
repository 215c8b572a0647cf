/*
 * Callbacks for Aria download groups arrive here from the activity. Progress and completion become
 * DOWNLOAD_PROGRESS events on the shared event bus, and a failed sub-task is restarted through
 * Aria once per URL for the life of this object.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.aldano.library.core.event.EventManager;
import com.aldano.library.log.Logger;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.video.lizhi.constants.MessageCodes;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the episode downloads that Aria runs as download groups, one section (m3u8 piece) per
 * sub-task, for MainActivity: it tells the app's event bus (DOWNLOAD_PROGRESS, which the download screen
 * listens to) each group's progress and its end, and starts a failed section once more.
 */
public class DowloadSectionUtils {

    private final Context context;
    /** Sections already started again after failing. */
    private final Set<String> retried = new HashSet<>();

    public DowloadSectionUtils(Context context) {
        this.context = context;
    }

    /** A section failed: it is started again the first time; after that it stays failed. */
    public void onError(DownloadGroupTask task, DownloadEntity entity) {
        // add returns false when the URL is already in the set, which means this section has had
        // its one retry.
        if (!retried.add(entity.getUrl())) {
            Logger.d("section failed again: " + entity.getUrl());
            return;
        }
        // Only the failed sub-task is restarted; the group is looked up by its entity id and the
        // section by its URL.
        Aria.download(context).loadGroup(task.getEntity().getId()).getSubTaskManager().startSubTask(entity.getUrl());
    }

    /** Sends the group's progress: arg1 the percent, arg2 0, obj the group's key. */
    public void running(DownloadGroupTask task) {
        // arg2 0 marks "still running", so listeners can tell progress from the end event.
        EventManager.getInstance().sendEvent(MessageCodes.DOWNLOAD_PROGRESS, task.getPercent(), 0, task.getKey());
    }

    /** Sends the group's end: arg1 100, arg2 1, obj the group's key. */
    public void taskComplete(DownloadGroupTask task) {
        // The end is sent as 100 whatever the last progress value was.
        EventManager.getInstance().sendEvent(MessageCodes.DOWNLOAD_PROGRESS, 100, 1, task.getKey());
    }
}
