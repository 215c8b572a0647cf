/*
 * Holds one banner as read from the server, exposed through getters only. The ad object is
 * transient, so serializing a banner (for example, into an Intent) drops it, and it comes back
 * null while every other field survives.
 */
package com.video.lizhi.server.entry;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.Serializable;

/**
 * One banner: its image, its target and the ad it may carry.
 */
public class BannerList implements Serializable {
    private String adtype;
    /**
     * The loaded ad a banner of ad type "1" shows; not part of the server data.
     */
    private transient NativeUnifiedADData adData;
    private String img_url;
    private String jump_link;
    private String jump_news_id;
    private String posId;
    private String title;
    private VideoThmeStyleModel tv_info;
    private String type;

    public String getAdtype() {
        return adtype;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getJump_news_id() {
        return jump_news_id;
    }

    public String getPosId() {
        return posId;
    }

    public String getTitle() {
        return title;
    }

    public VideoThmeStyleModel getTv_info() {
        return tv_info;
    }

    public String getType() {
        return type;
    }

    public NativeUnifiedADData getAdData() {
        return adData;
    }
}
