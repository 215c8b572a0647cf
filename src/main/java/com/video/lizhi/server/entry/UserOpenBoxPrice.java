/*
 * Serializable pair of boxed Integer amounts, redenvelope_money and wechat_money. Both stay null
 * until set, so either getter can return null.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class UserOpenBoxPrice implements Serializable {
    private Integer redenvelope_money;
    private Integer wechat_money;

    public Integer getRedenvelope_money() {
        return redenvelope_money;
    }

    public Integer getWechat_money() {
        return wechat_money;
    }

    public void setRedenvelope_money(Integer redenvelope_money) {
        this.redenvelope_money = redenvelope_money;
    }

    public void setWechat_money(Integer wechat_money) {
        this.wechat_money = wechat_money;
    }
}
