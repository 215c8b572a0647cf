/*
 * Serializable holder of a num string and a remainder_num Integer, both null until set and exposed
 * through plain getters and setters.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class UserCircleBean implements Serializable {
    private String num;
    private Integer remainder_num;

    public String getNum() {
        return num;
    }

    public Integer getRemainder_num() {
        return remainder_num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemainder_num(Integer remainder_num) {
        this.remainder_num = remainder_num;
    }
}
