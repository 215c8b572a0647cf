/*
 * Serializable holder of one Integer, is_first_view, which stays null until set, so unboxing it
 * can throw.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class UserFirstVideo implements Serializable {
    private Integer is_first_view;

    public Integer getIs_first_view() {
        return is_first_view;
    }

    public void setIs_first_view(Integer is_first_view) {
        this.is_first_view = is_first_view;
    }
}
