/*
 * Holds a result made of an int type, three strings (status, error code and gold number) and three
 * double money amounts. Every accessor stores or returns its value as given, with no checks.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class RedBean implements Serializable {

    private int type;
    private String status;
    private String errcode;
    /**
     * goldnum is a String while the money fields are doubles, so callers must parse it separately.
     */
    private String goldnum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(String goldnum) {
        this.goldnum = goldnum;
    }

    /**
     * The three doubles default to 0.0 when never set, so a zero amount and a missing one look the
     * same. Being binary floating point, they are not exact; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double redenvelope_money;
    private double wechat_money;
    private double video_money;

    public double getRedenvelope_money() {
        return redenvelope_money;
    }

    public void setRedenvelope_money(double redenvelope_money) {
        this.redenvelope_money = redenvelope_money;
    }

    public double getWechat_money() {
        return wechat_money;
    }

    public void setWechat_money(double wechat_money) {
        this.wechat_money = wechat_money;
    }

    public double getVideo_money() {
        return video_money;
    }

    public void setVideo_money(double video_money) {
        this.video_money = video_money;

    }
}
