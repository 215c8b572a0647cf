/*
 * Immutable holder of one menu tile's title and icon resource id, read by UserCenterAdapterNew.
 */
package com.video.lizhi.future.user.bean;

/**
 * One tile of the user centre's menu grid: its title and icon.
 */
public class UserCenterBean {
    private final String content;
    private final int icon;

    public UserCenterBean(String content, int icon) {
        this.content = content;
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }
}
