/*
 * Holds one column tab as plain data: an icon, a name and its list of skip entries, exposed
 * through getters with no logic.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column tab.
 */
public class ColumnTabListModle implements Serializable {
    private String icon;
    private String name;
    private ArrayList<SkipListBean> skip_list;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SkipListBean> getSkip_list() {
        return skip_list;
    }
}
