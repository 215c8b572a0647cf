/*
 * Describes one entry with site, name, logo, counts and flags, all stored as strings behind
 * getters and setters that do no conversion. Counts such as total_count and up_count are strings,
 * so callers must parse them before doing arithmetic, and a null or non-numeric value fails at
 * that point.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

public class DownloadPLBean implements Serializable {

    private String site;
    /**
     * is_down and is_vip are Strings rather than booleans, so their meaning depends on the text
     * the caller compares them against.
     */
    private String is_down;
    private String is_vip;
    private String site_logo;
    private String total_count;
    private String site_name;
    private String up_count;

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getPl_id() {
        return pl_id;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    /**
     * Declared after its accessors, which Java allows because field order does not affect access.
     * Like the other fields, it is null until set.
     */
    private String pl_id;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getSite_logo() {
        return site_logo;
    }

    public void setSite_logo(String site_logo) {
        this.site_logo = site_logo;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getUp_count() {
        return up_count;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }
}
