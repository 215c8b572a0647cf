/*
 * Holds one comment on a title as plain data, exposed through getters only.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A comment on a title; index is its position, from which the next page starts.
 */
public class FakeCommentNewBean implements Serializable {
    /**
     * An int, so it stays 0 when it is never set.
     */
    private int index;
    private String nickname;
    private String head_img;
    private String content;
    private String comment_time;

    public int getIndex() {
        return index;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getComment_time() {
        return comment_time;
    }
}
