/*
 * Data-only list of channel tabs. Each Tab carries its display name, its column_id (as text) and
 * the search hint shown with it. Nothing here is set after deserialisation.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The channel tabs.
 */
public class VideoTab implements Serializable {
    /**
     * Tabs keep the order of the reply.
     */
    private ArrayList<Tab> list;

    public ArrayList<Tab> getList() {
        return list;
    }

    /**
     * One channel tab: its name, column and the search hint shown with it.
     */
    public static class Tab implements Serializable {
        private String name;
        private String column_id;
        private String search_default_text;

        public String getName() {
            return name;
        }

        public String getColumn_id() {
            return column_id;
        }

        public String getSearch_default_text() {
            return search_default_text;
        }
    }
}
