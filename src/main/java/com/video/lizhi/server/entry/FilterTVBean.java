/*
 * Holds one video of a filter result. Every field is read-only except showType, the only value
 * code can change after the bean is filled.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A video in a filter result.
 */
public class FilterTVBean implements Serializable {
    private long newest_online_time;
    private String news_id;
    private String news_type;
    private String score;
    private int showType;
    private String title;
    /**
     * The counts and the score are strings, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String total_count;
    private String up_count;
    private String ver_pic;

    public long getNewest_online_time() {
        return newest_online_time;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getScore() {
        return score;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * The only setter in this class; all other fields keep the values they were filled with.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getVer_pic() {
        return ver_pic;
    }
}
