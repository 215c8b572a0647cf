/*
 * Models one page of short movies. list holds the movies, pageCount the page count and room_list
 * the live rooms as NineShowBean HotBean entries. Each ShortMovie carries its ids, titles, images,
 * counts and share info. Its hotBean has a setter, so code can attach a live room to a movie entry
 * after the bean is filled.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of short movies.
 */
public class ShortMovieBean implements Serializable {
    private ArrayList<ShortMovie> list;
    /**
     * The int default 0 remains when this is not filled, so paging code sees 0 rather than null.
     */
    private int pageCount;
    private ArrayList<NineShowBean.DataBean.HotBean> room_list;

    public ArrayList<ShortMovie> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<NineShowBean.DataBean.HotBean> getRoom_list() {
        return room_list;
    }

    /**
     * One short movie.
     */
    public static class ShortMovie implements Serializable {
        /**
         * The only writable field of a movie. setHotBean stores the given room object itself, so
         * later changes to that room show here.
         */
        private NineShowBean.DataBean.HotBean hotBean;
        private String id;
        private String news_cat;
        private String news_id;
        private String news_title;
        /**
         * news_type is an int here, while FilterTVBean, SeriesListBean and other beans keep
         * news_type as a String, so convert when passing values between them.
         */
        private int news_type;
        private String news_x_img;
        private String play_num;
        private String playlink_number;
        /**
         * This is VideoModel.ShareInfo, not the ShareInfo bean in this package; the two types are
         * not interchangeable.
         */
        private VideoModel.ShareInfo share_info;
        private String total_count;
        private String video_duration;
        private String video_img;
        private String video_title;
        private boolean isOver;

        public NineShowBean.DataBean.HotBean getHotBean() {
            return hotBean;
        }

        public void setHotBean(NineShowBean.DataBean.HotBean hotBean) {
            this.hotBean = hotBean;
        }

        public String getId() {
            return id;
        }

        public String getNews_cat() {
            return news_cat;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public int getNews_type() {
            return news_type;
        }

        public String getNews_x_img() {
            return news_x_img;
        }

        public String getPlay_num() {
            return play_num;
        }

        public String getPlaylink_number() {
            return playlink_number;
        }

        public VideoModel.ShareInfo getShare_info() {
            return share_info;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_title() {
            return video_title;
        }

        public boolean isOver() {
            return isOver;
        }
    }
}
