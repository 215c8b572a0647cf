/*
 * Models the live-room data as data, then hot, a list of rooms. ShortMovieBean reuses HotBean for
 * its room_list and for the hotBean it can attach to a short movie.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live rooms.
 */
public class NineShowBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The room lists.
     */
    public static class DataBean implements Serializable {
        private ArrayList<HotBean> hot;

        public ArrayList<HotBean> getHot() {
            return hot;
        }

        /**
         * A live room.
         */
        public static class HotBean implements Serializable {
            private String nickname;
            private String phonehallposter;
            private String rid;
            /**
             * usercount is text, so parse it before treating it as a number.
             */
            private String usercount;
            /**
             * index is the only numeric field and has no setter, so it keeps the value it was
             * filled with, or the int default 0.
             */
            private int index;

            public int getIndex() {
                return index;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhonehallposter() {
                return phonehallposter;
            }

            public String getRid() {
                return rid;
            }

            public String getUsercount() {
                return usercount;
            }
        }
    }
}
