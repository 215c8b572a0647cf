/*
 * Carries search results in two lists of VideoThmeStyleModel, search_list and tv_list, together
 * with the Params filter they were found under.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search results by type.
 */
public class SearchDateInfo implements Serializable {
    private Params params;
    /**
     * Each list can be null on its own when it was not filled, so check search_list and tv_list
     * separately.
     */
    private ArrayList<VideoThmeStyleModel> search_list;
    private ArrayList<VideoThmeStyleModel> tv_list;

    public Params getParams() {
        return params;
    }

    public ArrayList<VideoThmeStyleModel> getSearch_list() {
        return search_list;
    }

    public ArrayList<VideoThmeStyleModel> getTv_list() {
        return tv_list;
    }

    /**
     * The filter the results were found under; value is its shown name.
     */
    public static class Params implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
