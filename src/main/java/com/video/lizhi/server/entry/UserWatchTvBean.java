/*
 * Holds an int content, a title and an isSele flag, which start at 0, null and false, exposed
 * through plain accessors only.
 */
package com.video.lizhi.server.entry;

public class UserWatchTvBean {
    private int content;
    private String title;
    private boolean isSele;

    public int getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSele() {
        return isSele;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
