/*
 * Carries one banner entry as six string fields, each with a getter and setter that only store or
 * return the value, with no parsing, defaults or checks. It implements Serializable and every
 * field is a String, so the whole object can go through Java serialization.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class BannerListBean implements Serializable {

    /**
     * Every field starts as null and stays null until its setter is called, so callers must check
     * before using a value.
     */
    private String jump_id;
    private String jump_link;
    private String title;
    private String pic;
    private String jump_type;
    private String img_url;

    public String getJump_id() {
        return jump_id;
    }

    public void setJump_id(String jump_id) {
        this.jump_id = jump_id;
    }

    public String getJump_link() {
        return jump_link;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
