/*
 * Wraps a filter result list. Gson reads the JSON key list into the field, so the m-prefixed field
 * name never appears in the data.
 */
package com.video.lizhi.server.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The videos matching the all-videos page's filters, sent as "list".
 */
public class FilterRootTVBean implements Serializable {
    @SerializedName("list")
    private ArrayList<FilterTVBean> mFilterTVBeans;

    public ArrayList<FilterTVBean> getmFilterTVBeans() {
        return mFilterTVBeans;
    }
}
