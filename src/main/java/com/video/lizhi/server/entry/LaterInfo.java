/*
 * Holds one start-up notice: an image, a title and text, a link, and show_rule, which is kept as
 * an uninterpreted string.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The notice shown at start.
 */
public class LaterInfo implements Serializable {
    private String id;
    private String img;
    private String title;
    private String desc;
    private String url;
    /**
     * Nothing in this class reads the rule; the code that shows the notice decides what it means.
     */
    private String show_rule;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getShow_rule() {
        return show_rule;
    }
}
