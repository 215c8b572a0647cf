/*
 * Data-only model used both for a themed row and for one video in it: a row fills name and list, a
 * video fills the per-item fields. No field tells the two roles apart on its own. Apart from
 * showType, nothing is set after deserialisation, and all values keep the types they were read
 * with.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A themed row of videos, or one video in such a row.
 */
public class VideoThmeStyleModel implements Serializable {
    private String cont_id;
    private String har_pic;
    /**
     * The row's items, as PichVariethBean values; for a single video this is usually unset and so
     * null.
     */
    private ArrayList<PichVariethBean> list;
    private String name;
    private String news_id;
    private String news_type;
    /**
     * A second type value, independent of news_type; the two are never synced here.
     */
    private String news_typeN;
    /**
     * A long here, while VideoModel keeps online_time as text.
     */
    private long online_time;
    private String score;
    /**
     * The only field with a setter, so it can be changed after the reply is read; type cannot.
     */
    private int showType;
    private String start_time;
    private String sub_title;
    private String title;
    private String total_count;
    private int type;
    private String up_count;
    private String ver_pic;

    public String getCont_id() {
        return cont_id;
    }

    public String getHar_pic() {
        return har_pic;
    }

    public ArrayList<PichVariethBean> getList() {
        return list;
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

    public String getNews_typeN() {
        return news_typeN;
    }

    public long getOnline_time() {
        return online_time;
    }

    public String getScore() {
        return score;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public int getType() {
        return type;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getVer_pic() {
        return ver_pic;
    }
}
