package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter rows of the all-videos page.
 */
public class FilterRootTVBean implements Serializable {
    private ArrayList<FilterTVBean> mFilterTVBeans;

    public ArrayList<FilterTVBean> getmFilterTVBeans() {
        return mFilterTVBeans;
    }
}
