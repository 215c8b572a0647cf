package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A hot search word.
 */
public class SearchHotItem implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
