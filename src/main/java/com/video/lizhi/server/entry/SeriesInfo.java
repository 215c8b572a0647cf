/*
 * Holds a series name and its videos. Each SeriesListBean carries ids, titles, the har_pic and
 * ver_pic pictures, counts, a score and an online time.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A series.
 */
public class SeriesInfo implements Serializable {
    private ArrayList<SeriesListBean> series_list;
    private String series_name;

    public ArrayList<SeriesListBean> getSeries_list() {
        return series_list;
    }

    public String getSeries_name() {
        return series_name;
    }

    /**
     * A video of the series.
     */
    public static class SeriesListBean implements Serializable {
        private String har_pic;
        private String news_id;
        private String news_type;
        /**
         * online_time is a long here, unlike the String online_time in NotVideoDataBean and
         * PichVariethBean, so convert before comparing across these beans.
         */
        private long online_time;
        private String score;
        private String sub_title;
        private String title;
        /**
         * total_count and up_count are strings. For example, "12" must go through Integer.parseInt
         * before it can be compared with 9; compared as text, "12" sorts before "9".
         */
        private String total_count;
        private String up_count;
        private String ver_pic;

        public String getHar_pic() {
            return har_pic;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getNews_type() {
            return news_type;
        }

        public long getOnline_time() {
            return online_time;
        }

        public String getScore() {
            return score;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getUp_count() {
            return up_count;
        }

        public String getVer_pic() {
            return ver_pic;
        }
    }
}
