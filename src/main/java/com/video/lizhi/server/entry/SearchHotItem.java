/*
 * Groups a hot-search tab's title with its ranked list of SearchHotItemList entries, each of which
 * holds one word.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A hot-search tab: its title and its ranked words.
 */
public class SearchHotItem implements Serializable {
    private String title;
    private ArrayList<SearchHotItemList> list;

    public String getTitle() {
        return title;
    }

    public ArrayList<SearchHotItemList> getList() {
        return list;
    }
}
