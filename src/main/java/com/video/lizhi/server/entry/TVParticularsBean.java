/*
 * Holds a video detail page: text, cast, category, counts, score, share info as User.Share, and
 * the values hint, hit_count and hit_status.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A video's detail page.
 */
public class TVParticularsBean implements Serializable {
    private String act;
    /**
     * An int, unlike the string counts around it, and 0 when not filled.
     */
    private int broadcast_reporting_time;
    private String cat;
    /**
     * comment_cnt and comment_count are separate fields; each getter returns its own value, and
     * nothing here keeps the two equal.
     */
    private String comment_cnt;
    private String comment_count;
    private String desc;
    private String hint;
    /**
     * hit_count and hit_status are ints, so both read 0 until filled.
     */
    private int hit_count;
    private int hit_status;
    private String news_id;
    private String news_type;
    private String pubdate;
    private String read_count;
    private String score;
    private User.Share share_info;
    private String title;
    /**
     * tongJiNews_type is stored apart from news_type; both are returned as given and may differ.
     */
    private String tongJiNews_type;
    private String total_count;
    private String up_count;

    public String getAct() {
        return act;
    }

    public int getBroadcast_reporting_time() {
        return broadcast_reporting_time;
    }

    public String getCat() {
        return cat;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public int getHit_count() {
        return hit_count;
    }

    public int getHit_status() {
        return hit_status;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getScore() {
        return score;
    }

    public User.Share getShare_info() {
        return share_info;
    }

    public String getTitle() {
        return title;
    }

    public String getTongJiNews_type() {
        return tongJiNews_type;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUp_count() {
        return up_count;
    }
}
