/*
 * Holds one hot-search word as its title; a list of these makes up one tab.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * Hot search words.
 */
public class SearchHotItemList implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
