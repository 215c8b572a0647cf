package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live TV menu.
 */
public class TvBean implements Serializable {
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

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }
    }

    /**
     * A channel.
     */
    public static class SubMenuListBean implements Serializable {
        private String har_pic;
        private int is_collect;
        private String now;
        private String title;
        private String vid;

        public String getHar_pic() {
            return har_pic;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getNow() {
            return now;
        }

        public String getTitle() {
            return title;
        }

        public String getVid() {
            return vid;
        }
    }
}
