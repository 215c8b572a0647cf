/*
 * Plain holder for one rewarded-video ad event, filled through the setters and read back through
 * the getters.
 */
package com.video.lizhi.utils.ad;

/**
 * One rewarded-video ad event posted through MessageCenter (6247, 6258, 6259): the entry's position
 * and code id, the action (1 request, 2 shown, 3 failed), the error for a failure, and the reward
 * kind (types, as in ADReportUtils.rewardReport).
 */
public class ADDataBean {

    private String codeid;
    private String positionid;
    /**
     * type holds the action, while types holds the reward kind; keep the two apart when filling
     * the bean.
     */
    private int type;
    /**
     * Stays null until setErrcode is called, so readers of request or shown events must allow
     * null.
     */
    private String errcode;
    /**
     * Defaults to 0 when setTypes is never called.
     */
    private int types;

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }

    public String getPositionid() {
        return positionid;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
