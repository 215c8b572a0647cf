/*
 * Carries the ad company id, code id, device id, uid and uniq_id as strings. The first two and
 * uniq_id share their names with fields of NewAdSubstituteAll.
 */
package com.video.lizhi.server.entry;

public class UploadADTC {

    /**
     * The fields are package-private, so same-package code can set them directly. ad_company_id,
     * code_id, device_id and uid start as null.
     */
    String ad_company_id;

    String code_id;

    String device_id;

    String uid;

    /**
     * uniq_id is the only field with a default, an empty string, matching
     * NewAdSubstituteAll.uniq_id.
     */
    String uniq_id = "";

    public String getUniq_id() {
        return uniq_id;
    }

    public void setUniq_id(String uniq_id) {
        this.uniq_id = uniq_id;
    }

    public String getAd_company_id() {
        return ad_company_id;
    }

    public void setAd_company_id(String ad_company_id) {
        this.ad_company_id = ad_company_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



}
