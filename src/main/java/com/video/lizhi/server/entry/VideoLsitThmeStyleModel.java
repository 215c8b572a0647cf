/*
 * Data-only wrapper around one list of VideoThmeStyleModel rows.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Themed rows.
 */
public class VideoLsitThmeStyleModel implements Serializable {
    private ArrayList<VideoThmeStyleModel> list;

    public ArrayList<VideoThmeStyleModel> getList() {
        return list;
    }
}
