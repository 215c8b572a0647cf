/*
 * Data-only model of the live TV menu: TvBean holds menu entries, each entry holds its channels,
 * and each channel holds the programme it is showing now. The fields have no constructors, and
 * most have no setters, so they are filled by deserialisation. Every nested type is Serializable,
 * so a whole TvBean can be written out as one object graph.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live TV menu.
 */
public class TvBean implements Serializable {
    /**
     * Each element is a MenuListBean whose sub_menu_list holds the channels under that entry.
     */
    private ArrayList<MenuListBean> menu_list;

    public ArrayList<MenuListBean> getMenu_list() {
        return menu_list;
    }

    /**
     * A menu entry.
     */
    public static class MenuListBean implements Serializable {
        private String title;
        private String vid;
        private ArrayList<SubMenuListBean> sub_menu_list;

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }

        public ArrayList<SubMenuListBean> getSub_menu_list() {
            return sub_menu_list;
        }
    }

    /**
     * A channel.
     */
    public static class SubMenuListBean implements Serializable {
        private String har_pic;
        /**
         * The only field with a setter, so a held channel's collected state can be changed locally
         * without reloading the menu.
         */
        private int is_collect;
        private NowBean now;
        private String title;
        private String vid;

        public String getHar_pic() {
            return har_pic;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Stores the value as given; nothing here limits it to particular numbers.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public NowBean getNow() {
            return now;
        }

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }
    }

    /**
     * The programme a channel is showing now.
     */
    public static class NowBean implements Serializable {
        private String title;
        /**
         * Start and end times are kept as received text and are never parsed here.
         */
        private String start_hours;
        private String end_hours;

        public String getTitle() {
            return title;
        }

        public String getStart_hours() {
            return start_hours;
        }

        public String getEnd_hours() {
            return end_hours;
        }
    }
}
