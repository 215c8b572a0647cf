/*
 * Holds settings supplied by the server: a map of column background colours and one launch link.
 * It is plain data with getters only.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Settings the server promotes: the column colours and launch links.
 */
public class DisparkInfo implements Serializable {
    /**
     * Keys and values are both strings; any colour parsing is left to whoever reads the map.
     */
    private HashMap<String,String> column_bg_color_list;
    private Bundel bundel;

    public HashMap<String,String> getColumn_bg_color_list() {
        return column_bg_color_list;
    }

    public Bundel getBundel() {
        return bundel;
    }

    /**
     * A launch link.
     */
    public static class Bundel implements Serializable {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
