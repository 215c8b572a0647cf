/*
 * Data-only model of one video as it appears in lists and the watch history, plus a nested
 * ShareInfo for sharing it. Most values, counts and durations included, are kept as the text
 * received. Setters exist only for current, news_id, pl_id, play_url, title and ver_pic, so only
 * those can change after the model is read. The class and ShareInfo are Serializable, so a
 * VideoModel can be written out whole as long as its pic list is also a Serializable instance.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A video as the lists and the watch history hold it.
 */
public class VideoModel implements Serializable {
    private String collect_time;
    /**
     * Text with a setter, so a caller can overwrite it locally on a model it holds.
     */
    private String current;
    private String desc;
    /**
     * Duration, play_seconds, total_seconds and the count fields are strings; any arithmetic on
     * them needs parsing first and has to allow null.
     */
    private String duration;
    private String har_pic;
    private String news_id;
    private String news_type;
    private String nickname;
    private String online_time;
    /**
     * A list of image strings, alongside the single har_pic and ver_pic.
     */
    private List<String> pic;
    private String pl_id;
    /**
     * The only long in the class; its default is 0 when the reply leaves it out, and no setter is
     * shown.
     */
    private long playPosition;
    private String play_seconds;
    private String play_url;
    private String read_count;
    private String read_time;
    /**
     * An int, unlike the other time fields, which are strings.
     */
    private int time;
    private String title;
    private String total_count;
    private String total_seconds;
    private String up_count;
    private String ver_pic;
    /**
     * Separate from this model's own fields: its news_id is independent of the outer news_id.
     */
    private ShareInfo share_info;

    public String getCollect_time() {
        return collect_time;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public String getHar_pic() {
        return har_pic;
    }

    public String getNews_id() {
        return news_id;
    }

    /**
     * Changes only the outer id; share_info.news_id keeps its value unless setNews_id is called on
     * share_info as well.
     */
    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline_time() {
        return online_time;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getPl_id() {
        return pl_id;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public String getPlay_seconds() {
        return play_seconds;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getRead_time() {
        return read_time;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_seconds() {
        return total_seconds;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public void setVer_pic(String ver_pic) {
        this.ver_pic = ver_pic;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    /**
     * How a video is shared, and the video it shares.
     */
    public static class ShareInfo implements Serializable {
        private String title;
        private String desc;
        private String url;
        private String img;
        private String news_id;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getNews_id() {
            return news_id;
        }

        /**
         * Changes only the shared id, never the enclosing VideoModel's news_id.
         */
        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }
    }
}
