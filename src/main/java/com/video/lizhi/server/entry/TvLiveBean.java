/*
 * Data-only description of one live channel, with its playable URL and its def_info; serialising
 * it also requires FlvcdDefInfo to be Serializable.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A live channel.
 */
public class TvLiveBean implements Serializable {
    private String vid;
    private String title;
    private String play_url;
    private FlvcdDefInfo def_info;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getPlay_url() {
        return play_url;
    }

    public FlvcdDefInfo getDef_info() {
        return def_info;
    }
}
