/*
 * Holds one play link's need_share value and its definitions. Each url_listItem has a definition
 * name, an address surl and a map ph from request header names to values.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A play link: its definitions.
 */
public class TVPlayLinkItemBean implements Serializable {
    /**
     * An int, 0 until filled.
     */
    private int need_share;
    private ArrayList<url_listItem> url_list;

    public int getNeed_share() {
        return need_share;
    }

    public ArrayList<url_listItem> getUrl_list() {
        return url_list;
    }

    /**
     * One definition: its name, address and request header.
     */
    public static class url_listItem implements Serializable {
        private String def_name;
        private String surl;
        /**
         * The getter returns the map itself, not a copy, so a caller that adds headers changes the
         * bean's map.
         */
        private HashMap<String, String> ph;

        public String getDef_name() {
            return def_name;
        }

        public String getSurl() {
            return surl;
        }

        public HashMap<String, String> getPh() {
            return ph;
        }
    }
}
