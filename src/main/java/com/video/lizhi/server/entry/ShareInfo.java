/*
 * Holds the text, link and image used for sharing; all four are strings with getters only.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The share text and link.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String desc;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
