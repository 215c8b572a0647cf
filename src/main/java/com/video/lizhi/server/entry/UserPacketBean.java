/*
 * Non-serializable holder of two strings and two boolean flags. The flags, isSel and isEnd, start
 * false, and the strings start null.
 */
package com.video.lizhi.server.entry;

public class UserPacketBean {
    private String pro;
    private String title;
    private boolean isSel;
    private boolean isEnd;


    public String getPro() {
        return pro;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isSel() {
        return isSel;
    }

    /**
     * setEnd and setSel write isEnd and isSel; their parameter names differ from the fields, so no
     * this prefix is needed.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
