/*
 * Holds one of the user's comments: its id, time and text, the video it sits on, and the comment
 * it answers. The nested beans are plain holders with getters only. p_comment stays an untyped
 * Object because its form varies, so it is not bound to PCommentBean directly.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * One of the user's comments and the video it is on.
 */
public class CommentInformation implements Serializable {
    private String comment_id;
    private String comment_time;
    private String content;
    private NewsBean news;
    private Object p_comment;

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getContent() {
        return content;
    }

    public NewsBean getNews() {
        return news;
    }

    /**
     * The comment replied to as the server sends it: "" for none, else its fields, which the list
     * reads from this value's text.
     */
    public Object getP_comment() {
        return p_comment;
    }

    /**
     * The comment this one replies to.
     */
    public static class PCommentBean implements Serializable {
        private String content;
        private String nickname;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * The video the comment is on.
     */
    public static class NewsBean implements Serializable {
        /**
         * Kept as text, with no parsing here.
         */
        private String duration;
        private String news_id;
        private String news_type;
        private String pic;

        public String getDuration() {
            return duration;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getNews_type() {
            return news_type;
        }

        public String getPic() {
            return pic;
        }
    }
}
