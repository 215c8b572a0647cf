/*
 * Holds red-envelope and wechat amounts, their historical totals and a video amount. Unlike the
 * neighbouring beans it is not Serializable. Gson's SerializedName annotations map two camel-case
 * fields to snake_case JSON keys.
 */
package com.video.lizhi.server.entry;

import com.google.gson.annotations.SerializedName;

public class UserGetAdvPrice {
    /**
     * Gson fills redenvelopeMoney from the key redenvelope_money and wechatMoney from
     * wechat_money. The other fields are matched by their own names.
     */
    @SerializedName("redenvelope_money")
    private Double redenvelopeMoney;
    @SerializedName("wechat_money")
    private Double wechatMoney;
    /**
     * video_money is a primitive int, so it reads 0 when absent, while the Double fields stay
     * null.
     */
    private int video_money;
    private Double total_redenvelope_money;
    private Double total_wechat_money;

    /**
     * 红包金额
     */
    public Double getRedenvelopeMoney() {
        return redenvelopeMoney;
    }

    /**
     * 历史总红包金币
     */
    public Double getTotal_redenvelope_money() {
        return total_redenvelope_money;
    }

    /**
     * 历史微信总金额
     */
    public Double getTotal_wechat_money() {
        return total_wechat_money;
    }

    /**
     * 视频红包
     */
    public int getVideo_money() {
        return video_money;
    }

    /**
     * 微信金额
     */
    public Double getWechatMoney() {
        return wechatMoney;
    }


    public void setRedenvelopeMoney(Double redenvelopeMoney) {
        this.redenvelopeMoney = redenvelopeMoney;
    }

    public void setTotal_redenvelope_money(Double total_redenvelope_money) {
        this.total_redenvelope_money = total_redenvelope_money;
    }

    public void setTotal_wechat_money(Double total_wechat_money) {
        this.total_wechat_money = total_wechat_money;
    }

    public void setVideo_money(int video_money) {
        this.video_money = video_money;
    }

    public void setWechatMoney(Double wechatMoney) {
        this.wechatMoney = wechatMoney;
    }
}
