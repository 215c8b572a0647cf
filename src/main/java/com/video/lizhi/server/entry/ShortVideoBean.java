/*
 * Holds one list item: a title, an int count and two boolean flags, all changeable through
 * setters.
 */
package com.video.lizhi.server.entry;

public class ShortVideoBean {
    private String title;
    private int count;
    /**
     * Both flags default to false and count defaults to 0 until set. The accessors are
     * isLock/setLock and isSel/setSel.
     */
    private boolean isLock;
    private boolean isSel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
