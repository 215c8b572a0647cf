/*
 * Carries one ad code entry: company, landscape and code ids, display flags, position, category, a
 * unique id, and the result of requesting it as a code, message and type. The fields are
 * package-private, so classes in the same package can read and write them directly without the
 * getters and setters. The accessors themselves only store and return values.
 */
package com.video.lizhi.server.entry;

public class NewAdSubstituteAll {
    /*
     * 是否新广告
     * 0 不是
     * 1 是
     * */
    int is_new_ad = 0;
    /*
     * 是否显示关闭按钮
     * 0 不显示
     * 1 显示
     * */
    int show_close_btn = 0;

    /**
     * ad_company_id, landscape_id, code_id and extra_data have no initializer, so they start as
     * null, unlike position_id, uniq_id and the request strings, which default to empty.
     */
    String ad_company_id;

    String landscape_id;

    String code_id;

    //当前广告位
    String position_id = "";

    //广告请求结果
    String ad_request_code = "";

    /**
     * Both request-result strings default to empty rather than null, so they can be compared or
     * concatenated before any result is stored.
     */
    String ad_request_msg = "";

    /**
     * This is held as a String, so checks must compare against the text "0" or "1", not against
     * ints.
     */
    String ad_request_type = "0"; //0播放上报   1详情上报

    String extra_data;

    /**
     * cat is a plain int and reads 0 until set. It is separate from the cat field of
     * NewTvADEntry.TablePlaque.
     */
    int cat;

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    /**
     * Defaults to an empty string, like uniq_id in UploadADTC.
     */
    String uniq_id = "";


    public String getUniq_id() {
        return uniq_id;
    }

    public void setUniq_id(String uniq_id) {
        this.uniq_id = uniq_id;
    }

    /**
     * This no-argument constructor is the only one, so it keeps the field defaults above, and
     * instances are filled only through setters or direct field access.
     */
    public NewAdSubstituteAll() {
    }

    public String getAd_request_code() {
        return ad_request_code;
    }

    public void setAd_request_code(String ad_request_code) {
        this.ad_request_code = ad_request_code;
    }

    public String getAd_request_msg() {
        return ad_request_msg;
    }

    public void setAd_request_msg(String ad_request_msg) {
        this.ad_request_msg = ad_request_msg;
    }

    public String getAd_request_type() {
        return ad_request_type;
    }

    public void setAd_request_type(String ad_request_type) {
        this.ad_request_type = ad_request_type;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public int getIs_new_ad() {
        return is_new_ad;
    }

    public void setIs_new_ad(int is_new_ad) {
        this.is_new_ad = is_new_ad;
    }

    public int getShow_close_btn() {
        return show_close_btn;
    }

    public String getAd_company_id() {
        return ad_company_id;
    }

    public void setAd_company_id(String ad_company_id) {
        this.ad_company_id = ad_company_id;
    }

    public void setShow_close_btn(int show_close_btn) {
        this.show_close_btn = show_close_btn;
    }

    public String getLandscape_id() {
        return landscape_id;
    }

    public void setLandscape_id(String landscape_id) {
        this.landscape_id = landscape_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }
}
