/*
 * Carries the invited friends and the invite totals together. Each List entry is one friend, and
 * Title holds the summary figures.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The invited friends and the invite totals.
 */
public class FriendListInfo implements Serializable {
    /**
     * The element type is the nested List class, not java.util.List, so inside this file the name
     * List always means that class.
     */
    private ArrayList<List> list;
    private Title title;

    public ArrayList<List> getList() {
        return list;
    }

    public Title getTitle() {
        return title;
    }

    /**
     * One invited friend and what they brought in.
     */
    public static class List implements Serializable {
        private String nickname;
        private String headimage;
        /**
         * money is kept as text, so it must be parsed before the amounts of several friends are
         * summed.
         */
        private String money;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * The invite totals.
     */
    public static class Title implements Serializable {
        /**
         * All four totals are strings; parse them before comparing or adding them.
         */
        private String active;
        private String actual;
        private String cumulative;
        private String expect;

        public String getActive() {
            return active;
        }

        public String getActual() {
            return actual;
        }

        public String getCumulative() {
            return cumulative;
        }

        public String getExpect() {
            return expect;
        }
    }
}
