package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search results by type.
 */
public class SearchDateInfo implements Serializable {
    private String params;
    private ArrayList<VideoThmeStyleModel> search_list;
    private ArrayList<VideoThmeStyleModel> tv_list;

    public String getParams() {
        return params;
    }

    public ArrayList<VideoThmeStyleModel> getSearch_list() {
        return search_list;
    }

    public ArrayList<VideoThmeStyleModel> getTv_list() {
        return tv_list;
    }
}
