/*
 * Holds what a detail page shows for a title that has no playable video. This covers text fields,
 * the score and poster, still images, the cast as ACT entries and the comments as
 * FakeCommentNewBean objects.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A title without playable video: its details.
 */
public class NotVideoDataBean implements Serializable {
    /**
     * Each ACT holds one cast member's image and name; the list stays null until filled.
     */
    private ArrayList<ACT> act;
    private String cat;
    private ArrayList<FakeCommentNewBean> comments;
    private String desc;
    /**
     * duration is text; parse it before using it as a number.
     */
    private String duration;
    private ArrayList<String> images;
    /**
     * online_time is a String here, while SeriesInfo.SeriesListBean keeps online_time as a long,
     * so convert one of them before comparing the two.
     */
    private String online_time;
    private String score;
    private String title;
    private String ver_pic;

    public ArrayList<ACT> getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public ArrayList<FakeCommentNewBean> getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    /**
     * A cast member.
     */
    public static class ACT implements Serializable {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
