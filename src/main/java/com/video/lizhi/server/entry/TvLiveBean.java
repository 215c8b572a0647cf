package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A live channel.
 */
public class TvLiveBean implements Serializable {
    private String vid;

    public String getVid() {
        return vid;
    }
}
