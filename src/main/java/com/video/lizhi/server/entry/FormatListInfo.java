/*
 * Holds the playable address one level down. Read it as getVideo().getUrl(), and check video for
 * null first in case it was not filled.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The resolved formats of a play source.
 */
public class FormatListInfo implements Serializable {
    private Video video;

    public Video getVideo() {
        return video;
    }

    /**
     * The playable address.
     */
    public static class Video implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
