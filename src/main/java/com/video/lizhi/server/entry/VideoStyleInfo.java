package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The reply count of video requests.
 */
public class VideoStyleInfo implements Serializable {
    private int ask_type;

    public int getAsk_type() {
        return ask_type;
    }
}
