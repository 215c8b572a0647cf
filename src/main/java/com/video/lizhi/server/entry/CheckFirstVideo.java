/*
 * Wraps a single nullable Integer flag, is_view, with a getter and setter.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class CheckFirstVideo implements Serializable {
    /**
     * A boxed Integer, so it is null until set, and unboxing it to int then throws.
     */
    private Integer is_view;  //正常状态，1：免广告状态

    public Integer getIs_view() {
        return is_view;
    }

    public void setIs_view(Integer is_view) {
        this.is_view = is_view;
    }
}
