/*
 * Holds sign-in dialog state: a title, two booleans and two Integer amounts, each with a getter
 * and setter that only store and return the value.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class ShortDialogSignBean implements Serializable {
    private String title;  //提示文字
    /**
     * The primitive booleans default to false, and their accessors drop the is prefix on the
     * setter side (setSign, setEnd), so bean tools see the properties sign and end.
     */
    private boolean isSign; //当前是否签到
    private boolean isEnd;  //是否最后一次签到翻倍
    /**
     * The boxed Integer amounts are null until set, so unboxing either one into an int throws
     * NullPointerException. RedBean uses the same two names for double fields.
     */
    private Integer wechat_money; //签到可获取的红包金额；签到可获取的鼓励金额
    private Integer redenvelope_money; //翻倍金额

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public Integer getWechat_money() {
        return wechat_money;
    }

    public void setWechat_money(Integer wechat_money) {
        this.wechat_money = wechat_money;
    }

    public Integer getRedenvelope_money() {
        return redenvelope_money;
    }

    public void setRedenvelope_money(Integer redenvelope_money) {
        this.redenvelope_money = redenvelope_money;
    }
}
