/*
 * Serializable holder for a balance summary: money, percentage and a red-envelope amount as
 * strings, plus a video count. All four are null until set, with plain accessors.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class UserBlanceBean implements Serializable {
    private String money;
    private String percentage;
    private String redenvelope_money;
    /**
     * Because this is a boxed Integer, getVideo_num returns null when unset, and unboxing that
     * into an int throws NullPointerException.
     */
    private Integer video_num;

    public String getMoney() {
        return money;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getRedenvelope_money() {
        return redenvelope_money;
    }

    public Integer getVideo_num() {
        return video_num;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setRedenvelope_money(String redenvelope_money) {
        this.redenvelope_money = redenvelope_money;
    }

    public void setVideo_num(Integer video_num) {
        this.video_num = video_num;
    }
}
