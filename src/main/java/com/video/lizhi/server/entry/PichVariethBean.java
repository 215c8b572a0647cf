/*
 * Describes a variety show and, through mpl_list, its episodes, each of which is itself a
 * PichVariethBean. The end flag is the only field that code can change.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A variety show with its episode list.
 */
public class PichVariethBean implements Serializable {
    private String act;
    private String cat;
    private String desc;
    private String dir;
    /**
     * The list is recursive: an episode has the same type, so it can carry its own mpl_list. Code
     * that walks it must handle a null list at every level.
     */
    private ArrayList<PichVariethBean> mpl_list;
    private String name;
    private String news_id;
    private String news_type;
    private String online_time;
    private String title;
    private String up_count;
    private String ver_pic;
    /**
     * end has a setter, so code can set it after the bean is filled; it is false until then.
     */
    private boolean end;

    public String getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public String getDesc() {
        return desc;
    }

    public String getDir() {
        return dir;
    }

    public ArrayList<PichVariethBean> getMpl_list() {
        return mpl_list;
    }

    public String getName() {
        return name;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getTitle() {
        return title;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
